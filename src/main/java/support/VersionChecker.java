/*
 * Fetches a JSON version manifest from a configured URL off the main thread and hands the parsed
 * VersionInfo, or null, to a callback. VersionCheckTask does the GET with the shared client in
 * doInBackground and parses the body with getVersionInfo. AsyncTask then passes the result to
 * onPostExecute, which runs the callback on the main thread. A network error, a non-200 status,
 * bad JSON or a missing field all yield null instead of an exception.
 */
package support;

import android.os.AsyncTask;

import com.velveria.carista.util.Log;


import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionChecker {
    public final VersionSource source;

    /**
     * Parsed manifest values; forceUpdateWhenOlderThan is 0 when the manifest leaves it out.
     */
    public static final class VersionInfo {
        public final int betaVersion;
        public final String betaUpdateUrl;
        public final int prodVersion;
        public final String prodUrl;
        public final int forceUpdateWhenOlderThan;


        public VersionInfo(int betaVersion, String betaUpdateUrl, int prodVersion, String prodUrl, int forceUpdateWhenOlderThan) {
            this.betaVersion = betaVersion;
            this.betaUpdateUrl = betaUpdateUrl;
            this.prodVersion = prodVersion;
            this.prodUrl = prodUrl;
            this.forceUpdateWhenOlderThan = forceUpdateWhenOlderThan;
        }
    }

    public static final class VersionSource {
        public final String url;

        public VersionSource(String url) {
            this.url = url;
        }
    }

    /**
     * An inner class rather than a static one, so it reads the enclosing checker's source URL;
     * like any AsyncTask, each instance can be executed only once.
     */
    public final class VersionCheckTask extends AsyncTask<Void, Void, VersionInfo> {
        public final Callback<VersionInfo> callback;

        public VersionCheckTask(Callback<VersionInfo> callback) {
            this.callback = callback;
        }

        @Override
        public final VersionInfo doInBackground(Void[] params) {
            JSONObject jsonObject = null;
            Response response = null;
            Request request = new Request.Builder().url(VersionChecker.this.source.url).addHeader("Authorization", "Bearer <VERSION_CHECK_API_TOKEN>").build();
            try {
                response = NetworkHolder.client.newCall(request).execute();
                ResponseBody body = response.body();

                // Any status other than exactly 200, even another 2xx, or a missing body is
                // treated as no data.
                if ((response.code() != 200) || (body == null)) {
                    Log.e("Failed to read server response data for " + VersionChecker.this.source.url);
                } else {
                    final String responseString = body.string();
                    Log.d("VersionAvailabilityChecker got json response: " + responseString);
                    jsonObject = new JSONObject(responseString);
                }
            } catch (Exception e) {
                Log.f("Getting remote JSON failed: ", e);
                jsonObject = null;
            } finally {
                // Closing in finally releases the connection whether or not the body was read or
                // parsing threw.
                if (response != null) {
                    response.close();
                }
            }
            VersionInfo versionInfo = null;
            if (jsonObject != null) {
                versionInfo = VersionChecker.this.getVersionInfo(jsonObject);
            }
            return versionInfo;
        }

        @Override
        public final void onPostExecute(VersionInfo response) {
            callback.run(response);
        }
    }

    public VersionChecker(VersionSource source) {
        this.source = source;
    }


    /**
     * @return null if the JSON lacks a required field
     */
    private VersionInfo getVersionInfo(JSONObject json) {
        // getInt and getString throw when a key is absent, so prodVersion, prodUrl, betaVersion,
        // betaUpdateUrl and betaInfoUrl are all required. optInt gives 0 for a missing
        // forceUpdateWhenOlderThan, so a manifest with all five keys and no force field yields
        // forceUpdateWhenOlderThan 0.
        try {
            int prodVersion = json.getInt("prodVersion");
            String prodUrl = json.getString("prodUrl");
            int forceUpdateWhenOlderThan = json.optInt("forceUpdateWhenOlderThan");

            int betaVersion = json.getInt("betaVersion");
            String betaUpdateUrl = json.getString("betaUpdateUrl");
            // required, but its value is not used
            json.getString("betaInfoUrl");
            return new VersionInfo(betaVersion, betaUpdateUrl, prodVersion, prodUrl, forceUpdateWhenOlderThan);

        } catch (JSONException e) {
            Log.f("Failed to interpret JSON object for GOOGLE_PLAY", e);
            return null;
        }
    }
}
