/*
 * Binds a diagnose button component to a plain Button: its label from a text resource, its enabled
 * flag, and a click listener built from the holder and the component. Unlike ButtonUiRenderer, it
 * never sets registration, so recycling finds no observer to remove.
 */
package app.ui.components;

import android.view.View;
import android.widget.Button;

import com.velveria.carista.R;
import com.velveria.carista.library.model.ui.DiagnoseButtonUiComponent;
import com.velveria.carista.library.model.ui.UiComponent;
import com.velveria.carista.library.util.LibraryResourceManager;

import app.clicks.ActionClickListener;

public final class DiagnoseButtonHolder extends ComponentAdapter.ButtonHolder {

    public final Button button;

    @Override
    public void bind(UiComponent c) {
        // The cast throws ClassCastException if another component type is routed here; the
        // DIAGNOSE_BUTTON case in onCreateViewHolder keeps the types matched.
        final DiagnoseButtonUiComponent buttonComponent = (DiagnoseButtonUiComponent) c;
        this.button.setText(LibraryResourceManager.getText(buttonComponent.nameResId));
        this.button.setEnabled(buttonComponent.isEnabled);
        // Each bind replaces the previous listener, so a recycled view's clicks refer to the
        // current component.
        this.button.setOnClickListener((new ActionClickListener(14, this, buttonComponent)));
    }

    public DiagnoseButtonHolder(View view, ComponentListener listener, ComponentCallback callback) {
        super(view, listener, callback);
        this.button = (Button) view.findViewById(R.id.button);
    }

    public static final int viewType = 0;
}
