/*
 * Declares the views and variables of one check-codes control unit row for its data binding
 * implementation. The constructor fixes the view fields once. The variable fields are left for the
 * implementation's setters to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.CheckCodesActivity;
import com.velveria.carista.CheckCodesViewModel;
import com.velveria.carista.library.operation.CheckCodesOperation;
import com.velveria.carista.ui.CaristaEcuLoaderView;

/**
 * Base binding for one control unit row of the check-codes list (check_codes_ecu_row): its scan
 * and result parts, and the variables that CheckCodesEcuBinding binds.
 */
public abstract class CheckCodesEcuBindingBase extends ViewDataBinding {
    public final LinearLayout scanLayout;
    public final TextView scanLabel;
    public final LinearLayout resultLayout;
    public final CaristaEcuLoaderView ecuLoader;
    public final TextView ecuNameLabel;
    public final MaterialButton ecuButton;
    public final RecyclerView codesList;
    public final TextView codesCountLabel;
    public final TextView ecuCountLabel;
    public final TextView statusLabel;
    /**
     * Binding variables; Java defaults leave them null or false until they are set.
     */
    public CheckCodesActivity.CodesAdapter handler;
    public CheckCodesOperation.EcuEntry ecuEntry;
    public boolean isScanning;
    public String ecuName;
    public boolean hasFaults;
    public CheckCodesViewModel viewModel;

    public CheckCodesEcuBindingBase(Object bindingComponent, View root, LinearLayout scanLayout, TextView scanLabel,
            LinearLayout resultLayout, CaristaEcuLoaderView ecuLoader, TextView ecuNameLabel, MaterialButton ecuButton,
            RecyclerView codesList, TextView codesCountLabel, TextView ecuCountLabel, TextView statusLabel) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, so no change
        // listener is registered for any of these variables.
        super(bindingComponent, root, 0);
        this.scanLayout = scanLayout;
        this.scanLabel = scanLabel;
        this.resultLayout = resultLayout;
        this.ecuLoader = ecuLoader;
        this.ecuNameLabel = ecuNameLabel;
        this.ecuButton = ecuButton;
        this.codesList = codesList;
        this.codesCountLabel = codesCountLabel;
        this.ecuCountLabel = ecuCountLabel;
        this.statusLabel = statusLabel;
    }

    /**
     * Abstract setters: the class that fills the row implements them, and this base only declares
     * which variables the row accepts.
     */
    public abstract void setHandler(CheckCodesActivity.CodesAdapter handler);

    public abstract void setEcuEntry(CheckCodesOperation.EcuEntry ecuEntry);

    public abstract void setScanning(boolean isScanning);

    public abstract void setEcuName(String ecuName);

    public abstract void setHasFaults(boolean hasFaults);

    public abstract void setViewModel(CheckCodesViewModel viewModel);
}
