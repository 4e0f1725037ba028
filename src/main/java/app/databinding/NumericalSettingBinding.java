/*
 * Base binding for a numerical setting with a layout, a seek bar and a value text; the field count
 * of one reserves a single observation slot for the subclass, and setViewModel, left to
 * subclasses, supplies the ChangeNumericalSettingViewModel held in viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.ChangeNumericalSettingViewModel;

public abstract class NumericalSettingBinding extends ViewDataBinding {

    public final LinearLayout layout;
    public final SeekBar seekBar;
    public final TextView valueText;
    public ChangeNumericalSettingViewModel viewModel;
    public NumericalSettingBinding(Object _bindingComponent, View _root
        , LinearLayout layout
        , SeekBar seekBar
        , TextView valueText) {
        super(_bindingComponent, _root, 1);
        this.layout = layout;
        this.seekBar = seekBar;
        this.valueText = valueText;
    }
    public abstract void setViewModel(ChangeNumericalSettingViewModel ViewModel);
}
