/*
 * Binds the app settings screen to an AppSettingsViewModel. Two menu items show the values of the
 * view model's language and theme LiveData. Tapping either one, while a view model is set, posts a
 * navigation event that opens the language or theme settings activity. Pending work is tracked in
 * dirtyFlags: bit 0 is a language change, bit 1 a theme change, bit 2 a new view model and bit 3 a
 * full rebind. setViewModel, invalidateAll and onFieldChange set bits and request a rebind, and
 * executeBindings takes and clears them, then updates only the affected views.
 */
package app.databinding;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickListener;
import com.velveria.carista.AppSettingsViewModel;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.LanguageSettingsActivity;
import com.velveria.carista.R;
import com.velveria.carista.ThemeSettingsActivity;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.MoreScreenMenuItem;
import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;

public final class AppSettingsBindingImpl extends AppSettingsBinding implements ClickListener.ClickCallback
{

    /**
     * Makes mapBindings put the view with id general_subtitle_view in slot 3; slots 0 to 2 are the
     * root ScrollView and the two menu items.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        indexByViewId.put(R.id.general_subtitle_view, 3);
    }
    
    /**
     * Guarded by this object's lock in every method here; the constructor's -1 is replaced at once
     * by invalidateAll's 8.
     */
    public long dirtyFlags;
    public final ClickListener languageClickListener;
    public final ClickListener themeClickListener;

    public AppSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Maps the layout's views once and hands them to the constructor below.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, indexByViewId));
    }

    private AppSettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (MoreScreenMenuItem)bindings[1], (MoreScreenMenuItem)bindings[2]);
        // Slot 3 is only cast into a local and never kept.
        final CaristaSubtitleView subtitleView = (CaristaSubtitleView)bindings[3];
        this.dirtyFlags = -1L;
        // Clears the tags on the bound views, then stores this binding on the root under
        // R.id.dataBinding.
        this.settingsItem.setTag((Object)null);
        ((ScrollView)bindings[0]).setTag((Object)null);
        this.vehicleSettingsItem.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        // Each listener passes its id back to onClick, where id 2 opens the theme screen and id 1
        // the language screen, so these ids must match the switch cases there.
        this.themeClickListener = new ClickListener(this, 2);
        this.languageClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // Snapshot and clear under the lock, so a bit set while this pass runs stays for the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AppSettingsViewModel viewModel = this.mViewModel;
        int languageText;
        int themeText;
        // Masks 0xD (bits 0, 2, 3) and 0xE (bits 1, 2, 3) select the language and theme parts.
        // Example: a theme change alone leaves flags at 2, and 0xD & 2 is 0, so only the theme
        // value is re-read.
        if ((0xFL & dirtyFlags) != 0x0L) {
            Integer themeValue = null;
            if ((dirtyFlags & 0xDL) != 0x0L) {
                LiveData languageLiveData;
                if (viewModel != null) {
                    languageLiveData = viewModel.languageNameRes;
                }
                else {
                    languageLiveData = null;
                }
                // Observes the language LiveData as local field 0, so its changes reach
                // onFieldChange as bit 0; a null view model drops the observation.
                this.updateLiveDataRegistration(0, languageLiveData);
                Integer languageValue;
                if (languageLiveData != null) {
                    languageValue = (Integer)languageLiveData.getValue();
                }
                else {
                    languageValue = null;
                }
                // A missing view model or an unset value both fall back to 0.
                if (languageValue != null) {
                    languageText = languageValue;
                }
                else {
                    languageText = 0;
                }
            }
            else {
                languageText = 0;
            }
            if ((dirtyFlags & 0xEL) != 0x0L) {
                LiveData themeLiveData;
                if (viewModel != null) {
                    themeLiveData = viewModel.themeNameRes;
                }
                else {
                    themeLiveData = null;
                }
                // Local field 1 maps to bit 1 in onFieldChange.
                this.updateLiveDataRegistration(1, themeLiveData);
                if (themeLiveData != null) {
                    themeValue = (Integer)themeLiveData.getValue();
                }
                if (themeValue != null) {
                    themeText = themeValue;
                }
                else {
                    themeText = 0;
                }
            }
            else {
                themeText = 0;
            }
        }
        else {
            languageText = 0;
            themeText = 0;
        }
        // Bit 3 is only set by a full invalidation, so listeners are attached once.
        if ((0x8L & dirtyFlags) != 0x0L) {
            this.settingsItem.setOnClickListener((View.OnClickListener)this.languageClickListener);
            this.vehicleSettingsItem.setOnClickListener((View.OnClickListener)this.themeClickListener);
        }
        // The value goes to TextView.setText(int), which reads it as a string resource id; the
        // value view is made visible whenever it is set.
        if ((0xDL & dirtyFlags) != 0x0L) {
            this.settingsItem.findViewById(R.id.item_value).setVisibility(View.VISIBLE);
            ((TextView)this.settingsItem.findViewById(R.id.item_value)).setText(languageText);
        }
        if ((dirtyFlags & 0xEL) != 0x0L) {
            this.vehicleSettingsItem.findViewById(R.id.item_value).setVisibility(View.VISIBLE);
            ((TextView)this.vehicleSettingsItem.findViewById(R.id.item_value)).setText(themeText);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing, since every mask in executeBindings includes
            // bit 3.
            this.dirtyFlags = 8L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object value, final int fieldId) {
        // Only notifications with fieldId 0 count; returning true makes the base class schedule a
        // rebind, and false ignores the event.
        switch (localFieldId) {
            default:
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
        }
    }
    
    @Override
    public final void onClick(final int callbackId) {
        boolean hasViewModel = true;
        // Both cases do nothing without a view model; otherwise they build an Intent for the
        // target activity from the IntentCreator's context and post it, inside a NavigationEvent,
        // to the view model's navigationEvents.
        switch (callbackId) {
            default:
                return;
            case 2:
                final AppSettingsViewModel viewModel = this.mViewModel;
                if (viewModel == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    final SingleLiveEvent<ControllerViewModel.NavigationEvent> navigationEvents = viewModel.navigationEvents;
                    final IntentCreator intentCreator = viewModel.intentCreator;
                    final Context context = intentCreator.context;
                    app.vehicle.SingleLiveEventsKt.postEvent(navigationEvents, new ControllerViewModel.NavigationEvent(new Intent(context, ThemeSettingsActivity.class), false));
                    return;
                }
                return;
            case 1:
                final AppSettingsViewModel viewModel2 = this.mViewModel;
                if (viewModel2 == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    final SingleLiveEvent<ControllerViewModel.NavigationEvent> navigationEvents2 = viewModel2.navigationEvents;
                    final IntentCreator intentCreator2 = viewModel2.intentCreator;
                    final Context context2 = intentCreator2.context;
                    app.vehicle.SingleLiveEventsKt.postEvent(navigationEvents2, new ControllerViewModel.NavigationEvent(new Intent(context2, LanguageSettingsActivity.class), false));
                }
        }
    }
    
    @Override
    public final void setViewModel(final AppSettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 makes executeBindings re-register and re-read both LiveData but skips the
            // listeners, which need no update because onClick reads mViewModel when tapped; 17 is
            // the id setVariable accepts.
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false to tell the caller this binding has no such variable; a value of
        // another type fails the cast with ClassCastException.
        if (17 == variableId) {
            setViewModel((AppSettingsViewModel) variable);
            return true;
        }
        return false;
    }
}
