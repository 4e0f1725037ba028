/*
 * Declares the binding contract for a layout with an icon, a list, a trouble-code view, a title, a
 * message and an action button, all fixed at construction, plus one view model variable. Three
 * observable slots are reserved in the base binding, and a concrete subclass fills them with
 * LiveData taken from that view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.FreezeFrameDataViewModel;
import com.velveria.carista.ui.TroubleCodeView;

public abstract class FreezeFrameDataBinding extends ViewDataBinding {
    // views
    public final AppCompatImageView iconView;
    public final RecyclerView codesList;
    public final TroubleCodeView troubleCodeView;
    public final TextView titleLabel;
    public final TextView messageText;
    public final MaterialButton actionButton;
    // variables
    public FreezeFrameDataViewModel mViewModel;

    public FreezeFrameDataBinding(Object _bindingComponent, View _root, MaterialButton actionButton, TextView titleLabel, AppCompatImageView iconView, RecyclerView codesList, TroubleCodeView troubleCodeView, TextView messageText
            ) {
        // 3 reserves observable slots 0 to 2, which the concrete binding registers for its
        // message, its message visibility and its trouble-code LiveData.
        super(_bindingComponent, _root, 3);
        this.iconView = iconView;
        this.codesList = codesList;
        this.troubleCodeView = troubleCodeView;
        this.titleLabel = titleLabel;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }
    public abstract void setViewModel(FreezeFrameDataViewModel ViewModel);
    public static final int sLayoutIndex = 0;

}
