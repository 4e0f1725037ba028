// Stand-in for Adapty 2.x's ResultCallback.
package com.adapty.utils;

public interface ResultCallback<T> {
    void onResult(AdaptyResult<T> result);
}
