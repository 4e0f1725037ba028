package com.velveria.carista;

import com.velveria.carista.library.operation.Operation;

import app.vehicle.GuardAction;
import app.vehicle.GuardCondition;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The guarded actions and the operation observer of OperationViewModel: kinds 0 and 1 are the
 * error panel's primary action (turn the connection hardware on again), 2 and 3 its secondary
 * action (close the screen), 4 the device list's select button (connect), and 5 observes the
 * attached operation's rich state.
 */
public final class OperationViewModelLambdas implements GuardCondition, GuardAction<Object>, Function1<Object, Unit> {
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

    @Override
    public Unit invoke(Object value) {
        Operation.RichState richState = (Operation.RichState) value;
        model.handleOperationResult(richState.general.state, richState);
        return Unit.INSTANCE;
    }
}
