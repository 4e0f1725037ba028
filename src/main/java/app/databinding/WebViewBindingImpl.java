/*
 * Binds the web page screen and manages its included menu binding as a child. The constructor maps
 * ten slots, with the menu layout inflated from an include at slot 2, registers the menu through
 * setContainedBinding and creates mCallback0 for the menu button; invalidateAll then resets both
 * bindings. executeBindings attaches the click listener on the first pass and runs the child's
 * bindings, and hasPendingBindings and setLifecycleOwner also reach into the child, so the two
 * bind as a unit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.R;
import com.velveria.carista.WebViewViewModel;

import callback.ClickListener;

public final class WebViewBindingImpl extends WebViewBinding implements ClickListener.ClickCallback  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in total; setIncludes records that inside slot 0 the include named
        // web_view_menu uses the web_view_menu layout and puts its binding in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(
            0,
            new String[] {"web_view_menu"},
            new int[] {2},
            new int[] {R.layout.web_view_menu});
        // Slots 3 to 9 are found by view id; slot 1, the menu button, is found through the tag
        // that the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_title_tv, 3);
        sViewsWithIds.put(R.id.lock, 4);
        sViewsWithIds.put(R.id.page_url_tv, 5);
        sViewsWithIds.put(R.id.guide_line, 6);
        sViewsWithIds.put(R.id.dropdown_menu_button, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.web_view, 9);
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 0x4.
     */
    public long dirtyFlags = -1L;

    /**
     * Sends menu button clicks to onClick with source id 1.
     */
    public final ClickListener mCallback0;

    public WebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the WebViewBinding constructor; slot 2 holds the child
        // binding, not a view.
        super(bindingComponent, root,
              (AppCompatButton) bindings[1],
              (ImageView) bindings[7],
              (WebViewMenuBinding) bindings[2],
              (TextView) bindings[5],
              (ProgressBar) bindings[8],
              (WebView) bindings[9]);
        // views of the layout that get no field of their own
        Guideline guideLine = (Guideline) bindings[6];
        ImageView lockIcon = (ImageView) bindings[4];
        TextView pageTitleText = (TextView) bindings[3];
        this.menuButton.setTag(null);
        ViewDataBinding menuBinding = this.webViewMenu;
        if (menuBinding != null) {
            // the included menu binding reports to this binding
            setContainedBinding(menuBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        mCallback0 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets the lifecycle owner on this binding and on the included menu binding
     *
     * @param owner lifecycle owner
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The child gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        this.webViewMenu.setLifecycleOwner(owner);
    }

    @Override
    public final void setViewModel(WebViewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Bits set during the pass stay for the next one, because the copy and the clear
            // happen together under the lock.
            this.dirtyFlags = 0x0L;
        }

        // 0x4 comes only from invalidateAll, so the click listener is set once at first bind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.menuButton.setOnClickListener(this.mCallback0);
        }

        // Runs the child's pending bindings in this same pass, whatever bits were set here.
        executeBindingsOn(this.webViewMenu);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the menu binding counts as pending here, so anyone waiting on this
        // binding also waits for the child.
        if (this.webViewMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Callback; Initiate child bindings in addition to this
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        // Child is reset before requestRebind so both bind in the same frame.
        this.webViewMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the included menu binding registered through setContainedBinding.
        switch (localFieldId) {
            case 0 :
                return onChangeWebViewMenu((WebViewMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWebViewMenu(WebViewMenuBinding webViewMenu, int fieldId) {
        // Marks 0x1 and returns true so a rebind is requested, and that pass runs the child's
        // bindings.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    // callback impls
    @Override
    public final void onClick(int sourceId) {
        // localize variables for thread safety
        // viewModel
        final WebViewViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model the click is ignored; otherwise an event with a null payload goes to
        // blockingEvents. sourceId is not checked because the only callback uses id 1.
        if (viewModelJavaLangObjectNull) {
            app.vehicle.SingleLiveEventsKt.postEvent(viewModel.blockingEvents, null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the view model id; any other id is refused.
        if (17 == variableId) {
            setViewModel((WebViewViewModel) variable);
            return true;
        }
        return false;
    }
}
