/*
 * Creates its native handle during construction and returns the latest GetLiveDataModel from
 * native code.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.GetLiveDataModel;

public class EngineTempOperation extends Operation {
    public final long nativeId = initNative();

    private native long initNative();

    public native GetLiveDataModel getLatestModel();
}
