/*
 * Declares the views of a multiple-choice setting screen (a list, an information block, two
 * buttons and a title) together with the view model that drives them. The one passed to the
 * superclass reserves a single local field id for observation, and subclasses implement
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ChangeMultipleChoiceSettingViewModel;
import com.velveria.carista.ui.CaristaTitleView;
import com.velveria.carista.ui.InformationComponent;

public abstract class ChangeMultipleChoiceBinding extends ViewDataBinding {

    public static final int LAYOUT_FLAGS = 0;

    /**
     * Null until a subclass assigns it through setViewModel.
     */
    public ChangeMultipleChoiceSettingViewModel viewModel;

    public final RecyclerView list;

    public final InformationComponent information;

    public final MaterialButton button;

    public final CaristaTitleView titleView;

    public final MaterialButton secondButton;

    public ChangeMultipleChoiceBinding(Object _bindingComponent, View _root, RecyclerView list, InformationComponent information, MaterialButton button, CaristaTitleView titleView, MaterialButton secondButton) {
        super(_bindingComponent, _root, 1);
        this.list = list;
        this.information = information;
        this.button = button;
        this.titleView = titleView;
        this.secondButton = secondButton;
    }

    public abstract void setViewModel(ChangeMultipleChoiceSettingViewModel viewModel);
}
