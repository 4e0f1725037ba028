/*
 * Native-backed inspection operation: the constructor hands the setting, the includeInputs flag
 * and the parent to native code, keeping the returned handle in nativeId.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.Setting;

public class ToyotaAbsInspectionOperation extends SimpleOperation {
    private final long nativeId;

    private native long initNative(Setting what, boolean includeInputs, Operation parent);

    public ToyotaAbsInspectionOperation(Setting what, boolean includeInputs, Operation parent) {
        nativeId = initNative(what, includeInputs, parent);
        postNativeInit();
    }
}
