package app.continuations;

import android.view.GestureDetector;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChangeMultipleChoiceBinding;
import app.databinding.ChangeTextSettingBinding;
import app.databinding.EmissionTestsBindingBase;
import app.databinding.ListScreenBinding;
import app.databinding.PricingBinding;
import app.databinding.PricingBinding2;

import vehicle.ValidationHolder;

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

import model.OperationState;
import model.PricingItem;

/**
 * One LiveData observer shared by several screens; kind picks which activity and binding type
 * target and binding are cast to, so a wrong kind fails with ClassCastException.
 */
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
        // Kinds 0 to 3 are listed cases; every other value falls to the live data screen branch.
        switch(kind) {
            case 0:
            {
                PricingActivity2 activity = (PricingActivity2) target;
                PricingBinding binding = (PricingBinding) this.binding;
        List<PricingItem> priceList = (List<PricingItem>) value;
        // The container is cleared first so each emitted list replaces the rows instead of
        // appending to them; an empty list leaves it blank.
        binding.priceContainer.removeAllViews();
        for (PricingItem item : priceList) {
            // Attach is true, so each inflated row is added to priceContainer here and not added
            // again by hand.
            PricingBinding2 itemBinding = (PricingBinding2) DataBindingUtil.inflate(
                    activity.inflater,
                    R.layout.pricing_sku_item,
                    binding.priceContainer,
                    true);
            itemBinding.setViewModel(activity.viewModel);
            itemBinding.setItem(item);
            // Bindings are run at once so the row shows its item before the next frame.
            itemBinding.executePendingBindings();
        }
                break;
            }
            case 1:
            {
                ChangeMultipleChoiceSettingActivity activity = (ChangeMultipleChoiceSettingActivity) target;
                ChangeMultipleChoiceBinding binding = (ChangeMultipleChoiceBinding) this.binding;
        ChangeSettingViewModel.ChangeSettingState state = (ChangeSettingViewModel.ChangeSettingState) value;
        // The adapter and selection wiring are built only on the first emission; later states
        // reuse them, so the possible values come from the first state only.
        if (binding.list.getAdapter() == null) {
            ChangeMultipleChoiceSettingActivity.OptionsAdapter adapter = new ChangeMultipleChoiceSettingActivity.OptionsAdapter(
                    ((MultipleChoiceInterpretation) state.interpretation).getPossibleValues(), activity.resourceManager);
            binding.list.setAdapter(adapter);

            RecyclerView list = binding.list;
            ChangeMultipleChoiceSettingActivity.ViewFactory viewFactory = new ChangeMultipleChoiceSettingActivity.ViewFactory(list);
            ChangeMultipleChoiceSettingActivity.ViewBinder viewBinder = new ChangeMultipleChoiceSettingActivity.ViewBinder(list);
            x1.l0_2.a_2 builder = new x1.l0_2.a_2<>(list, viewFactory, viewBinder, new x1.m0_2.a_2());
            ChangeMultipleChoiceSettingActivity.ValueListener valueListener = activity.new ValueListener();
            // The value listener has to be on the builder before the selection and the gesture
            // helper read builder.f.
            builder.f = valueListener;

            // The selection is assembled here part by part from the builder's fields.
            x1.f_2 selection = new x1.f_2<>(builder.d, builder.h, valueListener, builder.e);
            new x1.j_2<>(new androidx.activity.i_2(builder.a, 1), builder.h, selection, builder.b);
            // The selection follows adapter changes through this observer, registered on the
            // adapter held by the builder.
            builder.b.registerAdapterDataObserver(selection.f);
            x1.p0_2 scroller = new x1.p0_2(new x1.p0_2.a_2(builder.a));
            x1.o_2 eventRouter = new x1.o_2<>();
            GestureDetector gestureDetector = new GestureDetector(builder.c, eventRouter);
            x1.p_2 gestureHelper = new x1.p_2(selection, builder.f, new x1.p_2.a_2(builder.a), scroller, builder.g);
            x1.k_2 touchRouter = new x1.k_2();
            x1.n_2 gestureListener = new x1.n_2(gestureDetector);
            x1.k_2 dragRouter = new x1.k_2();
            x1.i_2 dragListener = new x1.i_2();
            x1.g dragHandler = new x1.g(dragListener);
            dragRouter.e(1, dragHandler);
            builder.a.v_3.add(touchRouter);
            builder.a.v_3.add(gestureListener);
            builder.a.v_3.add(dragRouter);
            x1.d0 resetManager = new x1.d0<>();
            x1.l0_2.b_2 resetObserver = resetManager.c;
            // This fails fast if the reset manager has no observer, since the selection would
            // otherwise never tell it to reset.
            z5.v2_2.k(resetObserver != null);
            selection.b.add(resetObserver);
            // Tool type 0 events go to the reset manager's handler.
            touchRouter.e(0, resetManager.b);
            // Each part registered here is reset together with the others when the reset manager
            // acts.
            resetManager.a(selection);
            resetManager.a(builder.g.b);
            resetManager.a(gestureHelper);
            resetManager.a(gestureListener);
            resetManager.a(touchRouter);
            resetManager.a(dragRouter);
            resetManager.a(dragListener);
            resetManager.a(dragHandler);
            // Missing builder parts get defaults here, before the touch and mouse handlers read
            // them.
            builder.l = builder.l == null ? new x1.h0_2() : builder.l;
            builder.k = builder.k == null ? new x1.i0_2() : builder.k;
            builder.m = builder.m == null ? new x1.j0_2() : builder.m;
            x1.n0_2 touchHandler = new x1.n0_2<>(selection, builder.h, builder.i, builder.f,
                    new androidx.activity.b_2(gestureHelper, 5), builder.l, builder.k, builder.j,
                    new x1.k0_2(builder), new androidx.activity.b_2(dragListener, 6));
            // The same tool types route to the touch handler for taps and to the gesture helper
            // for raw touch events.
            for (int toolType : builder.p) {
                eventRouter.a.F(toolType, touchHandler);
                touchRouter.e(toolType, gestureHelper);
            }
            x1.v_2 mouseHandler = new x1.v_2<>(selection, builder.h, builder.i, builder.m, builder.k, builder.j);
            for (int toolType : builder.q) {
                eventRouter.a.F(toolType, mouseHandler);
            }
            x1.d_2 bandHelper;
            // A band helper is built only when builder.h.a is 0 and builder.f allows it; otherwise
            // null is passed on to the handler below.
            if (builder.h.a == 0 && builder.f.a()) {
                x1.e_2 bandHost = new x1.e_2<>(builder.a, builder.o, builder.h, builder.f);
                bandHelper = new x1.d_2<>(bandHost, scroller, builder.h, selection, builder.n, builder.j, builder.g);
                resetManager.a(bandHelper);
            } else {
                bandHelper = null;
            }
            // Tool type 3 events go to this handler, which is built even when bandHelper is null.
            touchRouter.e(3, new x1.b0(builder.i, builder.l, bandHelper));

            selection.b.add(new ChangeMultipleChoiceSettingActivity.ActivityListener(activity));
            // The adapter gets the selection only after it is fully wired, and the initial enabled
            // values are applied last.
            adapter.selection = selection;
            selection.h(mn.z_2.u(((ChangeMultipleChoiceSettingViewModel) activity.viewModel).state.d().enabledValues));
        }
        break;
            }
            case 2:
            {
                ChangeTextSettingActivity activity = (ChangeTextSettingActivity) target;
                ChangeTextSettingBinding binding = (ChangeTextSettingBinding) this.binding;
        ValidationHolder errorMessageHolder = (ValidationHolder) value;
        Integer errorMessage = (Integer) errorMessageHolder.value;
        // A null message clears the field's error; otherwise the resource id is resolved to text.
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
        // A new adapter is made from the results on every state change.
        binding.setAdapter(new EmissionTestsActivity.TestStatus(activity, state.results));
                break;
            }
            default:
            {
                LiveDataActivity activity = (LiveDataActivity) target;
                ListScreenBinding binding = (ListScreenBinding) this.binding;
        OperationState.ConnectionState connectionState = (OperationState.ConnectionState) value;
        // Emissions without a connection change are ignored.
        if (!connectionState.changed) {
            return;
        }
        // The refresh runs only when the list already holds a LiveDataAdapter and the view model
        // state is not null; otherwise this emission does nothing.
        if ((binding.recyclerView.getAdapter() instanceof LiveDataActivity.LiveDataAdapter)
                && ((LiveDataViewModel) activity.viewModel).state.d() != null) {
            LiveDataActivity.LiveDataAdapter adapter = (LiveDataActivity.LiveDataAdapter) binding.recyclerView.getAdapter();
            adapter.items = ((LiveDataViewModel) activity.viewModel).state.d().data.settingsAndValues;
            // A full refresh, since the item list is replaced outright.
            adapter.notifyDataSetChanged();
        }
                break;
            }
        }
    }
}
