// Stand-in for Adapty 2.x's AdaptyError.
package com.adapty.errors;

public class AdaptyError extends Exception {
    private final AdaptyErrorCode adaptyErrorCode;

    public AdaptyError(String message, AdaptyErrorCode adaptyErrorCode) {
        super(message);
        this.adaptyErrorCode = adaptyErrorCode;
    }

    public AdaptyErrorCode getAdaptyErrorCode() {
        return adaptyErrorCode;
    }
}
