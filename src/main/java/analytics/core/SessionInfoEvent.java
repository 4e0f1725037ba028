/*
 * Report that wraps a SessionInfoPayload and identifies itself as SESSION_INFO.
 */
package analytics.core;

public final class SessionInfoEvent extends Report {

    public SessionInfoEvent(final SessionInfoPayload sessionInfo) {
        super(sessionInfo);
    }

    @Override
    public final ReportType getType() {
        return ReportType.SESSION_INFO;
    }
}
