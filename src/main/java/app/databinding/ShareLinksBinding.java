/*
 * Binds a three-entry menu of linear containers to click handlers that post to a web-view view
 * model's events. The constructor creates three callbacks with source ids 1 to 3, and
 * invalidateAll marks bit 2, so the first executeBindings attaches them. setViewModel only marks
 * bit 1, which executeBindings ignores. onClick reads the view model at click time, so the current
 * one receives the event; if there is none, nothing happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;
import com.velveria.carista.WebViewViewModel;

import callback.ClickListener;

public final class ShareLinksBinding extends WebViewMenuBinding implements ClickListener.ClickCallback {
    /**
     * Slots 4 to 11 are icons, labels and separators looked up by id; slots 0 to 3 are the root
     * and the three containers.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ClickListener mCallback15;
    public final ClickListener mCallback16;
    public final ClickListener mCallback17;
    /**
     * Bit 1 records a new view model and bit 2 a full invalidation.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.share_icon, 4);
        sViewsWithIds.put(R.id.share_tv, 5);
        sViewsWithIds.put(R.id.separator_one, 6);
        sViewsWithIds.put(R.id.copy_link, 7);
        sViewsWithIds.put(R.id.copy_link_tv, 8);
        sViewsWithIds.put(R.id.separator_two, 9);
        sViewsWithIds.put(R.id.open_in_browser_icon, 10);
        sViewsWithIds.put(R.id.open_in_browser_tv, 11);
    }

    public ShareLinksBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ShareLinksBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 2, 3 and 1 in that order and assigns the container fields
        // from them.
        super(bindingComponent, root, (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[3], (LinearLayoutCompat) bindings[1]);
        this.mDirtyFlags = -1L;
        this.firstContainer.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        this.secondContainer.setTag(null);
        this.thirdContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback17 = new ClickListener(this, 3);
        this.mCallback15 = new ClickListener(this, 1);
        this.mCallback16 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Containers and callback ids do not line up by number: firstContainer gets id 2,
        // secondContainer id 3 and thirdContainer id 1.
        if ((dirtyFlags & 2) != 0) {
            this.firstContainer.setOnClickListener(this.mCallback16);
            this.secondContainer.setOnClickListener(this.mCallback17);
            this.thirdContainer.setOnClickListener(this.mCallback15);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void onClick(int sourceId) {
        // Id 1 posts to urlLoadEvent, id 2 to pageFinishedEvent and id 3 to errorEvent, each with
        // a null value; any other id is ignored.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    WebViewViewModel webViewViewModel = this.viewModel;
                    boolean isViewModelExists = webViewViewModel == null ? false : true;
                    if (isViewModelExists) {
                        webViewViewModel.errorEvent.setValue(null);
                        return;
                    }
                    return;
                }
                return;
            }
            WebViewViewModel webViewViewModel2 = this.viewModel;
            boolean isViewModelExists2 = webViewViewModel2 == null ? false : true;
            if (isViewModelExists2) {
                webViewViewModel2.pageFinishedEvent.setValue(null);
                return;
            }
            return;
        }
        WebViewViewModel webViewViewModel3 = this.viewModel;
        boolean isViewModelExists3 = webViewViewModel3 == null ? false : true;
        if (isViewModelExists3) {
            webViewViewModel3.urlLoadEvent.setValue(null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 2 alone means the next pass re-attaches all three listeners.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change requests a rebind.
        return false;
    }

    @Override
    public final void setViewModel(WebViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 17 is the view-model variable id, also matched in setVariable.
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (17 == variableId) {
            setViewModel((WebViewViewModel) variable);
            return true;
        }
        return false;
    }
}
