/*
 * Limits user property reports; other report types pass. Checks run in order: empty name, then
 * total changes, then distinct keys, where a new key is refused once 100 are held. The change
 * check compares the count before incrementing it, so the 201st checked report fails. Calling
 * reset clears both the key set and the count.
 */
package analytics.core;

import android.text.TextUtils;

import java.util.HashSet;

public final class UserPropertyLimiter implements Limiter {

    public final HashSet<String> userProperties = new HashSet<>();

    public int count = 0;

    @Override
    public final Result validate(analytics.core.SessionEvent event) {
        if (!event.getType().equals(ReportType.USER_PROPERTY)) {
            return Limiter.OK;
        }

        if (TextUtils.isEmpty(null)) {
            return Limiter.EMPTY_NAME;
        }

        if (count++ >= 200) {
            return Limiter.TOO_MANY_CHANGES;
        }
        if (!userProperties.contains(null) && userProperties.size() >= 100) {
            return Limiter.TOO_MANY_KEYS;
        }

        userProperties.add(null);

        return Limiter.OK;
    }

    @Override
    public final void reset() {
        userProperties.clear();
        count = 0;
    }
}
