/*
 * Report subtype marked as an analytics error, with a shared atomic counter kept as a static
 * field.
 */
package analytics.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class AnalyticsErrorReport extends Report {
    public static final AtomicInteger instanceCount = new AtomicInteger(0);

    public AnalyticsErrorReport(ReportParams reportParams) {
        super(reportParams);
    }

    @Override
    public final ReportType getType() {
        return ReportType.ANALYTICS_ERROR;
    }
}
