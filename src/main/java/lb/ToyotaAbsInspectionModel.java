/*
 * Holds the state of one ABS inspection run and reports it to its listener. init reads the tool
 * and the read operation id from the extras. start builds and runs the operation, and
 * onOperationState copies its state and progress back, with notifyChanged after each change.
 */
package lb;

import android.os.Bundle;

import com.velveria.carista.ModelActivity;
import com.velveria.carista.R;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.ToyotaAbsInspectionOperation;

/**
 * The Toyota ABS inspection tool: it puts the ABS unit into its inspection mode (with or without
 * the sensor inputs) and tells how it went.
 */
public class ToyotaAbsInspectionModel extends ModelActivity.Model {
    public Setting tool;
    public String readOperationId;
    public boolean includeInputs;
    public boolean started;
    public int state = State.NOT_STARTED;
    public int progress;

    @Override
    public boolean init(Bundle extras) {
        tool = extras.getParcelable("abs_tool");
        readOperationId = extras.getString("read_op");
        // Without an "abs_tool" parcelable, init returns false; a missing "read_op" leaves the id
        // null.
        return tool != null;
    }

    public boolean isRunning() {
        return started && !State.isFinished(state);
    }

    public void start(boolean includeInputs) {
        // A start while a run is still going is ignored, so its inputs choice stays as it was.
        if (isRunning()) {
            return;
        }
        this.includeInputs = includeInputs;
        Operation operation = new ToyotaAbsInspectionOperation(tool, includeInputs, findOperation(readOperationId));
        started = true;
        // The new run's state and zero progress are set before notifyChanged, so listeners stop
        // showing the previous finished result.
        state = operation.getState();
        progress = 0;
        notifyChanged();
        run(operation, R.string.toyota_abs_inspection_notification);
    }

    @Override
    public void onOperationState(Operation operation) {
        state = operation.getState();
        progress = operation.getProgress();
        notifyChanged();
    }
}
