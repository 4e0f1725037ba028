/*
 * Pairs a live-data setting with its latest raw bytes. Because value is in getContents and
 * Arrays.deepEquals compares arrays element by element, a new reading with the same bytes does not
 * count as changed content.
 */
package com.velveria.carista.library.model.ui;

import com.velveria.carista.library.model.SettingCopy;

/** A live value read from the car, with its setting for name, unit and instruction. */
public final class LiveDataUiComponent extends UiComponent {

    public final SettingCopy setting;
    /** The raw value, as the interpretation of the setting reads it. */
    public final byte[] value;

    public LiveDataUiComponent(long id, SettingCopy setting, byte[] value) {
        super(id);
        this.setting = setting;
        this.value = value;
    }

    @Override
    public Type getType() {
        return Type.LIVE_DATA;
    }

    @Override
    public Object[] getContents() {
        return new Object[]{setting, value};
    }
}
