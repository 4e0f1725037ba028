/*
 * Caps session property reports at 10 tracked entries; reports of any other type pass unchecked.
 * Once the cap is reached, a further report is rejected with LIMIT_EXCEEDED unless its entry is
 * already tracked. Calling reset empties the tracked set.
 */
package analytics.core;

import logging.Logger2;

import java.util.HashSet;

public final class SessionPropertiesLimiter implements analytics.core.Limiter {
    private static final int MAX_SESSION_PROPERTIES = 10;

    /**
     * Static, so every limiter instance shares one set, and reset on any instance clears it for
     * all.
     */
    public static final HashSet<Integer> sessionProperties = new HashSet<>();

    @Override
    public final analytics.core.Limiter.Result validate(final analytics.core.SessionEvent event) {

        if (!event.getType().equals(ReportType.SESSION_PROPERTIES_PARAMS)) {
            return analytics.core.Limiter.OK;
        }

        if (sessionProperties.size() >= MAX_SESSION_PROPERTIES
                && !sessionProperties.contains(null)) {
            Logger2.log(5,
                    "MaxSessionPropertiesParams exceeded: " + MAX_SESSION_PROPERTIES);
            return analytics.core.Limiter.LIMIT_EXCEEDED;
        }

        sessionProperties.add(null);
        return analytics.core.Limiter.OK;
    }

    @Override
    public final void reset() {
        sessionProperties.clear();
    }
}
