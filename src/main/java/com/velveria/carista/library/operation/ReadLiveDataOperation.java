/*
 * Reads a single live data value through a native object set up with the live data check as its
 * parent. Each publish wraps the latest native model as one (setting, value) pair, or as no pair
 * before the first read.
 */
package com.velveria.carista.library.operation;

import android.util.Pair;

import com.velveria.carista.library.model.GetLiveDataModel;
import com.velveria.carista.library.model.SettingRef;

/**
 * Reads one live data value of the vehicle, one that a {@link CheckLiveDataOperation} found, over
 * the connection of that check.
 */
public class ReadLiveDataOperation extends Operation<ReadLiveDataOperation.RichState> {

    public static class RichState extends Operation.RichState {
        /** What was read, as android.util.Pair(setting, value); empty until a value was read. */
        public final Pair[] settingsAndValues;

        public RichState(General general, Pair[] settingsAndValues) {
            super(general);
            this.settingsAndValues = settingsAndValues;
        }
    }

    /** The live data value that is read. */
    public final SettingRef setting;

    private final long nativeId;

    public ReadLiveDataOperation(SettingRef setting, CheckLiveDataOperation checkOperation) {
        // The setting is stored before postNativeInit because that first publish calls
        // makeRichState, which puts this field into the pair.
        this.setting = setting;
        this.parent = checkOperation;
        nativeId = initNative(setting, checkOperation);
        postNativeInit();
    }

    @Override
    public RichState makeRichState(long stateAddress) {
        GetLiveDataModel model = getLatestModel();
        // The array holds at most one pair, so screens can treat an empty array as meaning no
        // value yet.
        Pair[] values = model == null ? new Pair[0] : new Pair[]{new Pair<>(setting, model.getValue())};
        return new RichState(new RichState.General(getState(), getProgress()), values);
    }

    private native long initNative(SettingRef setting, Operation checkOperation);

    /** The latest value read, or null before the first one. */
    public native GetLiveDataModel getLatestModel();
}
