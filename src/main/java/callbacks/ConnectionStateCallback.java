/*
 * accept recomputes a button's icon from each posted billing state. It casts target to the
 * button's renderer and argument to its component, then either sets the lock drawable or clears
 * the icon.
 */
package callbacks;

import androidx.core.content.ContextCompat;

import com.velveria.carista.R;
import com.velveria.carista.library.model.ui.ButtonUiComponent;

import app.ui.components.ButtonUiRenderer;
import app.vehicle.Consumer;
import billing.OperationState;

/**
 * Receivers of the billing connection state; kind selects which. Kind 4: a UI component button
 * (ButtonUiRenderer) shows the lock icon while its action is paid, not experimental and not
 * unlocked by the state (a click then shows the purchase prompt, ActionClickListener kind 13).
 */
public final class ConnectionStateCallback implements Consumer<OperationState.ConnectionState> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConnectionStateCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(OperationState.ConnectionState state) {
        ButtonUiRenderer holder = (ButtonUiRenderer) target;
        ButtonUiComponent component = (ButtonUiComponent) argument;
        // A missing state counts as locked; for example, a paid, non-experimental button shows the
        // lock until a state with unlocked true arrives, and an experimental one never shows it.
        boolean locked = component.paid && !component.experimental && (state == null || !state.unlocked);
        holder.button.setIcon(locked ? ContextCompat.getDrawable(holder.button.getContext(), R.drawable.lock) : null);
    }
}
