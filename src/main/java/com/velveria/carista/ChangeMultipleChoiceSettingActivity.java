package com.velveria.carista;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velveria.carista.library.util.LibraryResourceManager;

import java.util.List;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.vehicle.ResourceManager;
import app.databinding.ChangeMultipleChoiceBinding;

/**
 * Changes a multiple-choice setting (ChangeSettingActivity.createIntent routes here).
 */
public class ChangeMultipleChoiceSettingActivity extends HiltViewModelActivity<ChangeMultipleChoiceSettingViewModel> {
    public ResourceManager host;
    public ChangeMultipleChoiceBinding binding;
    public ResourceManager resourceManager;

    /** The setting's choices; the chosen one is checked, and a tap chooses another. */
    public final class ChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckedTextView view = (CheckedTextView) LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Pair<Long, String> choice = choices().get(position);
            CheckedTextView view = (CheckedTextView) holder.itemView;
            view.setText(LibraryResourceManager.getStringRes(choice.second));
            ChangeMultipleChoiceSettingViewModel.State state = viewModel.stateData.getValue();
            view.setChecked(state != null && state.enabledValues.contains(choice.first));
            view.setOnClickListener(v -> {
                viewModel.selectValue(choice.first);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return viewModel.stateData.getValue() == null ? 0 : choices().size();
        }

        private List<Pair<Long, String>> choices() {
            return viewModel.stateData.getValue().interpretation.getPossibleValues();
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
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(new ChoiceAdapter());
        binding.button.setOnClickListener(v -> viewModel.saveSetting());
        binding.secondButton.setOnClickListener(v -> finish());
    }
}
