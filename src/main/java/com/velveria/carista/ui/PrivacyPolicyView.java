/*
 * Builds a consent row with a checkbox and a text label, inflated through data binding and
 * attached to this view. Tapping the label ticks the box and reports true. Checkbox changes come
 * through the tint helper's listener and go to the same callback. setError switches the checkbox
 * between its error and normal tints and turns the label red on error.
 */
package com.velveria.carista.ui;

import views.BasePrivacyPolicyView;
import views.CheckboxTintHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.velveria.carista.R;

import util.CheckListener;
import util.ColorProvider;

import app.databinding.CheckBoxTextBinding;

public class PrivacyPolicyView extends BasePrivacyPolicyView {

    public final CheckBoxTextBinding binding;
    /**
     * Stays null until setOnCheckListener is called; both paths check for null, so events before
     * then are dropped.
     */
    public CheckListener<Boolean> checkListener = null;
    public ColorProvider colorResolver;
    public final CheckboxTintHelper tintHelper;

    public PrivacyPolicyView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);

        binding = DataBindingUtil.inflate(LayoutInflater.from(ctx), R.layout.privacy_policy_view, this, true);

        binding.textView.setOnClickListener(v -> {
            // Tapping the label only ever checks the box, never unchecks it.
            binding.checkBox.setChecked(true);
            if (checkListener != null) {
                checkListener.onCheck(true);
            }
        });

        tintHelper = new CheckboxTintHelper(binding.checkBox, colorResolver);

        tintHelper.listener = (button, checked) -> {
                    if (checkListener != null) {
                        checkListener.onCheck(checked);
                    }
                };
    }

    public void setError(boolean error) {
        if (error) {
            tintHelper.checkBox.setButtonTintList(tintHelper.errorTint);
        } else {
            tintHelper.checkBox.setButtonTintList(tintHelper.normalTint);
        }
        // The label colour is set only when error is true; clearing the error leaves it as it was.
        if (error) {
            binding.textView.setTextColor(colorResolver.getColor(R.color.ux_red_error));
        }

    }

    public void setOnCheckListener(CheckListener<Boolean> listener) {
        checkListener = listener;
    }
}
