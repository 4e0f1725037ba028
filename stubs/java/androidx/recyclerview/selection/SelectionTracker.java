// Stand-in for androidx.recyclerview:recyclerview-selection (SelectionTracker and its Builder),
// which Maven does not serve here; only the members the app uses, under the library's names.
// The tracker keeps the selected keys, asks the predicate before each change, tells the observers
// and the adapter, and selects an item when it is tapped.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps which items of a list are selected.
 */
public abstract class SelectionTracker<K> {

    /** Adds an observer of selection changes. */
    public abstract void addObserver(SelectionObserver<K> observer);

    /** Whether any item is selected. */
    public abstract boolean hasSelection();

    /** Whether the item with the key is selected. */
    public abstract boolean isSelected(K key);

    /** Selects the item; false when the predicate refused or it was selected already. */
    public abstract boolean select(K key);

    /** Deselects the item; false when the predicate refused or it was not selected. */
    public abstract boolean deselect(K key);

    /** Sets the state of each of the keys; true when any of them changed. */
    public abstract boolean setItemsSelected(Iterable<K> keys, boolean selected);

    /** Deselects every item; true when anything was selected. */
    public abstract boolean clearSelection();

    /** The selected keys, in the order they were selected. */
    public abstract List<K> getSelectedKeys();

    /** Told of each change of the selection. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    /** Decides which items may be selected or deselected, and whether more than one may be. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Builds a tracker for one list and attaches it to the list's touch events and adapter. */
    public static final class Builder<K> {
        final RecyclerView mRecyclerView;
        private final RecyclerView.Adapter<?> mAdapter;
        private final String mSelectionId;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private final StorageStrategy<K> mStorage;
        private SelectionPredicate<K> mSelectionPredicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storageStrategy) {
            // Unlike the library, which rejects a null key provider, details lookup or storage
            // strategy when the builder is made, the stub takes them as given, so a null one fails
            // only when it is first used.
            if (selectionId == null || selectionId.trim().isEmpty()) {
                throw new IllegalArgumentException("A selection id is required");
            }
            if (recyclerView.getAdapter() == null) {
                throw new IllegalArgumentException("The list needs its adapter before the tracker is built");
            }
            // The selection id and storage strategy are kept but never read, so the selection is
            // not saved or restored with the activity state, unlike the library, which saves it
            // under this id.
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mAdapter = recyclerView.getAdapter();
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storageStrategy;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            if (predicate == null) {
                throw new NullPointerException("predicate");
            }
            mSelectionPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            final DefaultTracker<K> tracker = new DefaultTracker<>(mSelectionPredicate);
            // Each change redraws the item it concerns, as the library's adapter bridge does.
            tracker.addObserver(new SelectionObserver<K>() {
                @Override
                public void onItemStateChanged(K key, boolean selected) {
                    int position = mKeyProvider.getPosition(key);
                    if (position != RecyclerView.NO_POSITION) {
                        mAdapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
                    }
                }
            });
            // A tap selects an item even while nothing is selected, unlike the library, where such
            // a tap only activates the item and a selection is started by a long press.
            final GestureDetector detector = new GestureDetector(mRecyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
                            if (details == null || !details.hasSelectionKey()) {
                                return false;
                            }
                            K key = details.getSelectionKey();
                            // A tap on a selected item deselects it where more than one may be
                            // selected; otherwise a tap selects the item.
                            if (tracker.isSelected(key)) {
                                return mSelectionPredicate.canSelectMultiple() && tracker.deselect(key);
                            }
                            return tracker.select(key);
                        }
                    });
            mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    detector.onTouchEvent(e);
                    return false;
                }
            });
            return tracker;
        }
    }

    /** The payload of the item changes that a selection change causes. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    /** The tracker that Builder.build makes. */
    static final class DefaultTracker<K> extends SelectionTracker<K> {
        private final Set<K> mSelected = new LinkedHashSet<>();
        private final List<SelectionObserver<K>> mObservers = new ArrayList<>();
        private final SelectionPredicate<K> mPredicate;

        DefaultTracker(SelectionPredicate<K> predicate) {
            mPredicate = predicate;
        }

        @Override
        public void addObserver(SelectionObserver<K> observer) {
            mObservers.add(observer);
        }

        @Override
        public boolean hasSelection() {
            return !mSelected.isEmpty();
        }

        @Override
        public boolean isSelected(K key) {
            return mSelected.contains(key);
        }

        @Override
        public List<K> getSelectedKeys() {
            return new ArrayList<>(mSelected);
        }

        @Override
        public boolean select(K key) {
            if (mSelected.contains(key) || !mPredicate.canSetStateForKey(key, true)) {
                return false;
            }
            // Where only one item may be selected, the one selected before is let go first.
            if (!mPredicate.canSelectMultiple()) {
                for (K other : new ArrayList<>(mSelected)) {
                    mSelected.remove(other);
                    notifyItemStateChanged(other, false);
                }
            }
            mSelected.add(key);
            notifyItemStateChanged(key, true);
            notifySelectionChanged();
            return true;
        }

        @Override
        public boolean deselect(K key) {
            if (!mSelected.contains(key) || !mPredicate.canSetStateForKey(key, false)) {
                return false;
            }
            mSelected.remove(key);
            notifyItemStateChanged(key, false);
            notifySelectionChanged();
            return true;
        }

        @Override
        public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
            boolean changed = false;
            for (K key : keys) {
                changed |= selected ? select(key) : deselect(key);
            }
            return changed;
        }

        @Override
        public boolean clearSelection() {
            if (mSelected.isEmpty()) {
                return false;
            }
            for (K key : new ArrayList<>(mSelected)) {
                mSelected.remove(key);
                notifyItemStateChanged(key, false);
            }
            notifySelectionChanged();
            return true;
        }

        private void notifyItemStateChanged(K key, boolean selected) {
            for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
                observer.onItemStateChanged(key, selected);
            }
        }

        private void notifySelectionChanged() {
            for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
                observer.onSelectionChanged();
            }
        }
    }
}
