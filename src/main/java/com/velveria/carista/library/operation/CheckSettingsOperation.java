/*
 * Finds the vehicle's settings through a native object created against the connecting operation,
 * then groups the native setting handles by the category index the native side reports for each
 * one.
 */
package com.velveria.carista.library.operation;

import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.SettingCategory;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads which settings the vehicle has and their values, over the connection of the operation
 * that identified the vehicle.
 */
public class CheckSettingsOperation extends ReadValuesOperation {
    private final long nativeId;

    public CheckSettingsOperation(Operation connectOperation) {
        this.parent = connectOperation;
        nativeId = initNative(connectOperation);
        postNativeInit();
    }

    /** The settings found, by category; empty until the operation succeeded. */
    public Map<SettingCategory, Setting[]> getAvailableItems() {
        Map<SettingCategory, List<Setting>> lists = new EnumMap<>(SettingCategory.class);
        long[] handles = getAvailableSettings();
        if (handles != null) {
            for (long handle : handles) {
                // The native category is an index into SettingCategory.values(), so an index
                // outside that range throws ArrayIndexOutOfBoundsException.
                SettingCategory category = SettingCategory.values()[getCategory(handle)];
                List<Setting> list = lists.get(category);
                if (list == null) {
                    list = new ArrayList<>();
                    lists.put(category, list);
                }
                list.add(new Setting(handle));
            }
        }
        // Grouping into lists first and converting afterwards keeps the native order inside each
        // category. The EnumMap iterates categories in enum order, and a category with no setting
        // is absent rather than empty. Example: handles in categories 0, 2, 0 give {values()[0]:
        // [first, third], values()[2]: [second]}.
        Map<SettingCategory, Setting[]> items = new EnumMap<>(SettingCategory.class);
        for (Map.Entry<SettingCategory, List<Setting>> entry : lists.entrySet()) {
            items.put(entry.getKey(), entry.getValue().toArray(new Setting[0]));
        }
        return items;
    }

    private native long initNative(Operation connectOperation);

    private native long[] getAvailableSettings();

    private static native int getCategory(long settingHandle);
}
