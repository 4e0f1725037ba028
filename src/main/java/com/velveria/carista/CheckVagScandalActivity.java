/*
 * Shows the progress and result of a check operation that the pre-check and manual entry screens
 * execute before opening this one. startOperation attaches to that operation by its static id, and
 * each state change comes through handleOperationState. While the check runs, that method updates
 * the spinner caption. Error states are passed to handleOperationError, and on success the result
 * texts are filled by showAffectedResult. On Honeycomb and later, the screen also sets up the
 * Facebook SDK, inflates a share button from a stub, and points the button at a link that matches
 * the result.
 */
package com.velveria.carista;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareButton;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.operation.CheckVagScandalOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.util.Links;

public class CheckVagScandalActivity extends OperationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised before the layout and stub are inflated so the share widget can
        // be created. Below Honeycomb the stub is never inflated, so there is no share button, and
        // showAffectedResult repeats this version test before touching it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            FacebookSdk.sdkInitialize(getApplicationContext());
            setContentView(R.layout.check_vag_scandal_activity);
            ViewStub fbStub = (ViewStub) findViewById(R.id.fb_stub);
            fbStub.inflate();
        } else {
            setContentView(R.layout.check_vag_scandal_activity);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void startOperation() {
        super.startOperation();
        // This only attaches to a running check by id and never creates one, so the check must
        // already have been executed by the screen that opened this one.
        connectToOperation(CheckVagScandalOperation.getStaticId());
    }

    @Override
    protected void handleOperationState(Operation operation) {
        int state = operation.getState();
        // Error states are handled first, so the switch below only sees progress and success
        // states. Any other non-error state leaves the screen unchanged.
        if (State.isError(state)) {
            handleOperationError(operation);
        } else {
            switch (state) {
                case State.COMMUNICATING: {
                    TextView statusText = (TextView) findViewById(R.id.spinner_text);
                    statusText.setText(R.string.check_vag_scandal_in_progress);
                    break;
                }
                case State.CONNECTING: {
                    TextView statusText = (TextView) findViewById(R.id.spinner_text);
                    statusText.setText(R.string.state_connecting_bt);
                    break;
                }
                case State.WAITING_FOR_PREVIOUS_OPERATION: {
                    TextView statusText = (TextView) findViewById(R.id.spinner_text);
                    statusText.setText(R.string.state_waiting_for_prev_op);
                    break;
                }
                case State.SUCCESS: {
                    // The cast relies on this screen connecting only to the operation id of
                    // CheckVagScandalOperation.
                    CheckVagScandalOperation csOp = (CheckVagScandalOperation) operation;
                    showAffectedResult(csOp);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    /**
     * This maps error states to check-specific messages and always returns true, so every error
     * counts as handled. A code without its own case goes to the superclass handler first, and the
     * generic check message is shown only when that handler returns false.
     */
    @Override
    protected boolean handleOperationError(Operation operation) {
        switch (operation.getState()) {
            case -19: {
                showError(R.string.error_vag_scandal_elm_too_old, operation.getState());
                break;
            }
            case State.DEVICE_DEFECTIVE: {
                // Unlike the other cases, this one uses showErrorMessage and passes no state code.
                showErrorMessage(R.string.error_elm_defective_vag_scandal);
                break;
            }

            case State.VEHICLE_NOT_RESPONDING:
            {
                showError(R.string.error_vag_scandal_not_responding, operation.getState());
                break;
            }

            // These named and raw codes all share the generic message, and the state code is still
            // passed on to showError.
            case State.OBD2_NOT_SUPPORTED:
            case -17:
            case -14:
            case State.NO_DATA:
            case -10:
            case State.PROCESSING_ERROR:
            {
                showError(R.string.error_vag_scandal_generic, operation.getState());
                break;
            }

            default:
            {
                if (!super.handleOperationError(operation)) {
                    showError(R.string.error_vag_scandal_generic, operation.getState());
                }
                break;
            }
        }
        return true;
    }

    /**
     * Sets the verdict text, its colour and the explanation from the isAffected result, and picks
     * a share link per result. For any other result the texts are left as laid out and only the
     * general link is used.
     */
    private void showAffectedResult(CheckVagScandalOperation csOp) {
        TextView isAffectedText = (TextView) findViewById(R.id.is_affected_text);
        TextView explanationText = (TextView) findViewById(R.id.explanation);
        String fbUrl;
        switch (csOp.isAffected()) {
            case AFFECTED: {
                isAffectedText.setText(R.string.vag_scandal_state_affected);
                isAffectedText.setTextColor(explanationText.getResources().getColor(R.color.vag_scandal_affected));
                explanationText.setText(R.string.vag_scandal_expl_affected);
                fbUrl = "http://www.autoscan.example/vw_audi_emissions/affected/";
                break;
            }

            case NOT_AFFECTED: {
                isAffectedText.setText(R.string.vag_scandal_state_not_affected);
                isAffectedText.setTextColor(explanationText.getResources().getColor(R.color.vag_scandal_not_affected));
                explanationText.setText(R.string.vag_scandal_expl_not_affected);
                fbUrl = "http://www.autoscan.example/vw_audi_emissions/not_affected/";
                break;
            }

            case POSSIBLY: {
                isAffectedText.setText(R.string.vag_scandal_state_possibly);
                isAffectedText.setTextColor(explanationText.getResources().getColor(R.color.vag_scandal_possibly));
                explanationText.setText(R.string.vag_scandal_expl_possibly);
                fbUrl = "http://www.autoscan.example/vw_audi_emissions/maybe/";
                break;
            }
            default: {
                fbUrl = "http://www.autoscan.example/vw_audi_emissions/";
                break;
            }

        }


        // Same version test as in onCreate: the share button exists only if the stub was inflated
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(fbUrl))
                    .build();
            ShareButton fbButton = (ShareButton) findViewById(R.id.fb_share_button);
            fbButton.setShareContent(content);
        }
    }

    /**
     * Closes the screen without touching the operation.
     */
    public void onDoneClicked(View view) {
        finish();
    }

    public void onReadMoreClicked(View view) {
        Links.openUrl(this, "http://www.autoscan.example/vw_audi_emissions/");
    }
}
