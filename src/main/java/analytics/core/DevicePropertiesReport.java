/*
 * Report subtype that marks its report as carrying device properties.
 */
package analytics.core;

public final class DevicePropertiesReport extends Report {
    @Override
    public final ReportType getType() {
        return ReportType.DEVICE_PROPERTIES;
    }

    public DevicePropertiesReport(DeviceReportParams reportParams) {
        super(reportParams);
    }
}
