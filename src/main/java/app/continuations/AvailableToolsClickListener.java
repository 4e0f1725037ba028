/*
 * Starts a follow-up vehicle operation when a tool is clicked on the available-tools screen: index
 * 0 starts a tire-pressure read, and any other index starts a full scan. Both branches build the
 * new operation from the checked-tools operation, start it through the activity's operation
 * service with a progress notification, and open the matching result screen.
 */
package app.continuations;

import android.content.Intent;
import android.view.View;

import com.velveria.carista.FullScanActivity;
import com.velveria.carista.R;
import com.velveria.carista.ShowAvailableToolsActivity;
import com.velveria.carista.TpmsActivity;
import com.velveria.carista.library.operation.CheckAvailableToolsOperation;
import com.velveria.carista.library.operation.FullScanOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.operation.ReadTpmsInfoOperation;

public final class AvailableToolsClickListener implements View.OnClickListener {
  public final CheckAvailableToolsOperation operation;

  public final ShowAvailableToolsActivity activity;
  public final int index;

  public AvailableToolsClickListener(ShowAvailableToolsActivity activity, CheckAvailableToolsOperation operation, int index) {
    this.index = index;
    this.activity = activity;
    this.operation = operation;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0: {
        ShowAvailableToolsActivity toolsActivity = this.activity;
        CheckAvailableToolsOperation checkAvailableToolsOperation = this.operation;

        toolsActivity.getClass();
        ReadTpmsInfoOperation tpmsOperation = new ReadTpmsInfoOperation(checkAvailableToolsOperation);
        Intent intent = new Intent(toolsActivity, TpmsActivity.class);
        // The runtime id extra is added before the intent is shared with the notification, so
        // tapping the notification and the direct start both carry the id the result screen uses
        // to find the operation.
        intent.putExtra("operation", tpmsOperation.getRuntimeId());
        toolsActivity.operationService.startOperation((Operation) tpmsOperation, toolsActivity.createProgressNotification(R.string.tpms_notification_read, intent));
        toolsActivity.startActivityWithTab(intent);
        break;
      }
      default: {
        ShowAvailableToolsActivity toolsActivity = this.activity;
        CheckAvailableToolsOperation checkAvailableToolsOperation = this.operation;

        toolsActivity.getClass();
        FullScanOperation fullScanOperation = new FullScanOperation(checkAvailableToolsOperation);
        Intent intent = new Intent(toolsActivity, FullScanActivity.class);
        // Same order as the tire-pressure branch: id extra, start with notification, then open the
        // screen.
        intent.putExtra("operation", fullScanOperation.getRuntimeId());
        toolsActivity.operationService.startOperation((Operation) fullScanOperation, toolsActivity.createProgressNotification(R.string.full_scan_in_progress, intent));
        toolsActivity.startActivityWithTab(intent);
        break;
      }
    }
  }
}
