// Stand-in for Adapty 2.x's ErrorCallback: the error, or null on success.
package com.adapty.utils;

import com.adapty.errors.AdaptyError;

public interface ErrorCallback {
    void onResult(AdaptyError error);
}
