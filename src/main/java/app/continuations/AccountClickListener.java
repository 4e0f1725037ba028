/*
 * Routes clicks from account screen views to the activity's view model, with the stored index
 * choosing the action: a log-out confirmation, an account deletion modal, a password change, or an
 * image picker. Each branch reads the activity's current view model and hands its result back
 * through the view model's event streams instead of acting on the UI directly. The activity's
 * observers of those streams then show the dialog or start the activity.
 */
package app.continuations;

import android.content.Intent;
import android.view.View;

import com.velveria.carista.AccountActivity;
import com.velveria.carista.AccountManageSubscriptionsAction;
import com.velveria.carista.AccountViewModel;
import com.velveria.carista.AnalyticsParams;
import com.velveria.carista.ChangePasswordCoroutine;
import com.velveria.carista.ControllerViewModel;
import com.velveria.carista.R;

import billing.OperationState;
import app.modal.ModalDialog;

public final class AccountClickListener implements View.OnClickListener {
  public final AccountActivity activity;
  /**
   * Selects the branch in onClick: 0, 1 and 2 are specific actions, and any other value opens the
   * image picker.
   */
  public final int index;

  public AccountClickListener(AccountActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (index) {
      case 0: {
        AccountViewModel viewModel = (AccountViewModel) this.activity.viewModel;
        viewModel.getClass();
        ModalDialog.ModalBuilder<ModalDialog.LogOutModalBuilder> builder = new ModalDialog.LogOutModalBuilder();
        LogoutConfirmHandler logoutAction = new LogoutConfirmHandler(viewModel);
        // Elements are keyed by slot numbers 4 and 5, and the confirming button runs
        // LogoutConfirmHandler with this view model.
        builder.addElement(4, new ModalDialog.ModalElement.SecondaryButtonElement(R.string.log_out_action, logoutAction));
        DismissLambda dismiss = DismissLambda.INSTANCE;

        builder.addElement(5, new ModalDialog.ModalElement.PrimaryButtonElement(R.string.cancel_action, dismiss));

        ModalDialog dialog = builder.build();
        // Publishing the dialog as an event leaves showing it to the observing activity, so
        // nothing is shown from here.
        viewModel.errorModalEvents.setEvent(dialog);
        break;
      }
      case 1: {
        AccountViewModel viewModel = (AccountViewModel) this.activity.viewModel;
        viewModel.getClass();
        ModalDialog.OpenBuilder builder = new ModalDialog.OpenBuilder();
        builder.addAnimation(R.raw.information);
        builder.addTitle(R.string.delete_account_action);
        builder.addSubtitle(R.string.modal_delete_account_description);
        // The state value is cast to ConnectionState without a check, so this branch needs the
        // repository to hold that type; the manage-subscription link is added only when it reports
        // a subscription.
        Object state = viewModel.subscriptionRepository.getState().getValue();
        if (((OperationState.ConnectionState) state).hasSubscription) {
          String url = viewModel.resources.getString(R.string.modal_url_manage_subscription_android);
          builder.addDetailedLink(R.string.modal_delete_account_subscription_notice, R.string.modal_delete_account_manage_subscription_action, new AccountManageSubscriptionsAction(viewModel, url));
        }
        builder.addPrimaryButton(R.string.delete_account_action, new AccountLoginAction(viewModel));
        builder.addSecondaryButton(R.string.cancel_action, DismissLambda.INSTANCE);
        ModalDialog dialog = builder.build();
        viewModel.errorModalEvents.setEvent(dialog);
        break;
      }
      case 2: {
        AccountViewModel viewModel = (AccountViewModel) this.activity.viewModel;
        // The email is read once before loading starts, and the coroutine runs in the view model's
        // scope on its dispatcher, so it is cancelled together with the view model.
        String email = viewModel.getAccount().getEmail();
        viewModel.setLoading(true);
        viewModel.analytics.logEvent("change_password_initiated", new AnalyticsParams());
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ChangePasswordCoroutine(email, viewModel).run(continuation));
        break;
      }
      default: {
        AccountViewModel viewModel = (AccountViewModel) this.activity.viewModel;
        viewModel.getClass();
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        // Request code 1000 travels with the intent so the returned result can be matched to this
        // request.
        viewModel.activityResults.setEvent(new ControllerViewModel.StartActivityEvent(1000, intent));
        break;
      }
    }
  }
}
