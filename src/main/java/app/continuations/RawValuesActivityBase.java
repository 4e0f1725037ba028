/*
 * Base screen for viewing and editing the raw bytes at one address. Subclasses turn the user's
 * input into bytes and display read results, and this class drives the read and write operations.
 * The address must come from the launching intent. Saving wraps the input in a write operation
 * built on the current read, starts it through the session, and attaches to it.
 */
package app.continuations;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velveria.carista.R;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.ReadRawValuesOperation;
import com.velveria.carista.library.operation.WriteRawValuesOperation;
import com.velveria.carista.service.CommunicationService;
import com.velveria.carista.util.Log;

import java.util.LinkedHashMap;

public abstract class RawValuesActivityBase extends BaseOperationActivity<ReadRawValuesOperation, WriteRawValuesOperation> {
    /**
     * Set once in onCreate from the raw_address extra. It is the key for both the read lookup and
     * the map that gets written.
     */
    public long rawAddress;

    @Override
    public final void showReadProgress() {
    }

    @Override
    public final void showWriteProgress() {
    }

    public abstract byte[] readInput();

    @Override
    public final void onReadFinished() {
        // Looks up the read result by the boxed address, so the keys of the raw values map must be
        // Long values.
        writeResult((byte[]) ((ReadRawValuesOperation) readOperation).getRawValues().get(Long.valueOf(this.rawAddress)));
    }

    @Override
    public final void onOperationError(int code) {
        showErrorDialog(R.string.error_validation, code);
    }

    public abstract void writeResult(byte[] value);

    @Override
    public final void onWriteFinished() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent().hasExtra("raw_address")) {
            this.rawAddress = getIntent().getLongExtra("raw_address", -1);
            return;
        }
        // Without the extra, the activity fails at creation rather than running with no address.
        throw new IllegalArgumentException("A raw address must be passed in");
    }

    public void onSaveClicked(View view) {
        byte[] readInput = readInput();
        // readInput returns null for input it cannot use, and the save is then dropped before any
        // operation exists.
        if (readInput == null) {
            Log.e("User entered invalid input. Abort mission.");
            return;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(Long.valueOf(this.rawAddress), readInput);
        this.writeOperation = new WriteRawValuesOperation(linkedHashMap, this.readOperation);
        // Copies the launching intent, so raw_address and the other extras travel along with the
        // three operation ids.
        Intent intent = new Intent(getIntent());
        intent.putExtra("operation", this.writeOperation.getRuntimeId());
        intent.putExtra("write_operation", this.writeOperation.getRuntimeId());
        intent.putExtra("read_operation", this.readOperation.getRuntimeId());
        Operation operation = this.writeOperation;
        CommunicationService.OperationNotice progressInfo = createServiceRequest(R.string.change_setting_in_progress, intent);
        session.startOperation(operation, progressInfo);
        // The operation was just started, so failing to attach to it is thrown as an illegal
        // state.
        if (!attachOperation(operation.getRuntimeId())) {
            throw new IllegalStateException("Can't attach to just executed operation: " + operation);
        }
    }
}
