/*
 * Handles two dialog callbacks of the setting categories screen, with kind choosing which one.
 * Kind 0 tracks a cancel action, dismisses the dialog and finishes the activity. Any other kind
 * does the same under a collect action, then starts a debug info collection operation built on the
 * activity's parent operation and opens its screen.
 */
package app.continuations;

import android.content.Intent;

import com.velveria.carista.CollectDebugInfoActivity;
import com.velveria.carista.ShowSettingCategoriesActivity;
import com.velveria.carista.library.operation.CollectDebugInfoOperation;
import com.velveria.carista.library.operation.Operation;

import app.modal.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowSettingCategoriesClickHandler implements Function1 {
    public final ShowSettingCategoriesActivity activity;
    /**
     * 0 selects the cancel path, and any other value selects the debug collection path.
     */
    public final int kind;

    public ShowSettingCategoriesClickHandler(ShowSettingCategoriesActivity showSettingCategoriesActivity, int kind) {
        this.kind = kind;
        this.activity = showSettingCategoriesActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    ShowSettingCategoriesActivity showSettingCategoriesActivity = this.activity;
                    ModalDialog modalDialog = (ModalDialog) obj;
                    showSettingCategoriesActivity.trackAction("cancel");
                    modalDialog.dismiss();
                    // After this the activity is finishing, so the cancel path ends here.
                    showSettingCategoriesActivity.finish();
                    return Unit.INSTANCE;
                }
            default:
                {
                    ShowSettingCategoriesActivity showSettingCategoriesActivity = this.activity;
                    ModalDialog modalDialog = (ModalDialog) obj;
                    showSettingCategoriesActivity.trackAction("collect_dd");
                    modalDialog.dismiss();
                    showSettingCategoriesActivity.finish();
                    // The activity is already finishing, but the steps below still use it as a
                    // context and for its services.
                    Operation<CollectDebugInfoOperation.RichState> operation = new CollectDebugInfoOperation(showSettingCategoriesActivity.parentOperation);
                    Intent intent = new Intent(showSettingCategoriesActivity, CollectDebugInfoActivity.class);
                    // The intent carries only the operation's runtime id, under the operation key,
                    // not the operation itself.
                    intent.putExtra("operation", operation.getRuntimeId());
                    // The operation starts under a notification built from the debug collection
                    // text and this same intent, and only then is the screen launched.
                    showSettingCategoriesActivity.operationService.start(operation, showSettingCategoriesActivity.buildNotification(com.velveria.carista.R.string.debug_collect_data_notification, intent));
                    showSettingCategoriesActivity.launch(intent);
                    return Unit.INSTANCE;
                }
        }
    }
}
