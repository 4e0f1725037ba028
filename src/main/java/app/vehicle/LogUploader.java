package app.vehicle;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import com.velveria.carista.Analytics;
import com.velveria.carista.App;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.dto.VehicleListSnapshot;
import support.LogUploader.UploadResult;
import support.NetworkHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the upload properties, sends the log, and records one analytics event per attempt.
 */
public final class LogUploader {
    /**
     * Sends a log to the server.
     *
     * @param debug                  A boolean reported as "auto_sent".
     * @param problemCode            An integer representing the problem code.
     * @param userProvidedLogMessage A String containing the log message provided by the user.
     * @param userProvidedEmail      A String containing the email address provided by the user.
     * @param vehicleModel           A String containing the vehicle model.
     * @param settingsHistory        A String containing the settings history in JSON format.
     * @param protocol               A String containing the vehicle communication protocol.
     * @param chassisId              A String containing the chassis ID of the vehicle.
     * @param vin                    A String containing the vehicle identification number.
     * @param debugData              A String containing debug data to attach to the log, or null if no debug data.
     * @return An UploadOutcome object representing the outcome of the upload attempt, which includes the log ID and the result code.
     */
    public static LogUploader.UploadOutcome sendLog(
            boolean debug,
            int problemCode,
            String userProvidedLogMessage,
            String userProvidedEmail,
            String vehicleModel,
            String settingsHistory,
            String protocol,
            String chassisId,
            String vin,
            String debugData
    ) {
        Map<String, String> properties = new HashMap<>();
        // Adapter type and defect flag are added together, and only when the tracking name is
        // non-empty.
        if (!App.deviceLatestInfo.getNameForTracking().isEmpty()) {
            properties.put("adapter_type", App.deviceLatestInfo.getNameForTracking());
            properties.put("adapter_defective", App.deviceLatestInfo.isDefective() ? "1" : "0");
        }
        // Null arguments are left out of the properties rather than sent as empty values.
        if (vehicleModel != null) {
            properties.put("vehicle_model", vehicleModel);
        }
        if (settingsHistory != null) {
            properties.put("setting_history_v2", settingsHistory);
        }
        if (protocol != null) {
            properties.put("vehicle_protocol", protocol);
        }
        if (chassisId != null) {
            properties.put("chassis_id", chassisId);
        }
        if (vin != null) {
            properties.put("vin", vin);
        }
        if (debugData != null) {
            properties.put("debug_data", debugData);
        }

        // Let the server know if the app is possibly tampered with, or running in an emulator.
        if (!App.debugMode) {
            // These integrity keys are only added outside debug mode. In debug mode none of them
            // are sent.
            Context context = App.appContext;
            boolean signatureVerified = DeviceIntegrity.isSignatureValid(context);
            boolean debuggable = 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
            boolean isEmulator = DeviceIntegrity.isEmulator();
            boolean verifiedInstaller = DeviceIntegrity.hasTrustedInstaller(context);
            List<String> sigHash = DeviceIntegrity.getSignatureHashes(context);
            // rf is 1 unless every check passes: verified signature, not debuggable, not an
            // emulator, and a verified installer. Root status does not affect it.
            boolean isRisky = !(signatureVerified && !debuggable && !isEmulator && verifiedInstaller);
            boolean rooted = DeviceIntegrity.isRooted();
            properties.put("rf", String.valueOf(isRisky ? 1 : 0));
            properties.put("vs", String.valueOf(signatureVerified ? 1 : 0));
            properties.put("dbg", String.valueOf(debuggable ? 1 : 0));
            properties.put("emu", String.valueOf(isEmulator ? 1 : 0));
            properties.put("vi", String.valueOf(verifiedInstaller ? 1 : 0));
            // Keys are numbered from 1, so three hashes give sig1, sig2 and sig3. An empty list
            // adds none.
            for (int i = 0; i < sigHash.size(); ++i) {
                properties.put(String.format("sig%d", i + 1), sigHash.get(i));
            }
            properties.put("rt", String.valueOf(rooted ? 1 : 0));
        }

        // Timing starts after the properties are built. It covers the upload call and the handling
        // of its result.
        long start = System.currentTimeMillis();

        // Upload the log.
        UploadResult result = NetworkHolder.logUploader.uploadLog(
                (HashMap) properties, debug, userProvidedEmail,
                userProvidedLogMessage, problemCode
        );
        // The result is 1 on success and -9 on failure. A returned exception overrides both with
        // -8.
        int responseCode = result.success ? 1 : -9;

        // Handle the result.
        boolean timedOut = false;
        Exception exception = result.exception;
        if (exception != null) {
            // Any IOException is reported to analytics as a reached timeout.
            timedOut = exception instanceof IOException;
            responseCode = -8;
            FirebaseCrashlytics.getInstance().recordException(result.exception);
        }

        // The int cast binds before the division, so elapsed milliseconds are truncated and then
        // divided. For example, 2500 ms gives 2.
        int duration = (int) (System.currentTimeMillis() - start) / 1000;

        boolean hasDebugData = (debugData != null);

        Analytics.EventBuilder builder = new Analytics.EventBuilder();
        builder.bundle.putString("duration", String.valueOf(duration));
        builder.bundle.putString("has_debug_data", SettingFormatter.booleanToString(hasDebugData));
        builder.bundle.putString("request_success", SettingFormatter.booleanToString(result.success));
        builder.bundle.putString("auto_sent", SettingFormatter.booleanToString(debug));
        builder.bundle.putString("timeout_reached", SettingFormatter.booleanToString(timedOut));
        // Missing string values are logged as the text "null", so every key is present in the
        // event.
        builder.bundle.putString("protocol", protocol == null ? "null" : protocol);
        builder.bundle.putString("chassis_id", chassisId == null ? "null" : chassisId);
        builder.bundle.putString("response_code", result.responseCode != null ? String.valueOf(result.responseCode) : "null");
        builder.bundle.putLong("error_code", problemCode);
        builder.bundle.putString("log_id", result.logId != null ? String.valueOf(result.logId) : "null");
        builder.bundle.putLong("log_length", result.logLength);
        // The user's message is sent to analytics only when no log id came back.
        builder.bundle.putString("problem_description",
                result.logId == null && userProvidedLogMessage != null ? userProvidedLogMessage : "null");
        builder.bundle.putString("response_error", result.errors != null ? result.errors : "null");

        App.ANALYTICS.logEvent("upload_log_duration", builder);

        return new UploadOutcome(result.logId, responseCode);
    }

