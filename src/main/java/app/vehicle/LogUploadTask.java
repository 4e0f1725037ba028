/*
 * Captures the fields of one log report at construction so they can be sent later from another
 * thread. run then makes a single call to sendLog with them.
 */
package app.vehicle;

/**
 * Sends one log automatically (auto_sent) on its own thread; see LogUploader.uploadLogAsync. The
 * outcome reaches only analytics.
 */
public final class LogUploadTask implements Runnable {
    public final int errorCode;
    public final String userDescription;
    public final String email;
    public final String vin;
    public final String vehicleModel;
    public final String settingsHistory;
    public final String debugData;

    public LogUploadTask(int errorCode, String userDescription, String email, String vin,
                         String vehicleModel, String settingsHistory, String debugData) {
        this.errorCode = errorCode;
        this.userDescription = userDescription;
        this.email = email;
        this.vin = vin;
        this.vehicleModel = vehicleModel;
        this.settingsHistory = settingsHistory;
        this.debugData = debugData;
    }

    @Override
    public void run() {
        // The fields are passed in sendLog's parameter order rather than the constructor's, with
        // true first and null for two parameters this task does not carry.
        LogUploader.sendLog(true, errorCode, userDescription, email, vehicleModel, settingsHistory,
                null, null, vin, debugData);
    }
}
