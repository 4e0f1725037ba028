/*
 * Wraps an OperationViewModel and a kind number so one class can be both the guard and the action
 * of several view-model commands; the guard holds only while an operation is attached.
 */
package com.velveria.carista;

import app.vehicle.GuardAction;
import app.vehicle.GuardCondition;

/**
 * The guarded actions of OperationViewModel: kinds 0 and 1 are the
 * error panel's primary action (turn the connection hardware on again), 2 and 3 its secondary
 * action (close the screen), and 4 the device list's select button (connect).
 */
public final class OperationViewModelLambdas implements GuardCondition, GuardAction<Object> {
    public final OperationViewModel<?> model;
    public final int kind;

    public OperationViewModelLambdas(OperationViewModel<?> model, int kind) {
        this.model = model;
        this.kind = kind;
    }

    /** The actions run only while an operation is attached. */
    @Override
    public boolean isMet() {
        return model.attachedOperation != null;
    }

    @Override
    public void run(Object value) {
        // Only kinds 1, 3 and 4 act: a hardware request, a close request and a connection request;
        // any other kind, 0 and 2 included, does nothing here.
        switch (kind) {
            case 1:
                model.hardwareRequest.setEvent(true);
                break;
            case 3:
                model.requestClose(true);
                break;
            case 4:
                model.connectionRequest.setEvent(null);
                break;
            default:
                break;
        }
    }
}
