/*
 * Abstract binding for a single setting row that only exposes seven views. SettingBindingImpl
 * binds no variables, so its setVariable always returns false and its executeBindings only clears
 * the dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.velveria.carista.ui.SettingView;

public abstract class SettingBinding extends ViewDataBinding {

    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 0;
    }

    public final ShapeableImageView betaSettingIndicator;
    public final AppCompatTextView betaTag;
    public final AppCompatTextView didItWorkButton;
    public final AppCompatTextView nameText;
    /**
     * This is the layout root, index 0 in the mapped view array; the other six views come from the
     * ids in SettingBindingImpl.VIEW_IDS.
     */
    public final SettingView settingView;
    public final AppCompatTextView sfdTag;
    public final TextView valueText;

    public SettingBinding(Object obj, View view, ShapeableImageView shapeableImageView, AppCompatTextView betaTagTextView, AppCompatTextView didItWorkButtonTextView, AppCompatTextView nameTextView, SettingView settingView, AppCompatTextView sfdTagTextView, TextView valueTextView) {
        // Zero observable slots, since no view here is backed by LiveData.
        super(obj, view, 0);
        this.betaSettingIndicator = shapeableImageView;
        this.betaTag = betaTagTextView;
        this.didItWorkButton = didItWorkButtonTextView;
        this.nameText = nameTextView;
        this.settingView = settingView;
        this.sfdTag = sfdTagTextView;
        this.valueText = valueTextView;
    }
}
