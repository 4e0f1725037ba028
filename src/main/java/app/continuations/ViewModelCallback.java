/*
 * One-argument callback bound to a ChangeSettingViewModel, with its behaviour chosen by the index
 * given at construction. Index 0 hands a DialogSpec to the view model and then runs the Runnable
 * payload. Any other index handles an ApiResult that carries an SfdStatusResponse on success. In
 * that case the payload serves as the coroutine scope for a follow-up contact-details task.
 */
package app.continuations;

import com.velveria.carista.ChangeSettingViewModel;

import app.api.response.ContactDetailsState;
import app.api.response.SfdStatusResponse;
import app.dialog.DialogSpec;
import auth.ApiResult;
import auth.AuthRepository;
import app.network.ContactDetailsTask;

public final class ViewModelCallback implements kotlin.jvm.functions.Function1 {

    public final int index;
    public final ChangeSettingViewModel activity;
    public final Object payload;

    public ViewModelCallback(ChangeSettingViewModel activity, Object payload, int index) {
        this.index = index;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit emptyResult = null;
        switch (index) {
            case 0:
                ChangeSettingViewModel activity = this.activity;
                Runnable onDismiss = (Runnable) payload;
                final DialogSpec dialog = (DialogSpec) obj;
                activity.onDialogSpec(dialog);
                // The Runnable runs only after onDialogSpec has received the dialog; this branch
                // returns Unit.
                onDismiss.run();
                return kotlin.Unit.INSTANCE;
            default:
                activity = this.activity;
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) payload;
                ApiResult apiResult = (ApiResult) obj;
                activity.getClass();
                // Only a success result reads the response, and every success path first passes it
                // to onSettingUnlocked.
                boolean isSuccess = apiResult instanceof ApiResult.ApiSuccess;
                if (isSuccess) {
                    SfdStatusResponse sfdStatusResponse = (SfdStatusResponse) ((ApiResult.ApiSuccess) apiResult).getData();
                    activity.onSettingUnlocked(sfdStatusResponse);
                    // An activated or restricted-country response ends the busy state at once and
                    // returns Unit.
                    if (sfdStatusResponse.isActivated() || sfdStatusResponse.isRestrictedCountry()) {
                        activity.setBusy(false);
                        emptyResult = kotlin.Unit.INSTANCE;
                    } else if (sfdStatusResponse.getContactDetailsReady().equals(ContactDetailsState.OK)) {
                        activity.postBusy(false);
                    } else {
                        // Otherwise the contact-details task is launched in the given scope on the
                        // repository's dispatcher, with a RestrictedCountryActions created with 2
                        // as its callback. setBusy is not called on this path.
                        RestrictedCountryActions restrictedCountryActions = new RestrictedCountryActions(activity, 2);
                        AuthRepository authRepository = activity.settingsRepository;
                        authRepository.getClass();
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
                        kotlinx.coroutines.BuildersKt.launch(coroutineScope, authRepository.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new ContactDetailsTask(authRepository, restrictedCountryActions, null));
                        emptyResult = kotlin.Unit.INSTANCE;
                    }
                } else if ((apiResult instanceof ApiResult.ApiError) || (apiResult instanceof ApiResult.ApiException)) {
                    activity.setBusy(false);
                    activity.showUnknownErrorModal(new RestrictedCountryActions(activity, 1));
                } else {
                    // A network error clears busy and shows a dialog instead; any other result
                    // type changes nothing.
                    if (apiResult instanceof ApiResult.NetworkError) {
                        activity.setBusy(false);
                        activity.showDialog(new ChangeSettingActions(activity, 4));
                    }
                }
                // Unit is returned only on the activated, restricted-country and task-launch
                // paths; every other path here returns null.
                return emptyResult;
        }
    }
}
