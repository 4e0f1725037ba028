/*
 * Lists the freeze frame records of one trouble code. onCreate binds the view model and attaches
 * an ItemAdapter to codesList. It maps the view model's result through FreezeFrameDataMapper into
 * rows that LiveDataObserver loads into that adapter. The rows are Header and FreezeFrameSettings
 * items, and both are shown as plain text taken from toString. It also observes shareText and
 * passes each text to IntentUtils.shareText together with this activity.
 */
package com.velveria.carista;

import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.velveria.carista.library.model.FreezeFrameElement;
import java.util.ArrayList;
import java.util.List;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.FreezeFrameDataBinding;

/**
 * Freeze frame data of one trouble code.
 */
public class FreezeFrameDataActivity extends app.continuations.HiltInjectedActivity<FreezeFrameDataViewModel> {
    public static int DEFAULT_VALUE = -1;
    public FreezeFrameDataBinding binding;

    /** A row of the frame list: a record's header, or one of its values. */
    public abstract static class Item {
        public static final class Header extends Item {
            public final String title;

            public Header(String title) {
                this.title = title;
            }

            /**
             * This text is what the list shows as the header row.
             */
            @Override
            public String toString() {
                return title;
            }
        }

        public static final class FreezeFrameSettings extends Item {
            public final FreezeFrameElement element;
            /**
             * toString does not read isObd2; the flag only travels with the value.
             */
            public final boolean isObd2;

            public FreezeFrameSettings(FreezeFrameElement element, boolean isObd2) {
                this.element = element;
                this.isObd2 = isObd2;
            }

            /**
             * Looks up the element's name resource and renders its value through its
             * interpretation, giving rows of the form "name: value".
             */
            @Override
            public String toString() {
                return com.velveria.carista.library.util.LibraryResourceManager.getString(element.nameResId) + ": "
                        + com.velveria.carista.library.model.InterpretationVisualizer.getVisualValue(element.interpretation, element.value);
            }
        }
    }

    /** The frame list (LiveDataObserver kind 8 replaces its items). */
    public static final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * LiveDataObserver kind 8 fills this list; getItemCount and onBindViewHolder read it
         * directly.
         */
        public final List<Item> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Every row
            // is a bare TextView made in code, whatever the viewType.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        /**
         * Headers and values differ only in their text, since both go through toString.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position).toString());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    public Class<FreezeFrameDataViewModel> getViewModelClass() {
        return FreezeFrameDataViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setContentBinding((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.freeze_frame_data_activity, parent, false));
        binding.setViewModel(viewModel);
        // The records, each under its header (FreezeFrameDataMapper 1), fill the list (LiveDataObserver 8).
        ItemAdapter adapter = new ItemAdapter();
        // The adapter starts empty and is filled only by the observer below.
        binding.codesList.setAdapter(adapter);
        // Transformations.map emits only once result has a value, and the observer is tied to this
        // activity's lifecycle.
        androidx.lifecycle.Transformations.map(viewModel.result, new app.continuations.FreezeFrameDataMapper(viewModel, 1)).observe(this, new app.continuations.LiveDataObserver(adapter, 8));
        viewModel.shareText.observe(this, (app.vehicle.Consumer<String>) text -> support.IntentUtils.shareText(this, text)); // the icon's records (FreezeFrameActionHandler 2)
    }
}
