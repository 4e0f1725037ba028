/*
 * Declares a scrolling screen whose content LinearLayout holds two included bindings, vehicleView
 * and buttonsView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding extends ViewDataBinding {

    public static final int NONE = 0;

    // views

    @NonNull
    public final MainScreenBinding2 vehicleView;

    @NonNull
    public final MainTextBinding buttonsView;

    public final LinearLayout contentLayout;

    public final ScrollView scrollView;


    public MainScreenBinding(Object localFieldCount, View root0, MainScreenBinding2 mainScreenBinding, LinearLayout linearLayout0, ScrollView scrollView0, MainTextBinding mainTextBinding) {
        // 2 reserves observer slots 0 and 1, which the implementation's onFieldChange uses for the
        // two nested bindings.
        super(localFieldCount, root0, 2);
        this.vehicleView = mainScreenBinding;
        this.contentLayout = linearLayout0;
        this.scrollView = scrollView0;
        this.buttonsView = mainTextBinding;
}
}
