/*
 * Shows the setting's choices in a RecyclerView driven by a selection tracker. ViewFactory maps
 * rows to choice values, ViewBinder finds the row under a touch, ValueListener limits the
 * selection to one value, and ActivityListener forwards each selection to the view model. The
 * options list belongs to the adapter, and every helper reaches it by casting list.getAdapter() to
 * OptionsAdapter, so the list must hold that adapter while selection runs.
 */
package com.velveria.carista;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.library.util.LibraryResourceManager;

import java.util.List;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.continuations.BindingObserver;
import app.vehicle.ResourceManager;
import app.databinding.ChangeMultipleChoiceBinding;

/**
 * Changes a multiple-choice setting (ChangeSettingActivity.createIntent routes here).
 */
public class ChangeMultipleChoiceSettingActivity extends HiltViewModelActivity<ChangeMultipleChoiceSettingViewModel> {
    public ResourceManager host;
    public ChangeMultipleChoiceBinding binding;
    public final LinkTracker linkTracker = new LinkTracker();
    public ResourceManager resourceManager;

    /**
     * The setting's choices as the selection tracker shows them (BindingObserver kind 1): a row is
     * checked while the tracker has its value selected.
     */
    public static final class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Each pair is a choice value and the string that LibraryResourceManager.getStringRes
         * resolves; the value also serves as the row's selection key.
         */
        public final List<Pair<Long, String>> options;
        public final ResourceManager resourceManager;
        /**
         * Null until a tracker is attached; until then every row binds unchecked.
         */
        public SelectionTracker<Long> selection;

        public OptionsAdapter(List<Pair<Long, String>> options, ResourceManager resourceManager) {
            this.options = options;
            this.resourceManager = resourceManager;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckedTextView view = (CheckedTextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Pair<Long, String> option = options.get(position);
            CheckedTextView view = (CheckedTextView) holder.itemView;
            // The label takes two lookups: the option's string to a resource id, then that id to
            // text.
            view.setText(resourceManager.getString(LibraryResourceManager.getStringRes(option.second)));
            view.setChecked(selection != null && selection.isSelected(option.first));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }

    /** The selection keys of the list: each row's choice value. */
    public static final class ViewFactory extends ItemKeyProvider<Long> {
        public final RecyclerView list;

        public ViewFactory(RecyclerView list) {
            // SCOPE_MAPPED tells the tracker that this provider can give keys for every position,
            // not only for rows currently bound to views.
            super(ItemKeyProvider.SCOPE_MAPPED);
            this.list = list;
        }

        @Override
        public Long getKey(int position) {
            return ((OptionsAdapter) list.getAdapter()).options.get(position).first;
        }

        @Override
        public int getPosition(Long key) {
            List<Pair<Long, String>> options = ((OptionsAdapter) list.getAdapter()).options;
            for (int i = 0; i < options.size(); i++) {
                // Keys are compared with equals, because boxed Longs outside the small cache are
                // distinct objects.
                if (options.get(i).first.equals(key)) {
                    return i;
                }
            }
            // A key that is no longer among the options maps to NO_POSITION.
            return RecyclerView.NO_POSITION;
        }
    }

    /** Finds the choice row under a touch. */
    public static final class ViewBinder extends ItemDetailsLookup<Long> {
        public final RecyclerView list;

        public ViewBinder(RecyclerView list) {
            this.list = list;
        }

        @Override
        public ItemDetails<Long> getItemDetails(MotionEvent e) {
            View view = list.findChildViewUnder(e.getX(), e.getY());
            if (view == null) {
                // A touch between or outside rows returns null, so the tracker ignores it.
                return null;
            }
            final int position = list.getChildAdapterPosition(view);
            // A child that is being removed or is not yet laid out has no adapter position, so it
            // is ignored too.
            if (position == RecyclerView.NO_POSITION) {
                return null;
            }
            // The key is read once here, so the returned details stay fixed even if the list
            // changes later.
            final Long key = ((OptionsAdapter) list.getAdapter()).options.get(position).first;
            return new ItemDetails<Long>() {
                @Override
                public int getPosition() {
                    return position;
                }

                @Override
                public Long getSelectionKey() {
                    return key;
                }
            };
        }
    }

    /**
     * One value at a time: choosing a value lets the previous one go, and the chosen value cannot
     * be unchosen (another one is chosen instead).
     */
    public final class ValueListener extends SelectionTracker.SelectionPredicate<Long> {
        @Override
        public boolean canSetStateForKey(Long key, boolean nextState) {
            // Returning nextState allows selecting and refuses deselecting, both by key and by
            // position.
            return nextState;
        }

        @Override
        public boolean canSetStateAtPosition(int position, boolean nextState) {
            return nextState;
        }

        @Override
        public boolean canSelectMultiple() {
            return false;
        }
    }

    /** Hands each chosen value to the view model. */
    public static final class ActivityListener extends SelectionTracker.SelectionObserver<Long> {
        public final ChangeMultipleChoiceSettingActivity activity;

        public ActivityListener(ChangeMultipleChoiceSettingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemStateChanged(Long key, boolean selected) {
            // The tracker also reports the previous choice being cleared; those false events are
            // skipped, so the view model sees each new value once.
            if (selected) {
                activity.viewModel.selectValue(key);
            }
        }
    }

    @Override
    public Class<ChangeMultipleChoiceSettingViewModel> getViewModelClass() {
        return ChangeMultipleChoiceSettingViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindLayout((inflater, parent) -> DataBindingUtil.inflate(inflater, R.layout.change_multiple_choice_setting_activity, parent, false));
        binding.setViewModel(viewModel);
        resourceManager = host;
        // A RecyclerView shows no rows without a layout manager, so one is set before any state
        // arrives.
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        viewModel.state.observe(this, new BindingObserver(this, binding, 1));
        // The main button runs the view model's unlockLauncher listener; the second button just
        // closes the screen.
        binding.button.setOnClickListener(viewModel.unlockLauncher);
        binding.secondButton.setOnClickListener(v -> finish());
    }
}
