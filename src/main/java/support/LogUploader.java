/*
 * Sends the in-memory log together with device, app and user details to the log server as a form
 * POST, and reports the outcome as an UploadResult. uploadLog gathers the standard fields in a
 * fixed order, adds the optional email, description and caller extras, and posts through the
 * shared NetworkHolder client. Every outcome is folded into one result instead of thrown: success
 * with a server log id, rejection with an error body, or an exception.
 */
package support;

import android.os.Build;
import android.os.LocaleList;

import com.velveria.carista.App;
import com.velveria.carista.R;
import com.velveria.carista.util.Log;
import com.velveria.carista.util.LogServerUrlProvider;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.persistence.RealmPersistence;

import dagger.hilt.EntryPoints;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public final class LogUploader {
    /**
     * Sent as the app_version field and also after the package name and a slash in the User-Agent.
     */
    public final int appVersionCode = 840099;
    public final String appPackage = "com.velveria.carista";
    /**
     * Built once, when the object is created, from the base URL returned for the current
     * log-upload setting plus a path from string resources, so App.appContext must already be set.
     */
    public String uploadUrl = String.format("%s%s", LogServerUrlProvider.URL.getBaseUrl(App.isLogUploadEnabled()), App.appContext.getString(R.string.url_path_upload_log));

    /**
     * Outcome of one upload. responseCode is null when no response arrived, and logId is set only
     * after a 200–202 reply that carries log_id. logLength is the log's character count, and
     * errors holds the raw body of a failed reply that has an errors key.
     */
    public static final class UploadResult {
        public final Integer responseCode;
        public final boolean success;
        public final Long logId;
        public final int logLength;
        public Exception exception;
        public final String errors;

        public UploadResult(Integer num, boolean z, Long l, int i, Exception exception, String str) {
            this.responseCode = num;
            this.success = z;
            this.logId = l;
            this.logLength = i;
            this.exception = exception;
            this.errors = str;
        }
    }

    /**
     * Hilt entry point that lets uploadLog reach the session, and so the current user id, from
     * code that is not injected.
     */
    public interface SessionProvider {
        RealmPersistence getSession();
    }

    /**
     * hashMap holds extra form fields whose keys and values must be Strings. z marks an automatic
     * send, str and str2 are the optional email and problem text, and i becomes error_code.
     */
    public final UploadResult uploadLog(HashMap hashMap, boolean z, String str, String str2, int i) {
        StringBuilder sb = new StringBuilder("Starting log upload to ");
        sb.append(this.uploadUrl);
        Log.d(sb.toString());
        // The log is captured before the request is built, and logLength reports this length even
        // when the upload fails.
        String string = Log.getLogString();
        int length = string.length();
        RealmPersistence session = ((SessionProvider) EntryPoints.get(App.appContext, SessionProvider.class)).getSession();
        String userId = session.getUserId();
        // A null user id is sent as logged_out_user, so the app_client_uid field is always
        // present.
        if (userId == null) {
            userId = "logged_out_user";
        }
        FormBody.Builder add = new FormBody.Builder().add("auto_sent", z ? "1" : "0").add("device_manufacturer", Build.MANUFACTURER).add("device_model", Build.MODEL).add("device_brand", Build.BRAND).add("device_os_sdk_int", Integer.toString(Build.VERSION.SDK_INT)).add("device_os_version", Build.VERSION.RELEASE).add("device_build_id", Build.DISPLAY);
        BufferedReader bufferedReader = null;
        String str3;
        try {
            // Only the first line of /proc/version is sent as device_kernel. Any read failure
            // sends an empty string instead, and the reader is closed in finally with close errors
            // ignored.
            bufferedReader = new BufferedReader(new FileReader("/proc/version"), 512);
            str3 = bufferedReader.readLine();
        } catch (Exception e) {
            str3 = "";
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
        // On API 24 and later every preferred locale is sent, for example en-US,de-DE; older
        // versions send only the default locale's tag.
        add = add.add("device_kernel", str3).add("languages", Build.VERSION.SDK_INT >= 24 ? LocaleList.getDefault().toLanguageTags() : Locale.getDefault().toLanguageTag()).add("app_package", this.appPackage).add("app_client_uid", userId).add("app_version", Integer.toString(this.appVersionCode)).add("error_code", Integer.toString(i)).add("log", string);
        if (str != null) {
            add.add("user_email", str);
        }
        if (str2 != null) {
            add.add("problem_description", str2);
        }
        // Extras are appended after the standard fields, so a key that repeats one of them is sent
        // twice rather than replacing the earlier value.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            add.add((String) entry.getKey(), (String) entry.getValue());
        }
        // The User-Agent is the package name, a slash and the version code, and a bearer
        // Authorization header goes with the POST.
        Request build = new Request.Builder().url(this.uploadUrl).header("User-Agent", this.appPackage + "/" + this.appVersionCode).header("Authorization", "Bearer <LOG_UPLOAD_API_TOKEN>").post(add.build()).build();
        Integer responseCode = null;
        boolean success = false;
        String errorBody = null;
        Exception exception = null;
        // try-with-resources closes the response on every path, including the early returns.
        try (Response response = NetworkHolder.client.newCall(build).execute()) {
            responseCode = response.code();
            // Only 200, 201 and 202 count as success; a 204 or any 3xx reply is treated as a
            // failure.
            if (responseCode == 200 || responseCode == 201 || responseCode == 202) {
                success = true;
            }
            Log.d("Log uploading done. Response code = " + responseCode);
            if (!success) {
                try {
                    // A body that is not JSON throws here and is only logged, which leaves errors
                    // null.
                    String body = response.body().string();
                    // the whole body is kept when the server reports errors
                    if (new JSONObject(body).has("errors")) {
                        errorBody = body;
                    }
                } catch (Exception e4) {
                    Log.f("Could not parse error body", e4);
                }
                return new UploadResult(responseCode, success, null, length, null, errorBody);
            }
            // On success the body must be JSON with a numeric log_id. If it is not, the catch
            // below returns success true with no logId and the exception set.
            JSONObject jSONObject = new JSONObject(response.body().string());
            return new UploadResult(responseCode, success, jSONObject.getLong("log_id"), length, null, null);
        } catch (Exception e7) {
            exception = e7;
        }
        return new UploadResult(responseCode, success, null, length, exception, errorBody);
    }
}
