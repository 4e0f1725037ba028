/*
 * Static helpers that apply visibility, text, enabled state and click handlers to views. Most
 * click helpers funnel into setClickAction, which wraps a GuardedCommand in an OnClickAction or
 * clears the listener when the command is null.
 */
package app.vehicle;

import android.view.View;
import android.widget.TextView;

public final class ViewBindingAdapters {

    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setClickListener(View view, GuardedCommand onClick) {
        // Wraps the command without a null test. Action code 1 takes the same path as 0 in
        // OnClickAction.
        view.setOnClickListener(new OnClickAction(onClick, 1));
    }

    // ClickAction is a View.OnClickListener; a null action clears the click.
    public static void setClickListener(View view, ClickAction onClick) {
        view.setOnClickListener(onClick);
    }

    public static void setClickAction(View view, GuardedCommand action) {
        // A null action removes the listener rather than installing one that does nothing.
        view.setOnClickListener(action == null ? null : new OnClickAction(action, 0));
    }

    /**
     * This and the next helpers all delegate to setClickAction; the parameter names do not change
     * what gets bound.
     */
    public static void setCommand(View view, GuardedCommand command) {
        setClickAction(view, command);
    }

    public static void bindAction(View view, GuardedCommand action) {
        setClickAction(view, action);
    }

    public static void bindButton(View button, GuardedCommand state) {
        setClickAction(button, state);
    }

    public static void setLiveData(View view, GuardedCommand link) {
        setClickAction(view, link);
    }

    public static void setTint(View view, GuardedCommand tint) {
        setClickAction(view, tint);
    }

    public static void setText(TextView view, CharSequence text) {
        // Skips setText when the content is equal, avoiding a redundant update and the text-change
        // callbacks it would fire.
        if (!android.text.TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }

    // A string resource id; 0 (no resource) clears the text.
    public static void setText(TextView view, int textRes) {
        if (textRes == 0) {
            view.setText(null);
        } else {
            view.setText(textRes);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    // Disabled views stay visible but dimmed.
    public static void setEnabledState(View view, boolean enabled) {
        view.setEnabled(enabled);
        // A disabled view is drawn at half opacity, and enabling it restores full opacity.
        view.setAlpha(enabled ? 1f : 0.5f);
    }

    // A loading button takes no clicks.
    public static void setLoading(View button, boolean loading) {
        // Only the enabled state changes; visibility and alpha are left as they were.
        button.setEnabled(!loading);
    }

}
