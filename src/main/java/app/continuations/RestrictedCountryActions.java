/*
 * Kotlin one-argument callbacks for the change-setting modals and one API result, with the branch
 * chosen by type. 0 acknowledges throttling and dismisses. 1, 3 and the default dismiss and go
 * back. 2 handles an ApiResult. 4 opens the restricted-countries page. ChangeSettingActions and
 * branch 2 build these callbacks for the buttons they place on modals.
 */
package app.continuations;

import com.velveria.carista.ChangeSettingViewModel;
import com.velveria.carista.App;
import com.velveria.carista.OperationViewModel;
import com.velveria.carista.R;
import com.velveria.carista.ControllerViewModel;

import auth.ApiResult;
import app.modal.ModalDialog;

public final class RestrictedCountryActions implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final ChangeSettingViewModel viewModel;

    public RestrictedCountryActions(ChangeSettingViewModel changeSettingViewModel, int type) {
        this.type = type;
        this.viewModel = changeSettingViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Return values differ by branch: 0, 3 and 4 return Unit, while 1, 2 and the default
        // return null.
        switch (this.type) {
            case 0: {
                ChangeSettingViewModel changeSettingViewModel = this.viewModel;
                ModalDialog modalDialog = (ModalDialog) obj;
                // The throttling is acknowledged before the dialog closes.
                changeSettingViewModel.acknowledgeThrottling();
                modalDialog.dismiss();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // Here the view model is used as an OperationViewModel. obj must be a ModalDialog,
                // and it is dismissed before onBackPressed runs.
                OperationViewModel operationViewModel = this.viewModel;
                ModalDialog modalDialog = (ModalDialog) obj;
                modalDialog.dismiss();
                operationViewModel.onBackPressed();
                return null;
            }
            case 2: {
                ChangeSettingViewModel changeSettingViewModel = this.viewModel;
                ApiResult apiResult = (ApiResult) obj;
                // Busy is cleared for every result, before any error modal appears.
                changeSettingViewModel.setBusy(false);
                // Network and server errors show the unknown-error modal; any other result, a
                // success too, shows nothing.
                if (apiResult instanceof ApiResult.NetworkError || apiResult instanceof ApiResult.ApiError) {
                    // The modal's action is type 5, which falls to the default branch: that modal
                    // is dismissed and the screen goes back.
                    changeSettingViewModel.showUnknownErrorModal(new RestrictedCountryActions(changeSettingViewModel, 5));
                }
                return null;
            }
            case 3: {
                OperationViewModel operationViewModel = this.viewModel;
                ModalDialog modalDialog = (ModalDialog) obj;
                modalDialog.dismiss();
                operationViewModel.onBackPressed();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                ChangeSettingViewModel changeSettingViewModel = this.viewModel;
                // The URL text comes from a string resource in the application context and is
                // turned into a URL intent. This branch never dismisses obj, so the modal stays
                // open.
                app.vehicle.SingleLiveEventsKt.postEvent(changeSettingViewModel.navigationEvents, new ControllerViewModel.NavigationEvent(changeSettingViewModel.intentCreator.createUrlIntent(App.appContext.getString(R.string.url_restricted_countires)),
                        false));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                OperationViewModel operationViewModel = this.viewModel;
                ModalDialog modalDialog = (ModalDialog) obj;
                modalDialog.dismiss();
                operationViewModel.onBackPressed();
                return null;
            }
        }
    }
}
