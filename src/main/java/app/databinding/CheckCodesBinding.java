/*
 * Declares the abstract data-binding base for the check-codes screen. It keeps final references to
 * the defective-device view, two ECU loader views, the icon, the list, and the status, title and
 * subtitle views. It leaves setModel to a concrete subclass, which fills the model field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.CheckCodesViewModel;
import com.velveria.carista.ui.CaristaEcuLoaderView;
import com.velveria.carista.ui.CaristaSubtitleView;
import com.velveria.carista.ui.DeviceDefectiveView;

public abstract class CheckCodesBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    public CheckCodesViewModel model;
    public final DeviceDefectiveView defectiveView;
    public final CaristaEcuLoaderView ecuLoader;
    public final AppCompatImageView iconView;
    public final RecyclerView listView;
    public final CaristaEcuLoaderView loadingView;
    public final TextView statusText;
    public final TextView titleText;
    public final CaristaSubtitleView subtitleView;

    /**
     * Each view argument is stored unchanged in its matching final field. The constant 2 passed to
     * ViewDataBinding is the number of local observable fields a subclass may register.
     */
    public CheckCodesBinding(Object bindingScope, View rootView,
                             DeviceDefectiveView defectiveView, CaristaEcuLoaderView ecuLoader,
                             AppCompatImageView iconView, RecyclerView listView,
                             CaristaEcuLoaderView loadingView,
                             TextView statusText, TextView titleText, CaristaSubtitleView subtitleView) {
        super(bindingScope, rootView, 2);
        this.defectiveView = defectiveView;
        this.ecuLoader = ecuLoader;
        this.iconView = iconView;
        this.listView = listView;
        this.loadingView = loadingView;
        this.statusText = statusText;
        this.titleText = titleText;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(CheckCodesViewModel model);
}
