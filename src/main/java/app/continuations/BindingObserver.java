/*
 * Applies LiveData updates to a screen's data binding, with kind choosing which screen the
 * observer serves and so how target, binding and value are cast. Each onChanged call reads the
 * observed value, updates views on the binding and, for some kinds, also reads state from the
 * activity's view model. Kinds 0 to 3 serve the pricing, multiple-choice, text-setting and
 * emission-test screens; any other kind is treated as the live-data screen.
 */
package app.continuations;

import android.view.GestureDetector;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StorageStrategy;

import app.databinding.ChangeMultipleChoiceBinding;
import app.databinding.ChangeTextSettingBinding;
import app.databinding.EmissionTestsBindingBase;
import app.databinding.ListScreenBinding;
import app.databinding.PricingBinding;
import app.databinding.PricingBinding2;

import common.Holder;

import com.velveria.carista.ChangeMultipleChoiceSettingActivity;
import com.velveria.carista.ChangeMultipleChoiceSettingViewModel;
import com.velveria.carista.ChangeSettingViewModel;
import com.velveria.carista.ChangeTextSettingActivity;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.EmissionTestsActivity;
import com.velveria.carista.EmissionTestsViewModel;
import com.velveria.carista.LiveDataActivity;
import com.velveria.carista.LiveDataViewModel;
import com.velveria.carista.PricingActivity2;
import com.velveria.carista.R;
import com.velveria.carista.library.model.MultipleChoiceInterpretation;

import java.util.List;

import billing.OperationState;
import billing.PricingItem;

public final class BindingObserver implements Observer {
    public final int kind;
    public final ControllerActivity<?> target;
    public final ViewDataBinding binding;

    public BindingObserver(ControllerActivity<?> target, ViewDataBinding binding, int kind) {
        this.kind = kind;
        this.target = target;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object value) {
        switch(kind) {
            case 0:
            {
                PricingActivity2 activity = (PricingActivity2) target;
                PricingBinding binding = (PricingBinding) this.binding;
        List<PricingItem> priceList = (List<PricingItem>) value;
        // Clearing first makes each update rebuild the price rows from scratch instead of
        // appending to them; an empty list leaves the container empty.
        binding.priceContainer.removeAllViews();
        for (PricingItem item : priceList) {
            // attachToParent is true, so each inflated row is added to priceContainer in list
            // order.
            PricingBinding2 itemBinding = (PricingBinding2) DataBindingUtil.inflate(
                    activity.inflater,
                    R.layout.pricing_sku_item,
                    binding.priceContainer,
                    true);
            itemBinding.setViewModel(activity.viewModel);
            itemBinding.setItem(item);
            // Binds now rather than on the next frame, so each row shows its item as soon as it is
            // added.
            itemBinding.executePendingBindings();
        }
                break;
            }
            case 1:
            {
                ChangeMultipleChoiceSettingActivity activity = (ChangeMultipleChoiceSettingActivity) target;
                ChangeMultipleChoiceBinding binding = (ChangeMultipleChoiceBinding) this.binding;
        ChangeSettingViewModel.ChangeSettingState state = (ChangeSettingViewModel.ChangeSettingState) value;
        binding.titleView.setTitle(state.name);
        binding.button.setText(state.buttonLabel);
        // The adapter and selection tracker are built only for the first state; later states
        // refresh just the title and button label, so a changed option list is not picked up.
        if (binding.list.getAdapter() == null) {
            ChangeMultipleChoiceSettingActivity.OptionsAdapter adapter = new ChangeMultipleChoiceSettingActivity.OptionsAdapter(
                    ((MultipleChoiceInterpretation) state.interpretation).getPossibleValues(), activity.resourceManager);
            binding.list.setAdapter(adapter);

            RecyclerView list = binding.list;
            ChangeMultipleChoiceSettingActivity.ViewFactory viewFactory = new ChangeMultipleChoiceSettingActivity.ViewFactory(list);
            ChangeMultipleChoiceSettingActivity.ViewBinder viewBinder = new ChangeMultipleChoiceSettingActivity.ViewBinder(list);
            // Selection keys are stored as longs under this id, which the tracker uses when saving
            // and restoring its selection.
            SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>("multiple_choice_setting_values", list, viewFactory, viewBinder, StorageStrategy.createLongStorage());
            ChangeMultipleChoiceSettingActivity.ValueListener valueListener = activity.new ValueListener();
            // The value listener has to be on the builder before the tracker is built, since
            // it decides that one value at a time is chosen.
            builder.withSelectionPredicate(valueListener);
            SelectionTracker<Long> selection = builder.build();

            // Reports selection changes back to the activity.
            selection.addObserver(new ChangeMultipleChoiceSettingActivity.ActivityListener(activity));
            adapter.selection = selection;
            // Pre-selects the enabled values read from the view model's current state, not from
            // the state passed to this call.
            selection.setItemsSelected(((ChangeMultipleChoiceSettingViewModel) activity.viewModel).state.getValue().enabledValues, true);
        }
        break;
            }
            case 2:
            {
                ChangeTextSettingActivity activity = (ChangeTextSettingActivity) target;
                ChangeTextSettingBinding binding = (ChangeTextSettingBinding) this.binding;
        Holder errorMessageHolder = (Holder) value;
        Integer errorMessage = (Integer) errorMessageHolder.value;
        // A null message in the holder clears the field's error; otherwise the number is passed to
        // the resource manager to get the text shown.
        if (errorMessage == null) {
            binding.textField.setImmediateErrorState(null);
        } else {
            binding.textField.setImmediateErrorState(
                    activity.resourceManager.getString(errorMessage));
        }
                break;
            }
            case 3:
            {
                EmissionTestsActivity activity = (EmissionTestsActivity) target;
                EmissionTestsBindingBase binding = (EmissionTestsBindingBase) this.binding;
        EmissionTestsViewModel.State state = (EmissionTestsViewModel.State) value;
        // A fresh adapter is set on every state, built from the activity and the state's results.
        binding.setAdapter(new EmissionTestsActivity.TestStatus(activity, state.results));
                break;
            }
            default:
            {
                LiveDataActivity activity = (LiveDataActivity) target;
                ListScreenBinding binding = (ListScreenBinding) this.binding;
        OperationState.ConnectionState connectionState = (OperationState.ConnectionState) value;
        // Updates whose changed flag is false are ignored.
        if (!connectionState.changed) {
            return;
        }
        // Refreshes only when the list already has the live-data adapter and the view model holds
        // a state; otherwise the update is dropped.
        if ((binding.list.getAdapter() instanceof LiveDataActivity.LiveDataAdapter)
                && ((LiveDataViewModel) activity.viewModel).state.getValue() != null) {
            LiveDataActivity.LiveDataAdapter adapter = (LiveDataActivity.LiveDataAdapter) binding.list.getAdapter();
            // Replaces the adapter's whole item list and redraws every row with
            // notifyDataSetChanged.
            adapter.items = ((LiveDataViewModel) activity.viewModel).state.getValue().data.settingsAndValues;
            adapter.notifyDataSetChanged();
        }
                break;
            }
        }
    }
}