    /**
     * Uploads a log asynchronously.
     *
     * @param errorCode         The error code associated with the log.
     * @param userDescription   The user-submitted description of the log.
     * @param vehicleModel      The vehicle model associated with the log.
     * @param settingsHistory   The fresh settings history associated with the log.
     * @param debugData         The debug data associated with the log.
     */
    public static void uploadLogAsync(
            int errorCode,
            String userDescription,
            String vehicleModel,
            String settingsHistory,
            String debugData
    ) {
        // Uploads only in beta builds outside debug mode. Everywhere else this call does nothing.
        if (!App.debugMode && App.betaMode) {
            // Error code -16 is never uploaded automatically.
            if (errorCode == -16) {
                return;
            }
            SharedPreferences prefs = App.appContext.getSharedPreferences("CarTalkPrefs", Context.MODE_PRIVATE);
            // Missing preferences fall back to empty strings, not null.
            String vin = prefs.getString("upload_vehicle", "");
            String email = prefs.getString("upload_email", "");
            // Each call starts a new thread, and the caller gets no result or error back.
            new Thread(
                    new LogUploadTask(
                            errorCode, userDescription, email,
                            vin, vehicleModel, settingsHistory, debugData
                    )
            ).start();
        }
    }

    public static final class UploadStatus {
        public final int code;
        public final List<VehicleListSnapshot> vehicles;
        public final Long logId;

        public UploadStatus() {
            // Always throws NullPointerException. Only the three-argument constructor builds a
            // status.
            throw null;
        }

        public UploadStatus(int code, ArrayList<VehicleListSnapshot> vehicles, Long logId) {
            this.code = code;
            this.vehicles = vehicles;
            this.logId = logId;
        }
    }

    /**
     * A data class for representing the outcome of a log upload attempt into the backend.
     * @param logId the ID returned by the backend after the log is uploaded successfully.
     * @param responseCode the response code result from the logs endpoint
     */
    public static final class UploadOutcome {
        /**
         * Result code from the logs endpoint
         */
        public final int responseCode;
        public final Long outcomeLogId;

        /**
         * Constructor for an UploadOutcome object.
         * @param outcomeLogId the ID returned by the backend after the log is uploaded successfully.
         * @param responseCode the response code result from the logs endpoint
         */
        public UploadOutcome(Long outcomeLogId, int responseCode) {
            this.responseCode = responseCode;
            this.outcomeLogId = outcomeLogId;
        }
    }
}
