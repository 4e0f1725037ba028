/*
 * Declares the abstract binding for the garage screen and a nullable GarageViewModel that the
 * concrete subclass observes and applies. It holds the scroll view, the car info cell and its
 * status text, the intro view, the not-connected text and a cars container. Both container fields
 * point at the same LinearLayout passed to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.CarInfoCell;
import com.velveria.carista.GarageViewModel;
import com.velveria.carista.ui.GarageIntroView;

public abstract class GarageBinding extends ViewDataBinding {

    public GarageBinding(Object _bindingComponent, View _root, ScrollView scrollView, CarInfoCell carInfoCell, TextView carInfoStatusText, GarageIntroView introView, TextView notConnectedText, LinearLayout notConnectedCarsContainer) {
        // Four local field slots, one for each LiveData that GarageBindingImpl registers: cars,
        // car info status, car state and showIntro.
        super(_bindingComponent, _root, 4);
        this.scrollView = scrollView;
        this.carInfoCell = carInfoCell;
        this.carInfoStatusText = carInfoStatusText;
        this.introView = introView;
        this.notConnectedText = notConnectedText;
        this.notConnectedCarsContainer = notConnectedCarsContainer;
        this.carListLayout = notConnectedCarsContainer;
    }
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CarInfoCell carInfoCell;
    @NonNull
    public final TextView carInfoStatusText;
    @NonNull
    public final GarageIntroView introView;
    @NonNull
    public final TextView notConnectedText;
    @NonNull
    public final LinearLayout notConnectedCarsContainer;
    /**
     * The same container as notConnectedCarsContainer, under the name the garage screen uses when
     * it lists the cars that are not connected.
     */
    @NonNull
    public final LinearLayout carListLayout;
    public abstract void setViewModel(@Nullable GarageViewModel viewModel);
    @Nullable
    public GarageViewModel viewModel;
    public static final int layoutId = 0;
}
