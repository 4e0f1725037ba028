/*
 * Declares the beta eligibility layout's content LinearLayout, its included spinner binding and
 * the view-model variable, leaving the setter to the implementation.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.BetaEligibilityViewModel;

public abstract class BetaEligibilityBinding extends ViewDataBinding {

    public static final int NONE = 0;

    // variables

    public BetaEligibilityViewModel viewModel;

    public abstract void setViewModel(@Nullable BetaEligibilityViewModel viewModel);


    public final LinearLayout layout;

    @NonNull
    public final LottieBindingBase spinnerInclude;


    public BetaEligibilityBinding(Object localFieldCount, View root0, LinearLayout linearLayout0, LottieBindingBase lottieBindingBase) {
        // 3 reserves three observer slots: 0 for the spinner include, 1 for approval and 2 for
        // screenState, as used in onFieldChange.
        super(localFieldCount, root0, 3);
        this.layout = linearLayout0;
        this.spinnerInclude = lottieBindingBase;
}
}
