/*
 * Starts the chosen tool when its view is clicked. It builds a generic tool operation from the
 * available-tools operation and the tool's setting, then the intent for the tool screen. It starts
 * the operation on the communication service with a notice that carries that intent and the tool
 * name, and then opens the screen.
 */
package app.continuations;

import android.content.Intent;
import android.view.View;

import com.velveria.carista.GenericToolActivity;
import com.velveria.carista.ShowAvailableToolsActivity;
import com.velveria.carista.library.model.Setting;
import com.velveria.carista.library.operation.CheckAvailableToolsOperation;
import com.velveria.carista.library.operation.GenericToolOperation;
import com.velveria.carista.service.CommunicationService;

public final class ToolClickListener2 implements View.OnClickListener {

    public final ShowAvailableToolsActivity activity;
    public final CheckAvailableToolsOperation operation;
    public final Setting setting;
    /**
     * Name passed with the intent into the operation notice.
     */
    public final String toolName;

    public ToolClickListener2(ShowAvailableToolsActivity activity, CheckAvailableToolsOperation operation, Setting setting, String toolName) {
        this.activity = activity;
        this.operation = operation;
        this.setting = setting;
        this.toolName = toolName;
    }

    @Override
    public final void onClick(View view) {

        ShowAvailableToolsActivity activity1 = this.activity;
        CheckAvailableToolsOperation operation1 = operation;
        Setting toolSetting = setting;
        String toolName = this.toolName;
        GenericToolOperation toolOperation = new GenericToolOperation(operation1, toolSetting);
        // The same intent is used both in the service notice and for the launch below, so both
        // lead to the same tool screen.
        Intent startToolIntent = GenericToolActivity.createIntent(activity1, operation1, toolOperation, toolSetting);
        // The operation is handed to the service before the screen is launched.
        activity1.serviceConnector.startOperation(toolOperation, new CommunicationService.OperationNotice(startToolIntent, toolName));
        activity1.launchIntent(startToolIntent);
    }
}
