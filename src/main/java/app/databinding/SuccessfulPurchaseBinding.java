/*
 * Declares the purchase confirmation screen's action button, title and message texts, and its view
 * model, whose setter the implementation provides.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.SuccessfulPurchaseViewModel;

public abstract class SuccessfulPurchaseBinding extends ViewDataBinding {

    public static final int NONE = 0;

    // variables

    public SuccessfulPurchaseViewModel viewModel;

    // views

    @NonNull
    public final MaterialButton actionButton;

    public final TextView titleText;

    public final TextView messageText;


    public abstract void setViewModel(@Nullable SuccessfulPurchaseViewModel viewModel);

    public SuccessfulPurchaseBinding(Object localFieldCount, View root0, MaterialButton button0, TextView textView0, TextView textView1) {
        // 1 reserves observer slot 0, used for the view model's purchaseState LiveData.
        super(localFieldCount, root0, 1);
        this.actionButton = button0;
        this.titleText = textView0;
        this.messageText = textView1;
}
}
