/*
 * Checked exception that carries a numeric status code and an optional response string, both fixed
 * at construction and read back through the getters.
 */
package app.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiException extends Exception {
    private final int statusCode;
    private final String response;

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final String getResponse() {
        return this.response;
    }

    public ApiException(int statusCode, String response) {
        this.statusCode = statusCode;
        this.response = response;
    }

    // Default-argument constructor: bit 2 of the mask leaves the response null
    public ApiException(int statusCode, String response, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 gives a null response, while mask 0 keeps the string that was passed
        // in.
        this(statusCode, (mask & 2) != 0 ? null : response);
    }
}
