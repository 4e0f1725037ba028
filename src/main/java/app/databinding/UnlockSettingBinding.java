/*
 * Abstract binding holding an information statement and a states container.
 * UnlockSettingBindingImpl adds a link button whose click posts a navigation event built from the
 * view model's intent creator and a URL string resource.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.velveria.carista.UnlockSettingViewModel;
import com.velveria.carista.ui.CaristaSubtitleView;

public abstract class UnlockSettingBinding extends ViewDataBinding {

    public final CaristaSubtitleView informationStatement;
    public final LinearLayoutCompat statesContainer;

    /**
     * Set through setViewModel; the link click reads it at click time and does nothing while it is
     * null.
     */
    public UnlockSettingViewModel viewModel;

    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 0;
    }

    public UnlockSettingBinding(Object obj, View view, CaristaSubtitleView informationStatement, LinearLayoutCompat statesContainer) {
        super(obj, view, 0);
        this.informationStatement = informationStatement;
        this.statesContainer = statesContainer;
    }

    public abstract void setViewModel(UnlockSettingViewModel unlockSettingViewModel);
}
