/*
 * Abstract binding for a menu screen holding the menu items, an avatar view, a container layout
 * and a version label, with no observed fields. The constructor stores each view once and stores
 * the help item a second time as customerServiceItem, so both fields name one object. A subclass
 * implements setMoreActivityViewModel, and getMoreActivityViewModel returns whatever mViewModel
 * then holds.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.MoreActivityViewModel;
import com.velveria.carista.ui.AvatarView;
import com.velveria.carista.ui.MoreScreenMenuItem;

public abstract class MoreActivityBinding extends ViewDataBinding {
    public final MoreScreenMenuItem accountItem;
    public final MoreScreenMenuItem aboutItem;
    public final AvatarView avatarView;
    public final MoreScreenMenuItem carsItem;
    public final MoreScreenMenuItem garageItem;
    public final MoreScreenMenuItem helpItem;
    /** The customer support entry (the layout's first item, bound as helpItem) under the name the screen reads. */
    public final MoreScreenMenuItem customerServiceItem;
    public final LinearLayout menuContainer;
    public final MoreScreenMenuItem premiumItem;
    public final MoreScreenMenuItem profileItem;
    public final MoreScreenMenuItem settingsItem;
    public final MoreScreenMenuItem sharingItem;
    public final MoreScreenMenuItem signOutItem;
    public MoreActivityViewModel mViewModel;
    public final MoreScreenMenuItem updatesItem;
    public final TextView versionLabel;

    /**
     * Arguments bind by position, so the order of this parameter list, not the field order above,
     * decides which view each field gets.
     */
    public MoreActivityBinding(Object _bindingComponent, View _root, MoreScreenMenuItem profileItem, AvatarView avatarView, MoreScreenMenuItem settingsItem, MoreScreenMenuItem aboutItem, LinearLayout menuContainer, MoreScreenMenuItem helpItem, MoreScreenMenuItem garageItem, MoreScreenMenuItem carsItem, MoreScreenMenuItem updatesItem, MoreScreenMenuItem sharingItem, MoreScreenMenuItem accountItem, MoreScreenMenuItem premiumItem, TextView versionLabel, MoreScreenMenuItem signOutItem) {
        super(_bindingComponent, _root, 0);
        this.profileItem = profileItem;
        this.avatarView = avatarView;
        this.settingsItem = settingsItem;
        this.aboutItem = aboutItem;
        this.menuContainer = menuContainer;
        this.helpItem = helpItem;
        this.customerServiceItem = helpItem;
        this.garageItem = garageItem;
        this.carsItem = carsItem;
        this.updatesItem = updatesItem;
        this.sharingItem = sharingItem;
        this.accountItem = accountItem;
        this.premiumItem = premiumItem;
        this.versionLabel = versionLabel;
        this.signOutItem = signOutItem;
    }

    public abstract void setMoreActivityViewModel(MoreActivityViewModel moreActivityViewModel);

    /**
     * Returns null until something assigns mViewModel, since the constructor leaves it unset.
     */
    public MoreActivityViewModel getMoreActivityViewModel() {
        return mViewModel;
    }
}
