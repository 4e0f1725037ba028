/*
 * Constant order matters twice: it is the list order, and SettingDto maps the native library's
 * category index onto values() by ordinal. Reordering the constants therefore changes which
 * category each index names.
 */
package com.velveria.carista.library.model;

/**
 * The groups that the settings list shows the vehicle's settings in, in this order.
 */
public enum SettingCategory {
    DOORS_AND_LOCKS("category_doors_and_locks"),
    LIGHTS("category_lights"),
    INSTRUMENTS("category_instruments"),
    COMFORT("category_comfort"),
    TOOLS("category_tools");

    private final String nameResId;

    SettingCategory(String nameResId) {
        this.nameResId = nameResId;
    }

    /** The key of the category's name string (see LibraryResourceManager). */
    public String getNameResId() {
        return nameResId;
    }
}
