package com.velveria.utils.billing.google;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has an associated IabResult (an error).
 * To get the IAB result that caused this exception to be thrown,
 * call {@link #getError()}.
 */
public class IabException extends Exception {
    /**
     * Set only by the constructors and never null, because the message comes from it.
     */
    IabResult error;

    public IabException(IabResult r) {
        // No underlying cause: only the IabResult describes the failure.
        this(r, null);
    }
    public IabException(int response, String message) {
        this(new IabResult(response, message));
    }
    public IabException(IabResult r, Exception cause) {
        // The exception message is the result's message, so getMessage and getError describe the
        // same failure.
        super(r.getMessage(), cause);
        error = r;
    }
    public IabException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }

    /** Returns the IAB result (error) that this exception signals. */
    public IabResult getError() { return error; }
}
