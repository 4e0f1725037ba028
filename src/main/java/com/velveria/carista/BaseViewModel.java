package com.velveria.carista;

import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import common.Event;
import common.ModalCallback;
import app.vehicle.SingleLiveEvent;
import core.EmptyResult;
import functions.ClickCallback;
import app.modal.ModalDialog;
import runtime.FunctionBase;
import runtime.IntentsKt;

/**
 * Adds a busy flag and a no-internet error modal to the base controller view model.
 */
public abstract class BaseViewModel extends ControllerViewModel {

    public final SingleLiveEvent<Boolean> busyMutable = new SingleLiveEvent<>();
    public final SingleLiveEvent busy = busyMutable;

    public BaseViewModel(AppSharedPreferences appSharedPreferences, Session session, Log log) {
        super(appSharedPreferences, session, log);
    }

    public final void setBusy(boolean z) {
        // setValue must be called on the main thread; use postBusy from background threads.
        busyMutable.setValue(z);
    }

    public final void postBusy(boolean z) {
        // postBusy wraps the flag in an Event, unlike setBusy, so observers must handle both the
        // raw Boolean and the Event form.
        this.busyMutable.postValue(new Event<>(z));
    }

    /**
     * The given callback runs when the user taps OK on the no-internet modal; the modal is
     * delivered through errorModalEvents.
     */
    public final void showDialog(ModalCallback<ModalDialog> modalCallback) {
        ModalDialog.NoInternetModalBuilder builder = new ModalDialog.NoInternetModalBuilder();
        builder.addOkButton(new EventConsumer(modalCallback));
        ModalDialog modal = builder.build();
        errorModalEvents.setValue(modal);
    }

    /**
     * Adapts a ModalCallback to the click callback type, passing the clicked modal through.
     */
    public static final class EventConsumer extends FunctionBase
            implements ClickCallback {

        public final ModalCallback<ModalDialog> consumer;

        public EventConsumer(ModalCallback<ModalDialog> consumer) {
            super(1);
            this.consumer = consumer;
        }

        @Override
        public final Object invoke(Object modal) {
            ModalDialog modalDialog = (ModalDialog) modal;
            IntentsKt.checkNotNullParameter(modalDialog, "it");
            consumer.accept(modalDialog);
            return EmptyResult.INSTANCE;
        }
    }
}
