/*
 * Holds the int ids as public constants, plus a SparseArray from id to name that the static
 * initializer fills once when the class loads. A lookup with an id that has no entry returns null,
 * as SparseArray.get does.
 */
package com.velveria.carista;

/**
 * The data-binding variable ids of the app's layouts. Id 0 stands for "every property"; the others
 * are the literal ids that the bindings in app/databinding pass to notifyPropertyChanged.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int listener = 2;
    public static final int handler = 3;
    public static final int ecuEntry = 4;
    public static final int scanning = 5;
    /**
     * The ids skip numbers such as 6, 9 and 12, so an id is not an index into any array; name
     * lookups go through NAMES.
     */
    public static final int checked = 7;
    public static final int item = 8;
    public static final int ecuName = 10;
    public static final int stringRes = 10;
    public static final int hardwareState = 11;
    public static final int state = 13;
    public static final int testResult = 14;
    public static final int hasFaults = 16;
    public static final int viewModel = 17;

    /** Names by id, for DataBinderMapperImpl.convertBrIdToString. */
    static final android.util.SparseArray<String> NAMES = new android.util.SparseArray<>();

    static {
        NAMES.put(_all, "_all");
        NAMES.put(adapter, "adapter");
        NAMES.put(listener, "listener");
        NAMES.put(handler, "handler");
        NAMES.put(ecuEntry, "ecuEntry");
        NAMES.put(scanning, "scanning");
        NAMES.put(checked, "checked");
        NAMES.put(item, "item");
        NAMES.put(ecuName, "ecuName");
        NAMES.put(hardwareState, "hardwareState");
        NAMES.put(state, "state");
        NAMES.put(testResult, "testResult");
        NAMES.put(hasFaults, "hasFaults");
        NAMES.put(viewModel, "viewModel");
    }
}
