/*
 * Base view model that adds a busy flag and a no-internet error modal to ControllerViewModel. busy
 * is the same object as busyMutable, exposed for observers. setBusy and postBusy both push the
 * flag, with setBusy wrapping it in a ConsumableValue. showDialog builds the modal, routes its OK
 * click to the caller's Consumer through EventConsumer, and emits the modal on errorModalEvents.
 */
package com.velveria.carista;

import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.ConsumableValue;
import app.vehicle.Consumer;
import app.vehicle.SingleLiveEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.modal.ModalDialog;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseViewModel extends ControllerViewModel {

    public final SingleLiveEvent<Boolean> busyMutable = new SingleLiveEvent<>();
    public final SingleLiveEvent busy = busyMutable;

    public BaseViewModel(AppSharedPreferences appSharedPreferences, Session session, Log log) {
        super(appSharedPreferences, session, log);
    }

    public final void setBusy(boolean z) {
        busyMutable.setValue(new ConsumableValue<>(z));
    }

    public final void postBusy(boolean z) {
        app.vehicle.SingleLiveEventsKt.postEvent(this.busyMutable, z);
    }

    public final void showDialog(Consumer<ModalDialog> modalCallback) {
        ModalDialog.NoInternetModalBuilder builder = new ModalDialog.NoInternetModalBuilder();
        builder.addOkButton(new EventConsumer(modalCallback));
        ModalDialog modal = builder.build();
        errorModalEvents.setEvent(modal);
    }

    /**
     * Adapts a Consumer<ModalDialog> to the one-argument Kotlin function the modal button takes;
     * invoke casts its argument, rejects null, calls the consumer and returns Unit.
     */
    public static final class EventConsumer extends Lambda<Unit>
            implements Function1<Object, Unit> {

        public final Consumer<ModalDialog> consumer;

        public EventConsumer(Consumer<ModalDialog> consumer) {
            super(1);
            this.consumer = consumer;
        }

        @Override
        public final Unit invoke(Object modal) {
            ModalDialog modalDialog = (ModalDialog) modal;
            Intrinsics.checkNotNullParameter(modalDialog, "it");
            consumer.accept(modalDialog);
            return Unit.INSTANCE;
        }
    }
}
