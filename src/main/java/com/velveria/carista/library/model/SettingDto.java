/*
 * Turns a stored ChangedSettingEvent back into a displayable change. getFrom asks the native
 * library for the setting handle, its category index and its experimental flag, and wraps them
 * with the event's raw values. As a report entry, the title comes from the setting's event string,
 * and both values are rendered through InterpretationVisualizer with the setting's interpretation.
 */
package com.velveria.carista.library.model;

import com.velveria.carista.library.util.storage.ChangedSettingEvent;

import settings.SettingEntry;

/**
 * A stored change of a setting, resolved against the native library's vehicle model: the setting
 * its gist names, the category it is listed in, the raw old and new values, and whether the
 * setting is still experimental. As a report entry its title is the setting's event string and
 * its description the change from the old to the new value.
 */
public final class SettingDto implements SettingEntry {
    private final Setting setting;
    private final SettingCategory category;
    private final byte[] oldValue;
    private final byte[] newValue;
    private final boolean experimental;

    public SettingDto(Setting setting, SettingCategory category, byte[] oldValue, byte[] newValue, boolean experimental) {
        this.setting = setting;
        this.category = category;
        this.oldValue = oldValue;
        this.newValue = newValue;
        this.experimental = experimental;
    }

    /** The change resolved, or null when the library knows no setting of that gist and ECU. */
    public static SettingDto getFrom(ChangedSettingEvent event) {
        // Without a gist there is nothing to look up, so the event yields no entry.
        if (event.settingGist == null) {
            return null;
        }
        long handle = findSetting(event.settingGist, event.ecuTag);
        // A zero handle means the lookup found nothing.
        if (handle == 0) {
            return null;
        }
        SettingCategory[] categories = SettingCategory.values();
        int ordinal = getCategory(handle);
        // SettingCategory has five constants, so only indices 0 to 4 map directly; an index of -1
        // or 5 falls back to COMFORT.
        SettingCategory category = ordinal >= 0 && ordinal < categories.length ? categories[ordinal] : SettingCategory.COMFORT;
        return new SettingDto(new Setting(handle), category, event.oldValue, event.newValue, isExperimental(handle));
    }

    private static native long findSetting(String settingGist, String ecuTag);

    private static native int getCategory(long settingHandle);

    private static native boolean isExperimental(long settingHandle);

    public Setting getSetting() {
        return setting;
    }

    public SettingCategory getCategory() {
        return category;
    }

    public byte[] getOldValue() {
        return oldValue;
    }

    public byte[] getNewValue() {
        return newValue;
    }

    public boolean isExperimental() {
        return experimental;
    }

    @Override
    public String getTitle() {
        return setting.toEventString();
    }

    @Override
    public String getDescription() {
        Interpretation interpretation = setting.getInterpretation();
        // For example, a multiple-choice value with options off and on renders as "Off -> On"; a
        // missing value renders as empty on its side of the arrow.
        return InterpretationVisualizer.getVisualValue(interpretation, oldValue) + " -> "
                + InterpretationVisualizer.getVisualValue(interpretation, newValue);
    }
}
