/*
 * Sends a user's report on whether a vehicle setting worked as a form POST to the log server. On
 * HTTP 200 it marks that setting as reported in private shared preferences keyed by the setting's
 * gist. The request runs synchronously through execute(), so it must not be called on the Android
 * main thread. Network failures reach the caller as IOException.
 */
package com.velveria.carista;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velveria.carista.util.Log;
import com.velveria.carista.util.LogServerUrlProvider;

import java.io.IOException;

import common.ApiComponent;
import dagger.hilt.EntryPoints;
import support.NetworkHolder;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public final class SettingReporter {

    /**
     * The numeric code, not the constant's name, is what goes into the did_it_work field.
     */
    public enum UploadAnswer {
        NO(0),
        YES(1),
        PARTIALLY(2);

        public final int code;

        UploadAnswer(int code) {
            this.code = code;
        }
    }

    public static boolean uploadSettingReport(@NonNull Context context,
                                              @NonNull String settingGist,
                                              @Nullable String ecuTag,
                                              @NonNull UploadAnswer didItWork,
                                              @NonNull String comment,
                                              @NonNull String email) throws IOException {
        Log.d("Starting setting reporter upload...");
        // A null ecuTag is sent as an empty field, not left out, so the server always gets all six
        // fields.
        final FormBody.Builder formBuilder = new FormBody.Builder()
                .add("setting_gist", settingGist)
                .add("ecu_tag", ecuTag != null ? ecuTag : "")
                .add("did_it_work", String.valueOf(didItWork.code))
                .add("comment", comment)
                .add("user_email", email)
                .add("app_version", Integer.toString(840099));

        ((ComponentProvider) EntryPoints.get(App.appContext, ComponentProvider.class)).getComponent();
        // Server base depends on the log server flag; the path comes from resources.
        String url = String.format("%s%s", LogServerUrlProvider.URL.getBaseUrl(App.isLogUploadEnabled()),
                App.appContext.getString(R.string.url_path_report_setting));

        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer YOUR_API_TOKEN")
                .post(formBuilder.build())
                .build();

        boolean uploadResult = false;
        // try-with-resources closes the response in every path, including when an exception is
        // thrown.
        try (Response response = NetworkHolder.client.newCall(request).execute()) {
            // Only status 200 counts as success; any other code, including other 2xx codes,
            // returns false and records nothing.
            uploadResult = response.code() == 200;

            Log.d("Setting report uploading done. Success=" + uploadResult);
            if (uploadResult) {
                SharedPreferences preferences = context
                        .getSharedPreferences("CaristaSettingReportHistory", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // One true flag per gist, so a second successful report of the same gist just
                // overwrites it; apply() writes in the background.
                editor.putBoolean(settingGist, true);
                editor.apply();
            }
        }

        return uploadResult;
    }

    /**
     * Entry-point interface that EntryPoints.get uses to reach the ApiComponent from the
     * application context.
     */
    public interface ComponentProvider {

        ApiComponent getComponent();
    }
}
