// Stand-in for androidx.recyclerview:recyclerview-selection (StorageStrategy), which Maven does
// not serve here; only the members the app uses, under the library's names.
package androidx.recyclerview.selection;

/**
 * How the selected keys are stored; it names the key type of a selection.
 */
public class StorageStrategy<K> {

    private final Class<K> mType;

    /**
     * Only the key type is kept; the library's strategies also turn a selection into a Bundle and
     * back.
     */
    public StorageStrategy(Class<K> type) {
        mType = type;
    }

    /** The key type. */
    public Class<K> getType() {
        return mType;
    }

    /** The strategy for Long keys, such as stable item ids. */
    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>(Long.class);
    }
}
