/*
 * Declares the binding type for a connection screen, with final references to its banner, pager,
 * title, icon, two buttons, container and linear layout, and a view model that concrete subclasses
 * assign through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.ConnectViewModel;
import com.velveria.carista.ui.BannerView;

public abstract class ConnectBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    public final BannerView bannerView;
    public final ConstraintLayout container;
    public final ImageView iconImage;

    public final MaterialButton primaryButton;

    public final ViewPager2 pager;

    public final Button secondaryButton;

    public final TextView titleText;

    public final LinearLayout linearLayout;

    public ConnectViewModel viewModel;

    public ConnectBinding(Object obj, View view, BannerView bannerView2, ViewPager2 viewPager2, TextView textView, ConstraintLayout constraintLayout, ImageView imageView, MaterialButton materialButton, Button button, LinearLayout linearLayout) {
        // Zero is passed as the slot count, so no observable fields or LiveData slots are reserved
        // for a subclass to register.
        super(obj, view, 0);
        this.bannerView = bannerView2;
        // Fields are filled by argument position, which differs from declaration order; a subclass
        // must pass the pager second and the title text view third.
        this.pager = viewPager2;
        this.titleText = textView;
        this.container = constraintLayout;
        this.iconImage = imageView;
        this.primaryButton = materialButton;
        this.secondaryButton = button;
        this.linearLayout = linearLayout;
    }

    public abstract void setViewModel(ConnectViewModel connectViewModel);
}
