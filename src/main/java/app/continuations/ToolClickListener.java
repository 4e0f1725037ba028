/*
 * Handles clicks on the available-tools screen, with two actions chosen by mode. Mode 0 starts an
 * emission-tests operation on the session, with a notice built from the screen's intent, and opens
 * that screen in a tab. Any other mode opens the upsell screen with configuration key 3.
 */
package app.continuations;

import android.content.Intent;
import android.view.View;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.EmissionTestsActivity;
import com.velveria.carista.R;
import com.velveria.carista.ShowAvailableToolsActivity;
import com.velveria.carista.UpsellAdapterActivity;
import com.velveria.carista.library.operation.EmissionTestsOperation;
import com.velveria.carista.library.operation.Operation;
import kotlin.jvm.internal.Intrinsics;

public final class ToolClickListener implements View.OnClickListener {
    public final ShowAvailableToolsActivity activity;
    public final int mode;

    public ToolClickListener(ShowAvailableToolsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ShowAvailableToolsActivity this$0 = this.activity;
                this$0.getClass();
                Operation operation = new EmissionTestsOperation();
                Intent intent = new Intent(this$0, EmissionTestsActivity.class);
                // The runtime id links the opened screen to the operation started on the next
                // line.
                intent.putExtra("operation", operation.getRuntimeId());
                // The operation is started before navigation, and the notice uses the same intent
                // that is opened.
                this$0.session.startOperation(operation, this$0.createServiceRequest(
                        R.string.emission_tests_in_progress,
                        intent));
                this$0.startActivityWithTab(intent);
                break;
            default:
                // This branch uses only members that ControllerActivity provides, so the activity
                // is used through that type.
                ControllerActivity this$02 = this.activity;
                this$02.getClass();
                // Throws if the clicked view has no context, before any intent is built.
                Intrinsics.checkNotNullParameter(view.getContext(), "context");
                Intent intent2 = new Intent(view.getContext(), UpsellAdapterActivity.class);
                intent2.putExtra("configuration_key", 3);
                this$02.startActivityWithTab(intent2);
                break;
        }
    }
}
