/*
 * Handles the log-upload screen for an UploadLogViewModel. As a persistence callback, type 0 fills
 * the email field from a loaded user and any other type reports a finished upload. As a Consumer,
 * accept validates the form and calls sendLog only when validation passes.
 */
package app.continuations;

import android.content.Intent;
import android.text.TextUtils;

import com.velveria.carista.App;
import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.R;
import com.velveria.carista.UploadLogViewModel;

import app.dto.UserDto;
import support.VersionChecker;
import app.vehicle.FieldState;
import app.vehicle.SingleLiveEventsKt;
import app.vehicle.Consumer;
import app.persistence.RealmPersistence;

public final class UploadLogHandler
        implements RealmPersistence.Callback, Consumer {
    public final UploadLogViewModel viewModel;
    public final int type;

    public UploadLogHandler(UploadLogViewModel viewModel,
                                       int type) {
        super();

        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public final void onResult(Object callback) {
        switch (type) {
            case 0:
                UserDto user = (UserDto) callback;
                // A null user leaves the email field untouched.
                if (user != null) {
                    viewModel.email.setValue(user.email);
                }
                return;

            default:
                // Completion posts a toast event, then a result intent with sent=true, then clears
                // the busy state and sets sent.
                SingleLiveEventsKt.postEvent(viewModel.toastEvents, new ControllerViewModel.UiMessage(false));
                SingleLiveEventsKt.postEvent(viewModel.blockingEvents, new ControllerViewModel.ActivityResultEvent(new Intent().putExtra("sent", true)));
                viewModel.postBusy(false);
                viewModel.sent.setValue(Boolean.TRUE);
                break;
        }

    }

    @Override
    public final void accept(Object value) {
        boolean hasError = true;

        // A log from an outdated app version is refused when a newer version is published
        if (!App.isDebugBuild && viewModel.reportContext == null) {
            VersionChecker.VersionInfo versionInfo = App.versionInfo;

            // Build type picks betaVersion or prodVersion. A null versionInfo, or a version not
            // above 840099, lets validation go on; otherwise the non-cancelable update dialog is
            // posted and accept returns without validating.
            if (versionInfo != null
                    && (App.isBetaBuild ? versionInfo.betaVersion : versionInfo.prodVersion) > 840099) {
                CaristaDialogBuilder dialog = new CaristaDialogBuilder(R.string.error_old_version_log_upload);
                dialog.setPositiveButton(R.string.update_action);
                dialog.setCancelable(false);
                dialog.logTag = "app_update";
                SingleLiveEventsKt.postEvent(viewModel.modalEvents, dialog);
                return;
            }
        }

        // Email is validated on every call, but the description only when there is no report
        // context; with a context the description plays no part.
        viewModel.emailValidation.setValue(viewModel.inputValidator.validateEmail(viewModel.email.getValue()));
        if (viewModel.reportContext == null) {
            String description = viewModel.description.getValue();
            FieldState.ConnectionState descriptionState;

            // Null and empty descriptions both yield a ValidationError with the empty-input text;
            // a whitespace-only description counts as valid.
            if (description == null || description.length() == 0) {
                String string = viewModel.inputValidator.context.getString(R.string.empty_input);
                descriptionState = new FieldState.ConnectionState.ValidationError(string);
            } else {
                descriptionState = FieldState.ConnectionState.ConnectionStateRequest.VALID;
            }

            viewModel.descriptionValidation.setValue(descriptionState);
        }

        // extraInfo is only ever marked VALID here and does not affect hasError below.
        if (!TextUtils.isEmpty(viewModel.extraInfo.getValue())) {
            viewModel.extraInfoValidation.setValue(FieldState.ConnectionState.ConnectionStateRequest.VALID);
        }

        boolean emailInvalid = viewModel.emailValidation.getValue() instanceof FieldState.ConnectionState.ValidationError;

        // hasError starts true. Without a report context, both email and description must be free
        // of ValidationError. With one, only the email counts, so a valid email sends even when
        // the description is empty.
        if (viewModel.reportContext == null) {
            if (!emailInvalid
                    && !(viewModel.descriptionValidation.getValue() instanceof FieldState.ConnectionState.ValidationError)) {
                hasError = false;
            }
        } else {
            hasError = emailInvalid;
        }

        if (!hasError) {
            viewModel.sendLog();
        }
    }

}
