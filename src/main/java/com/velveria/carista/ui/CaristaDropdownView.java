/*
 * Shows a list of strings as a drop-down and reports only the chosen position, through a
 * one-method listener in place of the framework's four-argument callback.
 */
package com.velveria.carista.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * A drop-down list of items; the chosen item's position goes to the item-selected listener.
 */
public class CaristaDropdownView extends Spinner {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public CaristaDropdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, items));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        // A null listener clears selection reporting. Otherwise the framework callback is wrapped
        // to pass on just the position.
        super.setOnItemSelectedListener(listener == null ? null : new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
