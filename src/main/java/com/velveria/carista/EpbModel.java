/*
 * Keeps the parking-brake screen's state. init reads the tool and the id of the earlier read
 * operation from the extras, and run starts one action at a time as an operation linked to that
 * read operation. onOperationState copies each reported state and progress and calls
 * notifyChanged, as run does when it starts.
 */
package com.velveria.carista;

import android.os.Bundle;

import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.EpbAction;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.model.vagcan.VagCanParkingBrakeTool;
import com.velveria.carista.library.operation.EpbOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.ReadValuesOperation;
import com.velveria.carista.library.operation.VagCanParkingBrakeToolOperation;

/**
 * The electronic parking brake tool: it opens the brakes for a pad change or for maintenance,
 * cycles them or closes them, and tells how the last action went.
 */
public class EpbModel extends ModelActivity.Model {
    public Setting tool;
    public String readOperationId;
    /** The action that runs or ran last, or null. */
    public EpbAction action;
    public int state = State.NOT_STARTED;
    public int progress;

    @Override
    public boolean init(Bundle extras) {
        tool = extras.getParcelable("epb_tool");
        readOperationId = extras.getString("read_op");
        // init returns false if either extra is missing.
        return tool != null && readOperationId != null;
    }

    /** Whether the tool offers more than opening and closing for a pad change. */
    public boolean supportsExtraFeatures() {
        return EpbOperation.supportsExtraFeatures(tool);
    }

    public boolean isRunning() {
        return action != null && !State.isFinished(state);
    }

    public void run(EpbAction action) {
        // Only one action runs at a time; a call while the last action is unfinished is ignored.
        if (isRunning()) {
            return;
        }
        Operation parent = findOperation(readOperationId);
        Operation operation;
        // The VagCanParkingBrakeTool path needs its parent to be a ReadValuesOperation; otherwise,
        // even for that tool, the generic EpbOperation is used.
        if (tool instanceof VagCanParkingBrakeTool && parent instanceof ReadValuesOperation) {
            operation = new VagCanParkingBrakeToolOperation(tool,
                    VagCanParkingBrakeToolOperation.Type.values()[action.ordinal()], (ReadValuesOperation) parent);
        } else {
            operation = new EpbOperation(tool, action, parent);
        }
        this.action = action;
        // State and progress are reset before the operation runs, so the screen shows the new
        // action at once.
        state = operation.getState();
        progress = 0;
        notifyChanged();
        run(operation, R.string.epb_notification);
    }

    @Override
    public void onOperationState(Operation operation) {
        state = operation.getState();
        progress = operation.getProgress();
        notifyChanged();
    }
}
