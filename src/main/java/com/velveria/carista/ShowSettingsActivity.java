/*
 * Shows the settings of one category, named in the "category" extra, as "name: value" lines taken
 * from a successful CheckSettingsOperation. A tap hands the setting, its current raw value and the
 * category to ShowSettingsClickListener. formatValue turns each raw value into text according to
 * the setting's interpretation. When settingTapped is set, onResume redraws the list from the
 * operation, so a value changed elsewhere shows on return.
 */
package com.velveria.carista;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.Interpretation;
import com.velveria.carista.library.model.MultipleChoiceInterpretation;
import com.velveria.carista.library.model.NumericalInterpretation;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.SettingCategory;
import com.velveria.carista.library.operation.CheckSettingsOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.util.LibraryResourceManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import app.continuations.InjectableActivityBase;
import app.continuations.ShowSettingsClickListener;
import app.vehicle.SettingFormatter;
import app.vehicle.VehicleInfoRepository;

/**
 * The settings of one category with their current values. A setting opens its change screen
 * (ChangeSettingActivity.createIntent); a changed value is read again when the screen returns.
 */
public class ShowSettingsActivity extends InjectableActivityBase {
    public static int defaultCode = -1;
    public VehicleInfoRepository car;
    /**
     * Read and cleared by onResume. While it is true, the next resume after a successful read
     * redraws the list.
     */
    public boolean settingTapped;
    public SettingCategory category;
    /**
     * Never null: showSettings falls back to an empty array, and the click handler indexes it by
     * list position.
     */
    public Setting[] settings = new Setting[0];
    public ListView listView;
    public ArrayAdapter<String> listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // valueOf throws when the extra is missing or names no constant, so callers must pass the
        // exact name of a SettingCategory.
        category = SettingCategory.valueOf(getIntent().getStringExtra("category"));
        setContentView(R.layout.show_settings_activity);
        listView = findViewById(R.id.tools_list);
        listAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Cast at tap time, so the operation in place by then must be a settings check.
            CheckSettingsOperation op = (CheckSettingsOperation) operation;
            Setting setting = settings[position];
            new ShowSettingsClickListener(this, setting, op, op.getSettingValue(setting), category).onClick(view);
        });
        restoreOperation(savedInstanceState);
    }

    @Override
    public void onOperationUpdate(Operation operation) {
        if (operation.getState() == State.SUCCESS) {
            showSettings((CheckSettingsOperation) operation);
        }
    }

    /** Lists each setting as "name: value". */
    public final void showSettings(CheckSettingsOperation op) {
        // A category the operation has no entry for shows an empty list instead of failing.
        Setting[] found = op.getAvailableItems().get(category);
        settings = found != null ? found : new Setting[0];
        listAdapter.clear();
        for (Setting setting : settings) {
            String name = getString(LibraryResourceManager.getStringRes(setting.getNameResId()));
            listAdapter.add(name + ": " + formatValue(setting, op.getSettingValue(setting)));
        }
        showView(contentContainer);
    }

    /** The value as the user reads it: the choice's name, the number with its unit, or the text. */
    public final String formatValue(Setting setting, byte[] value) {
        // A setting without a value is listed as its name followed by ": " and nothing else.
        if (value == null) {
            return "";
        }
        Interpretation interpretation = setting.getInterpretation();
        if (interpretation instanceof MultipleChoiceInterpretation) {
            // The bytes become one number so that it can be compared with each choice's key. If no
            // choice matches, the bare number is shown; for example, raw 7 against choices 0 and 1
            // shows "7".
            long raw = ChangeMultipleChoiceSettingViewModel.toLong(value);
            for (Pair<Long, String> choice : ((MultipleChoiceInterpretation) interpretation).getPossibleValues()) {
                // The Long key is unboxed for this comparison, so the keys are compared by value,
                // not by identity.
                if (choice.first == raw) {
                    return getString(LibraryResourceManager.getStringRes(choice.second));
                }
            }
            return String.valueOf(raw);
        } else if (interpretation instanceof NumericalInterpretation) {
            return SettingFormatter.formatValue(this, (NumericalInterpretation) interpretation, value);
        }
        // Any other interpretation is shown as UTF-8 text, with leading and trailing spaces and
        // control characters removed by trim.
        return new String(value, StandardCharsets.UTF_8).trim();
    }

    /**
     * Exposes startActivityForResultWithTab, taking the request code first.
     */
    public final void launchForResult(int requestCode, Intent intent) {
        startActivityForResultWithTab(requestCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a change: the values are shown again as the operation now holds them.
        if (settingTapped && operation != null && operation.getState() == State.SUCCESS) {
            // Cleared before redrawing, so later resumes without a new tap leave the list alone.
            settingTapped = false;
            showSettings((CheckSettingsOperation) operation);
        }
    }
}
