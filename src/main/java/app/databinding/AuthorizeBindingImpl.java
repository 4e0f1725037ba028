/*
 * Binds the sign-in screen's views to an AuthorizeViewModel. The authState LiveData decides
 * whether the onboarding view or the scroll view of sign-in buttons is shown, and five click
 * listeners turn button taps into view-model events. setViewModel and the LiveData observer each
 * set a bit in dirtyFlags and ask for a rebind. executeBindings then reads and clears those bits
 * and updates only what they cover. All listeners share onClick and are told apart by the id each
 * was built with, so those ids and the cases in onClick must stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.App;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ui.LinkButton;
import com.velveria.carista.util.AuthOnboardingView;
import app.vehicle.ViewBindingAdapters;

public final class AuthorizeBindingImpl extends AuthorizeBindingBase implements callback.ClickListener.ClickCallback {

    /**
     * Maps a layout view id to the slot of the array that mapBindings fills; this view goes to
     * slot 8 of the nine.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.log_in_or_register_title_view, 8);
    }
    /**
     * Click listeners for the buttons. Each holds this binding and a fixed id, is created once in
     * the constructor, and is attached to views only on a full rebind.
     */
    public final callback.ClickListener googleCallback;
    public final callback.ClickListener termsCallback;
    public final callback.ClickListener privacyCallback;
    public final callback.ClickListener facebookCallback;
    public final callback.ClickListener emailCallback;
    /**
     * Pending-change bits: 0x1 means authState's value changed, 0x2 a new view model was set, and
     * 0x4 a full rebind from invalidateAll. The field starts at -1, but the constructor's
     * invalidateAll call replaces that with 0x4.
     */
    public long dirtyFlags = -1;

    public AuthorizeBindingImpl(@NonNull DataBindingComponent spark, @NonNull View view) {
        // mapBindings walks the inflated view tree and fills an array of nine slots, which the
        // private constructor casts to the typed views.
        this(spark, view, mapBindings(spark, view, 9, null, viewIds));
    }

    private AuthorizeBindingImpl(DataBindingComponent spark, View view, Object[] objects) {
        // Slot 0 is the root FrameLayout; slots 1 to 7 become the typed views that the base class
        // exposes.
        super(spark, view, (AuthOnboardingView) objects[7], (MaterialButton) objects[4], (MaterialButton) objects[3], (MaterialButton) objects[2], (LinkButton) objects[6], (ScrollView) objects[1], (LinkButton) objects[5]);
        // Clearing the tags removes the markers mapBindings used to find these views, so their
        // tags are left free.
        authView.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        tertiaryButton.setTag(null);
        ((FrameLayout) objects[0]).setTag(null);
        linkButton.setTag(null);
        scrollView.setTag(null);
        secondLinkButton.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be fetched again
        // from that view.
        view.setTag(R.id.dataBinding, this);
        // These ids must match the case labels in onClick: 1 is Google, 2 Facebook, 3 email, 4
        // terms and 5 privacy.
        googleCallback = new callback.ClickListener(this, 1);
        termsCallback = new callback.ClickListener(this, 4);
        privacyCallback = new callback.ClickListener(this, 5);
        facebookCallback = new callback.ClickListener(this, 2);
        emailCallback = new callback.ClickListener(this, 3);
        // Marks everything dirty and schedules the first executeBindings, which attaches the
        // listeners and applies authState.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and zeroes dirtyFlags under the lock, so a change that arrives while binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.velveria.carista.AuthorizeViewModel authorizeViewModel = viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAuthStateEqualsAuthStateAUTHORIZATION = false;
        androidx.lifecycle.LiveData<com.velveria.carista.AuthorizeViewModel.AuthState> viewModelAuthState = null;
        com.velveria.carista.AuthorizeViewModel.AuthState viewModelAuthStateGetValue = null;
        boolean viewModelAuthStateEqualsAuthStateONBOARDING = false;


        // 0x7 covers every bit, so authState is re-read after any change. A null view model leaves
        // both authState and its value null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (authorizeViewModel != null) {
                    // read viewModel.authState
                    viewModelAuthState = authorizeViewModel.authState;
                }
            // Registers the LiveData in observer slot 0, the slot onFieldChange routes to
            // onChangeViewModelAuthState. Doing this on every pass moves the observer when the
            // view model is replaced.
            updateLiveDataRegistration(0, viewModelAuthState);


            if (viewModelAuthState != null) {
                // read viewModel.authState.getValue()
                viewModelAuthStateGetValue = viewModelAuthState.getValue();
            }


            // read viewModel.authState == AuthState.AUTHORIZATION
            androidxDatabindingViewDataBindingSafeUnboxViewModelAuthStateEqualsAuthStateAUTHORIZATION = (viewModelAuthStateGetValue) == (com.velveria.carista.AuthorizeViewModel.AuthState.AUTHORIZATION);
            // read viewModel.authState == AuthState.ONBOARDING
            viewModelAuthStateEqualsAuthStateONBOARDING = (viewModelAuthStateGetValue) == (com.velveria.carista.AuthorizeViewModel.AuthState.ONBOARDING);
        }
        // For ONBOARDING or AUTHORIZATION exactly one view gets true; a null value or any other
        // state gives false to both. Example: AUTHORIZATION gives authView false and scrollView
        // true.
        if ((dirtyFlags & 0x7L) != 0) {


            ViewBindingAdapters.setVisible(this.authView, viewModelAuthStateEqualsAuthStateONBOARDING);
            ViewBindingAdapters.setVisible(this.scrollView, androidxDatabindingViewDataBindingSafeUnboxViewModelAuthStateEqualsAuthStateAUTHORIZATION);
        }
        // Only invalidateAll sets 0x4, so listeners are attached on the first bind and on full
        // rebinds, not on view-model or state changes.
        if ((dirtyFlags & 0x4L) != 0) {

            // By their ids, the primary button starts email sign-in, the secondary Facebook and
            // the tertiary Google; the two link buttons open the privacy policy and the terms.
            this.primaryButton.setOnClickListener(emailCallback);
            this.secondaryButton.setOnClickListener(facebookCallback);
            this.tertiaryButton.setOnClickListener(googleCallback);
            this.linkButton.setOnClickListener(privacyCallback);
            this.secondLinkButton.setOnClickListener(termsCallback);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them. 0x4 alone is enough because every
                // check in executeBindings includes it.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit still set means a pass is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the authState LiveData, is observed; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthState((androidx.lifecycle.LiveData<com.velveria.carista.AuthorizeViewModel.AuthState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAuthState(androidx.lifecycle.LiveData<com.velveria.carista.AuthorizeViewModel.AuthState> ViewModelAuthState, int fieldId) {
        // Field id 0 means the whole observed value changed. Returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable com.velveria.carista.AuthorizeViewModel viewModel) {
        // The view model is stored before the bit is set, so the next executeBindings reads the
        // new instance. 17 is the variable id that setVariable maps to this setter.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        // Each case copies viewModel into a local and does nothing if it is null, so taps made
        // before a view model is set are dropped.
        switch(sourceId) {
            case 1: {
                com.velveria.carista.AuthorizeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                            // Logs the chosen method, then posts a unit event. postValue delivers
                            // it on the main thread later, not during this call.
                            viewModel.logger.logAuthButtonClick(com.velveria.carista.AnalyticsLogger.AuthMethod.GOOGLE);
                            viewModel.googleSignIn.postValue(kotlin.Unit.INSTANCE);
                    }
                break;
            }
            case 4: {
                // The view model is used through its ControllerViewModel type to reach
                // dialogEvents. The event carries the terms-of-use URL string, resolved from the
                // application's resources.
                com.velveria.carista.ControllerViewModel controllerViewModel = this.viewModel;
                // controllerViewModel != null
                boolean controllerViewModelJavaLangObjectNull = (controllerViewModel) != (null);
                if (controllerViewModelJavaLangObjectNull) {



                            ControllerViewModel.UpdateDialogEvent latestValue = new ControllerViewModel.UpdateDialogEvent(App.instance.getString(R.string.url_terms_of_use), false);
                            controllerViewModel.dialogEvents.setEvent(latestValue);
                    }
                break;
            }
            case 5: {
                // Same steps as case 4, but with the privacy policy URL.
                com.velveria.carista.ControllerViewModel controllerViewModel = this.viewModel;
                // controllerViewModel != null
                boolean controllerViewModelJavaLangObjectNull = (controllerViewModel) != (null);
                if (controllerViewModelJavaLangObjectNull) {



                            ControllerViewModel.UpdateDialogEvent latestValue = new ControllerViewModel.UpdateDialogEvent(App.instance.getString(R.string.url_privacy_policy), false);
                            controllerViewModel.dialogEvents.setEvent(latestValue);
                    }
                break;
            }
            case 2: {
                com.velveria.carista.AuthorizeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                            viewModel.logger.logAuthButtonClick(com.velveria.carista.AnalyticsLogger.AuthMethod.FACEBOOK);
                            viewModel.facebookSignIn.postValue(kotlin.Unit.INSTANCE);
                    }
                break;
            }
            case 3: {
                com.velveria.carista.AuthorizeViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                            viewModel.logger.logAuthButtonClick(com.velveria.carista.AnalyticsLogger.AuthMethod.EMAIL);
                            // read viewModel.sessionIntent.getValue()
                            ControllerViewModel.NavigationEvent latestValue = new ControllerViewModel.NavigationEvent(viewModel.sessionIntent.getValue(), false);
                            viewModel.navigationEvents.setEvent(latestValue);
                    }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller the variable was not handled.
        if (17 == variableId) {
            setViewModel((com.velveria.carista.AuthorizeViewModel) variable);
            return true;
        }
        return false;
    }
}
