/*
 * Static holders for the shared HTTP client and the log uploader, which must be assigned before
 * anything uses them.
 */
package support;

import okhttp3.OkHttpClient;

public final class NetworkHolder {

    public static OkHttpClient client;

    public static LogUploader logUploader;

}
