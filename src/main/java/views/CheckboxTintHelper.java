/*
 * Records a check box's original tint, builds a solid error tint, and installs one checked-change
 * listener that forwards to the replaceable listener field.
 */
package views;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import com.velveria.carista.R;

import util.ColorProvider;

/**
 * The two tints of a check box (normal and error) and its checked-change listener.
 */
public final class CheckboxTintHelper {
    public final CompoundButton checkBox;
    public final ColorStateList normalTint;
    public final ColorStateList errorTint;
    public CompoundButton.OnCheckedChangeListener listener;

    public CheckboxTintHelper(CompoundButton checkBox, ColorProvider colors) {
        this.checkBox = checkBox;
        // Taken at construction, before this class changes anything; getButtonTintList may give
        // null.
        this.normalTint = checkBox.getButtonTintList();
        // Without a ColorProvider the colour comes from the box's own context.
        int error = colors != null ? colors.getColor(R.color.ux_red_error)
                : checkBox.getContext().getColor(R.color.ux_red_error);
        this.errorTint = ColorStateList.valueOf(error);
        checkBox.setOnCheckedChangeListener((button, checked) -> {
            // Read on each change, so listener can be set or replaced later; while it is null,
            // changes are ignored.
            if (listener != null) {
                listener.onCheckedChanged(button, checked);
            }
        });
    }
}
