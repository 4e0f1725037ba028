/*
 * RecyclerView adapter that shows a list of UI components, choosing one holder class per component
 * type and binding each through the shared ButtonHolder base. The view type is the ordinal of the
 * component's type, and it is turned back into the enum when a holder is created, so the two
 * mappings must stay aligned. Item ids come from each component's id, with stable ids turned on.
 * Every holder receives the listener and callback given to the adapter. Recycling a holder
 * detaches any billing-state observer that the holder registered.
 */
package app.ui.components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.App;
import com.velveria.carista.R;
import com.velveria.carista.library.model.ui.UiComponent;

import java.util.ArrayList;

import app.continuations.LiveDataObserver;
import app.vehicle.ResourceManager;
import app.vehicle.Consumer;
import billing.BillingProvider;
import billing.OperationState;

public final class ComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed unchanged to every holder this adapter creates.
     */
    public final ComponentListener listener;
    public final ComponentCallback callback;
    /**
     * Backing list for the count, ids, view types and binding; it starts empty.
     */
    public final ArrayList<UiComponent> items;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids on, RecyclerView depends on these ids being unique and unchanging for
        // each component, so that views and animations stay matched to the right item.
        return ((UiComponent) this.items.get(position)).id;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal is the type's position in UiComponent.Type; onCreateViewHolder turns it back
        // into the type with values()[viewType].
        return ((UiComponent) this.items.get(position)).getType().ordinal();
    }

    /**
     * Every holder built in onCreateViewHolder extends ButtonHolder, so the cast holds, and bind
     * receives the component at that position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ButtonHolder) holder).bind((UiComponent) this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A value outside the enum's range throws ArrayIndexOutOfBoundsException before the switch
        // is reached.
        final UiComponent.Type type = UiComponent.Type.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Each case inflates its own layout without attaching it to the parent, because
        // RecyclerView attaches item views itself.
        switch (type) {
            case TEXT:
                return (RecyclerView.ViewHolder) (new TextViewHolder(inflater.inflate(R.layout.ui_component_text_item, parent, false), this.listener, this.callback));
            case BUTTON:
                return (RecyclerView.ViewHolder) (new ButtonUiRenderer(inflater.inflate(R.layout.ui_component_button_item, parent, false), this.listener, this.callback));
            case SETTING:
                return (RecyclerView.ViewHolder) (new SettingHolder(inflater.inflate(R.layout.ui_component_setting_item, parent, false), this.listener, this.callback));
            case LIVE_DATA:
                return (RecyclerView.ViewHolder) (new LiveDataViewHolder(inflater.inflate(R.layout.ui_component_live_data_item, parent, false), this.listener, this.callback));
            case DIAGNOSE_BUTTON:
                return (RecyclerView.ViewHolder) (new DiagnoseButtonHolder(inflater.inflate(R.layout.ui_component_diagnose_button_item, parent, false), this.listener, this.callback));
            default:
                throw new IllegalArgumentException("Invalid view type: " + type);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // All holders share ButtonHolder, but only a holder that has set registration, such as
        // ButtonUiRenderer, has an observer to remove.
        ButtonHolder buttonHolder = (ButtonHolder) holder;
        super.onViewRecycled(buttonHolder);
        if (buttonHolder.registration != null) {
            BillingProvider.getInstance(App.appContext).stateData.removeObserver(buttonHolder.registration);
        }

    }

    public ComponentAdapter(ComponentListener listener, ComponentCallback callback, ResourceManager r) {
        // setHasStableIds must be called before any observer is attached to the adapter, which the
        // constructor guarantees; it also obliges getItemId to return unique ids.
        this.setHasStableIds(true);
        this.listener = listener;
        this.callback = callback;
        this.items = new ArrayList<>();
    }

    /**
     * Base for every holder here. Besides the listener and callback, it holds billing-state
     * fields: registration is the observer added to the billing state data, subscription is the
     * state handed to pendingCallback on later binds, and pendingCallback is the consumer set by
     * the most recent bind.
     */
    public static abstract class ButtonHolder<T extends UiComponent> extends RecyclerView.ViewHolder {

        public final ComponentListener listener;
        public final ComponentCallback callback;
        public LiveDataObserver registration;
        public OperationState.ConnectionState subscription;
        public Consumer<OperationState.ConnectionState> pendingCallback;

        public abstract void bind(T component);

        public ButtonHolder(View view, ComponentListener listener, ComponentCallback callback) {
            super(view);
            this.listener = listener;
            this.callback = callback;
        }
    }
}
