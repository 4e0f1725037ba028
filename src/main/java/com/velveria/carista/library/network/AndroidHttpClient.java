/*
 * Performs one synchronous request on the shared NetworkHolder client and hands back the raw body
 * bytes. Every failure, whether a network error or a non-2xx status, becomes null.
 */
package com.velveria.carista.library.network;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import support.NetworkHolder;

/**
 * The HTTP client that App hands to the native library (initNative): the library makes its server
 * requests through it, on the app's shared OkHttp client.
 */
public final class AndroidHttpClient {

    /** Hilt entry point of the application component for this client. */
    public interface AndroidHttpClientEntryPoint {
    }

    /**
     * Sends one request. headers holds name, value, name, value, ...; body may be null (GET).
     * Returns the response body, or null when the request failed or the status is not 2xx.
     */
    public byte[] request(String method, String url, String[] headers, byte[] body, String contentType) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            // Headers go in pairs; with an odd count the last name has no value and is skipped, so
            // 3 entries add one header.
            for (int i = 0; i + 1 < headers.length; i += 2) {
                builder.addHeader(headers[i], headers[i + 1]);
            }
        }
        RequestBody requestBody = body == null ? null
                : RequestBody.create(body, contentType == null ? null : MediaType.parse(contentType));
        builder.method(method, requestBody);
        // execute blocks the calling thread; try-with-resources closes the response, releasing its
        // connection, after the body has been read.
        try (Response response = NetworkHolder.client.newCall(builder.build()).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                return null;
            }
            return responseBody.bytes();
        } catch (IOException e) {
            return null;
        }
    }
}
