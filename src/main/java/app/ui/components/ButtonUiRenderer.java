/*
 * Binds a button component to a Material button: its label from a string resource, its enabled
 * flag, and a click listener built from the holder and the component. Each bind also stores a
 * connection-state consumer in pendingCallback. The first bind registers an observer on the
 * billing provider's state data. Later binds pass the stored subscription state straight to the
 * new consumer.
 */
package app.ui.components;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.velveria.carista.App;
import com.velveria.carista.R;
import com.velveria.carista.library.model.ui.ButtonUiComponent;
import com.velveria.carista.library.model.ui.UiComponent;
import com.velveria.carista.library.util.LibraryResourceManager;

import app.clicks.ActionClickListener;
import app.continuations.LiveDataObserver;
import billing.BillingProvider;
import callbacks.ConnectionStateCallback;

public final class ButtonUiRenderer extends ComponentAdapter.ButtonHolder {

    public final MaterialButton button;

    @Override
    public void bind(final UiComponent c) {
        final ButtonUiComponent buttonComponent = (ButtonUiComponent) c;
        this.button.setText(LibraryResourceManager.getString(buttonComponent.textResId));
        this.button.setEnabled(buttonComponent.enabled);
        this.button.setOnClickListener((new ActionClickListener(13, this, buttonComponent)));
        // Overwrites the consumer stored by any earlier bind of this holder.
        ConnectionStateCallback callback = new ConnectionStateCallback(4, this, buttonComponent);
        this.pendingCallback = callback;
        // registration is null only until the first bind, so one holder registers at most one
        // observer.
        if (this.registration == null) {
            LiveDataObserver subscription = new LiveDataObserver(this, 17);
            this.registration = subscription;
            // observeForever is not tied to a lifecycle, so the observer stays attached until
            // ComponentAdapter.onViewRecycled removes it.
            BillingProvider.getInstance(App.appContext).stateData.observeForever(subscription);
        } else {
            callback.accept(this.subscription);
        }

    }

    public ButtonUiRenderer(View view, ComponentListener listener, ComponentCallback callback) {
        super(view, listener, callback);
        this.button = view.findViewById(R.id.button);
    }

    public static final int viewType = 0;
}
