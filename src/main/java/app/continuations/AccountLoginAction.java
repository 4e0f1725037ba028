package app.continuations;

import analytics.core.ViewModelScope;

import app.modal.ModalDialog;

import callbacks.ClickCallback;

import com.velveria.carista.AccountCoroutine;
import com.velveria.carista.AccountViewModel;

import coroutines.CoroutineLauncher;

import lambdas.LambdaBase;

import results.EmptyResult;

/**
 * Starts the account request for the dialog unless the view model handles the action itself.
 */
public final class AccountLoginAction extends LambdaBase implements ClickCallback {
  public final AccountViewModel model;

  public AccountLoginAction(AccountViewModel model) {
    super(1);
    this.model = model;
  }

  /**
   * When the view model blocks the action, the dialog stays open and nothing is launched.
   */
  @Override
  public final Object invoke(Object arg0) {
    ModalDialog arg = (ModalDialog)arg0;
    if (!AccountViewModel.isActionBlocked(model, arg)) {
      // Loading is shown before the coroutine starts, so the spinner is up before any result can
      // arrive.
      model.setLoading(true);
      CoroutineLauncher.launch(ViewModelScope.get(model), model.dispatcher, 0, new AccountCoroutine(model, null), 2);
      // Dismissed after launch; the request runs in the view model scope, not the dialog's.
      arg.dismiss();
    }
    return EmptyResult.INSTANCE;
  }
}
