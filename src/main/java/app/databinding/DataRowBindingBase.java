/*
 * Holds the views of one data row as final fields for DataRowBindingImpl: an instruction, a title
 * and a value text, an icon and an action text view. The subclass also stores the row's
 * LiveDataViewModel in viewModel and routes clicks to it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.LiveDataViewModel;

public abstract class DataRowBindingBase extends ViewDataBinding
{

    public final TextView actionView;
    public final AppCompatImageView iconView;
    public final AppCompatTextView instructionView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView valueView;
    /**
     * Null until setViewModel runs; clicks are ignored while it is null.
     */
    public LiveDataViewModel viewModel;
    
    public DataRowBindingBase(final Object bindingComponent, final View view, final AppCompatTextView instructionView, final AppCompatTextView titleView, final AppCompatTextView valueView, final AppCompatImageView iconView, final TextView actionView) {
        // No observed local fields, so onFieldChange in the implementation always returns false.
        super(bindingComponent, view, 0);
        this.instructionView = instructionView;
        this.titleView = titleView;
        this.valueView = valueView;
        this.iconView = iconView;
        this.actionView = actionView;
    }
}
