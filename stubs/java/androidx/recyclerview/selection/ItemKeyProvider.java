// Stand-in for androidx.recyclerview:recyclerview-selection (ItemKeyProvider), which Maven does
// not serve here; only the members the app uses, under the library's names.
package androidx.recyclerview.selection;

/**
 * Maps between the adapter positions of a list and the stable keys its items are selected by.
 */
public abstract class ItemKeyProvider<K> {

    /** Every key and position can be looked up at any time. */
    public static final int SCOPE_MAPPED = 0;

    /** Only the keys of the items that are laid out can be looked up. */
    public static final int SCOPE_CACHED = 1;

    private final int mScope;

    protected ItemKeyProvider(int scope) {
        if (scope != SCOPE_MAPPED && scope != SCOPE_CACHED) {
            throw new IllegalArgumentException("Invalid scope: " + scope);
        }
        mScope = scope;
    }

    /** Whether the provider gives access in the given scope. */
    final boolean hasAccess(int scope) {
        return scope == mScope;
    }

    /** The key of the item at the position, or null. */
    public abstract K getKey(int position);

    /** The position of the item with the key, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(K key);
}
