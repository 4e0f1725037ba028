/*
 * Declares the main screen's banner and four buttons together with the MainViewModel they reflect.
 * MainScreenBindingImpl2 fills these fields from the inflated layout and reads the view model's
 * button states in executeBindings. The zero local field count means changes in that model reach
 * the views only through setViewModel or invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.MainViewModel;
import com.velveria.carista.ui.BannerView;
import com.velveria.carista.ui.MainScreenButton;

public abstract class MainScreenBinding2 extends ViewDataBinding {

    public MainViewModel viewModel;

    public final BannerView banner;

    public final MainScreenButton firstButton;

    public final MainScreenButton secondButton;

    public final MainScreenButton thirdButton;

    public final MainScreenButton fourthButton;

    public MainScreenBinding2(Object _bindingComponent, View _root, BannerView banner, MainScreenButton firstButton, MainScreenButton secondButton, MainScreenButton thirdButton, MainScreenButton fourthButton) {
        super(_bindingComponent, _root, 0);
        this.banner = banner;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
