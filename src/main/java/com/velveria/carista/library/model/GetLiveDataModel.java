/*
 * Wraps a native handle and reads its float value through native code.
 */
package com.velveria.carista.library.model;

public class GetLiveDataModel {
    public final long nativeId;

    public GetLiveDataModel(long nativeId) {
        this.nativeId = nativeId;
    }

    public native float getValue();
}
