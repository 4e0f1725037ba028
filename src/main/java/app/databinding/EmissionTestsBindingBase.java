/*
 * Holds the list view of the emission tests screen, plus the adapter and view model that the
 * concrete binding stores through setAdapter and setViewModel. The adapter arrives as an
 * EmissionTestsActivity.TestStatus and is kept in the ListAdapter field. One observable local
 * field is reserved.
 */
package app.databinding;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.velveria.carista.EmissionTestsActivity;
import com.velveria.carista.EmissionTestsViewModel;

public abstract class EmissionTestsBindingBase extends ViewDataBinding
{

    public static final int NO_FLAGS = 0;
    public ListAdapter adapter;
    public final ListView listView;
    public EmissionTestsViewModel viewModel;
    
    public EmissionTestsBindingBase(final Object bindingComponent, final View view, final ListView listView) {
        super(bindingComponent, view, 1);
        this.listView = listView;
    }
    
    public abstract void setAdapter(final EmissionTestsActivity.TestStatus adapter);
    
    public abstract void setViewModel(final EmissionTestsViewModel viewModel);
}
