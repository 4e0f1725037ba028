/*
 * Pairs a setting with its current raw value for a tool screen. Both go into getContents, and the
 * byte array is compared element by element, so a new array holding equal bytes still matches.
 */
package com.velveria.carista.library.model.ui;

import com.velveria.carista.library.model.SettingCopy;

/** A setting with its current value; a click opens it for changing. */
public final class SettingUiComponent extends UiComponent {

    public final SettingCopy setting;
    /** The raw value, as the interpretation of the setting reads it. */
    public final byte[] value;

    public SettingUiComponent(long id, SettingCopy setting, byte[] value) {
        super(id);
        this.setting = setting;
        this.value = value;
    }

    @Override
    public Type getType() {
        return Type.SETTING;
    }

    @Override
    public Object[] getContents() {
        return new Object[]{setting, value};
    }
}
