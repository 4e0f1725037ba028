// Stand-in for Adapty 2.x's AdaptyErrorCode (the codes the app tells apart, and the stand-in's own).
package com.adapty.errors;

public enum AdaptyErrorCode {
    UNKNOWN,
    ADAPTY_NOT_INITIALIZED,
    NO_PRODUCT_IDS_FOUND,
    REQUEST_FAILED,
    BILLING_SERVICE_UNAVAILABLE,
    BILLING_SERVICE_TIMEOUT,
    BILLING_UNAVAILABLE
}
