package com.velveria.carista;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.Operation;

import ba.PanelIds;

/**
 * Base of the older tool screens that show one model (a tool's state) in panels: it creates the
 * model, hands it the operations of the screen and shows the panels that the screen asks for.
 */
public abstract class ModelActivity<M extends ModelActivity.Model> extends OperationActivity {

    /**
     * The state of a tool screen: what it was opened with and what its operation reports. The
     * panels that show it listen for its changes.
     */
    public abstract static class Model {
        public interface Listener {
            void onModelChanged(Model model);
        }

        protected ModelActivity<?> activity;
        private Listener listener;

        /** Reads what the screen was opened with; false when the screen cannot work. */
        public abstract boolean init(Bundle extras);

        /** The screen's operation changed its state. */
        public abstract void onOperationState(Operation operation);

        public final void setListener(Listener listener) {
            this.listener = listener;
            if (listener != null) {
                listener.onModelChanged(this);
            }
        }

        protected final void notifyChanged() {
            if (listener != null) {
                listener.onModelChanged(this);
            }
        }

        /** Runs the operation for this screen and follows it. */
        protected final void run(Operation operation, int notificationTitleId) {
            java.util.List<android.content.Intent> intents = new java.util.ArrayList<>();
            intents.add(new android.content.Intent(activity.getIntent()));
            activity.runOperation(operation,
                    new com.velveria.carista.service.NotificationInfo(intents, 1, activity.getString(notificationTitleId)));
        }

        /** Finds an operation of the session by its runtime id, or null. */
        protected final Operation findOperation(String runtimeId) {
            return activity.service != null && runtimeId != null ? activity.service.findOperation(runtimeId) : null;
        }
    }

    public M model;
    private final SparseArray<View> panels = new SparseArray<>();

    public abstract Class<M> getModelClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            model = getModelClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + getModelClass(), e);
        }
        model.activity = this;
        Bundle extras = getIntent().getExtras();
        if (!model.init(extras != null ? extras : new Bundle())) {
            finish();
        }
    }

    /** The panel with the id, shown as this screen's content. */
    public View getPanel(int id) {
        View panel = panels.get(id);
        if (panel == null) {
            panel = PanelIds.create(this, id);
            panels.put(id, panel);
        }
        setContentView(panel);
        return panel;
    }

    @Override
    protected void handleOperationState(Operation operation) {
        // Errors that every operation can end with are shown here; the model shows the rest.
        if (State.isError(operation.getState()) && handleOperationError(operation)) {
            return;
        }
        model.onOperationState(operation);
    }
}
