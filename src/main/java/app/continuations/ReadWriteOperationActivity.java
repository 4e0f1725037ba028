/*
 * Base for activities that run one read operation and optionally one write operation through the
 * communication session. Progress, completion and errors are routed by which of the two an update
 * belongs to. onCreate resolves both operations by runtime id from the saved state or the launch
 * intent, and onSaveInstanceState writes the ids back so a recreated activity finds the same
 * operations. Subclasses supply the progress views and the finished and error callbacks.
 */
package app.continuations;

import android.os.Bundle;

import com.velveria.carista.CommunicationActivity;
import com.velveria.carista.R;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.util.Log;

public abstract class ReadWriteOperationActivity<ReadOpType extends Operation, WriteOpType extends Operation> extends CommunicationActivity {
    public ReadOpType readOperation;
    public WriteOpType writeOperation;
    /**
     * Carried across recreation under dirty_input_key.
     */
    public boolean dirtyInput;

    @Override
    public final boolean shouldCloseOnError() {
        // Errors close the screen only for read operations; a failed write leaves it open, and
        // with no current operation the result is false.
        return operation != null && !isWriteOperation(operation);
    }

    @Override
    public final boolean shouldDetachOnFinish(Operation operation) {
        return isWriteOperation(operation);
    }

    @Override
    public final int getDefaultDetailsId() {
        return R.string.common_progress_details;
    }

    /**
     * Matching is by runtime id, not object identity, so another object with the write's id still
     * counts as the write. With no pending write, every operation is treated as a read.
     */
    public final boolean isWriteOperation(Operation operation) {
        return writeOperation != null &&
                operation.getRuntimeId().equals(writeOperation.getRuntimeId());
    }

    @Override
    public final int getProgressMessageId(Operation operation) {
        int progressMessageId;
        // Asking for the message id also shows the matching progress view as a side effect.
        if (isWriteOperation(operation)) {
            showWriteProgress();
            progressMessageId = R.string.change_setting_in_progress;
        } else {
            showReadProgress();
            progressMessageId = R.string.read_in_progress;
        }
        return progressMessageId;
    }

    @Override
    public final void onOperationUpdate(Operation operation) {
        int state = operation.getState();
        // State -1001 is tested first, so it goes to onOperationError even if State.isError would
        // also match it.
        if (-1001 == state) {
            onOperationError(state);
        } else if (State.isError(state)) {
            handleError(operation);
        } else {
            // Only SUCCESS triggers a finished callback; other non-error states just fall through
            // to the check below.
            if (state == State.SUCCESS) {
                if (isWriteOperation(operation)) {
                    onWriteFinished();
                } else {
                    onReadFinished();
                }
            }
            // Clearing writeOperation once the write finishes makes later updates route as reads
            // and keeps its id out of the saved state.
            if (State.isFinished(state) && isWriteOperation(operation)) {
                writeOperation = null;
            }
        }
    }

    public abstract void showReadProgress();

    public abstract void showWriteProgress();

    public abstract void onReadFinished();

    public abstract void onOperationError(int operationState);

    public abstract void onWriteFinished();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the intent, so after recreation the launch extras are
        // ignored.
        String readOpId = savedInstanceState != null ?
                savedInstanceState.getString("read_operation") :
                getIntent().getStringExtra("read_operation");
        readOperation = readOpId == null ? null : (ReadOpType) session3.getOperation(readOpId);
        // If the read_operation id is missing or the session returns nothing for it, the generic
        // operation key is tried in the same saved-state-then-intent order.
        if (readOperation == null) {
            // Fall back to the generic operation extra
            String opId = savedInstanceState != null ?
                    savedInstanceState.getString("operation") :
                    getIntent().getStringExtra("operation");
            readOperation = opId == null ? null : (ReadOpType) session3.getOperation(opId);
        }
        // Without a read operation the activity finishes, and returning skips the write lookup.
        if (readOperation == null) {
            Log.w("EditorActivity started, but there's no corresponding read operation extra");
            finish();
            return;
        }

        // The write operation is optional; a missing id leaves it null.
        String writeOpId = savedInstanceState != null ?
                savedInstanceState.getString("write_operation") :
                getIntent().getStringExtra("write_operation");
        writeOperation = writeOpId == null ? null : (WriteOpType) session3.getOperation(writeOpId);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the flag written by onSaveInstanceState; a missing key reads as false.
        dirtyInput = savedInstanceState.getBoolean("dirty_input_key");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runtime ids are saved, not objects, so onCreate can look the operations up again in the
        // session after recreation.
        outState.putString("read_operation", readOperation.getRuntimeId());
        if (writeOperation != null) {
            outState.putString("write_operation", writeOperation.getRuntimeId());
        }
        outState.putBoolean("dirty_input_key", dirtyInput);
    }
}
