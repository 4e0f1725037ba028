/*
 * Declares the binding contract for a layout with ten views: they are handed in once through the
 * constructor and kept as final references. It also holds six public variables that a concrete
 * subclass fills through the abstract setters. No observable slots are reserved in the base
 * binding, so the views are refreshed only when a subclass reacts to those setters.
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

public abstract class CheckCodesBinding2 extends ViewDataBinding {
    // views
    public final LinearLayout scanLayout;
    public final TextView scanLabel;
    public final LinearLayout resultLayout;
    public final CaristaEcuLoaderView ecuLoader;
    public final TextView ecuNameLabel;
    public final MaterialButton detailsButton;
    public final RecyclerView codesList;
    public final TextView codesCountLabel;
    public final TextView ecuCountLabel;
    public final TextView statusLabel;
    // variables
    public CheckCodesActivity.EcuItemHandler mHandler;
    public CheckCodesOperation.EcuEntry mEcuEntry;
    public String mEcuName;
    public boolean mIsScanning;
    public boolean mHasFaults;
    public CheckCodesViewModel mViewModel;

    /**
     * Every view reference is stored as given, with no null check. A concrete binding must
     * therefore pass views that it has already located in the inflated layout.
     */
    public CheckCodesBinding2(Object _bindingComponent, View _root, LinearLayout scanLayout, TextView scanLabel, LinearLayout resultLayout, CaristaEcuLoaderView ecuLoader, TextView ecuNameLabel, MaterialButton detailsButton, RecyclerView codesList, TextView codesCountLabel, TextView ecuCountLabel, TextView statusLabel
            ) {
        // The third argument, 0, is the number of observable field slots the base binding
        // reserves. With 0, no LiveData or observable field can be registered through this
        // binding.
        super(_bindingComponent, _root, 0);
        this.scanLayout = scanLayout;
        this.scanLabel = scanLabel;
        this.resultLayout = resultLayout;
        this.ecuLoader = ecuLoader;
        this.ecuNameLabel = ecuNameLabel;
        this.detailsButton = detailsButton;
        this.codesList = codesList;
        this.codesCountLabel = codesCountLabel;
        this.ecuCountLabel = ecuCountLabel;
        this.statusLabel = statusLabel;
    }
    /**
     * Each setter only declares the contract; storing the value and scheduling a rebind are left
     * to the implementing class.
     */
    public abstract void setHandler(CheckCodesActivity.EcuItemHandler Handler);
    public abstract void setEcuEntry(CheckCodesOperation.EcuEntry EcuEntry);
    public abstract void setEcuName(String EcuName);
    public abstract void setIsScanning(boolean IsScanning);
    public abstract void setHasFaults(boolean HasFaults);
    public abstract void setViewModel(CheckCodesViewModel ViewModel);
    public static final int sIndex = 0;

}
