/*
 * Abstract binding base for a list screen with a title, a recycler view and primary and secondary
 * buttons, plus the view model that a concrete subclass binds to them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.LiveDataViewModel;
import com.velveria.carista.ui.CaristaTitleView;

public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RecyclerView list;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final CaristaTitleView title;
    public LiveDataViewModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListScreenBinding(Object bindingComponent, View root
        , RecyclerView list, MaterialButton primaryButton, MaterialButton secondaryButton, CaristaTitleView title) {
        // Passes 3 as the number of observable fields a subclass may register for change tracking.
        super(bindingComponent, root, 3);
        this.list = list;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.title = title;
    }
    public abstract void setViewModel(LiveDataViewModel viewModel);

}
