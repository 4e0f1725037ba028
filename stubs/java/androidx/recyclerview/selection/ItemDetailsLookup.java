// Stand-in for androidx.recyclerview:recyclerview-selection (ItemDetailsLookup), which Maven does
// not serve here; only the members the app uses, under the library's names.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/**
 * Finds the item under a touch event: its adapter position and its selection key.
 */
public abstract class ItemDetailsLookup<K> {

    /** The item under the event, or null when the event is over no item. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** One item of the list: where it is and the key it is selected by. */
    public abstract static class ItemDetails<K> {

        /** The item's adapter position. */
        public abstract int getPosition();

        /** The item's selection key, or null when it cannot be selected. */
        public abstract K getSelectionKey();

        /** Whether the item has a selection key. */
        public boolean hasSelectionKey() {
            return getSelectionKey() != null;
        }
    }
}
