/*
 * Dialog callback that, unless the view model blocks the action, turns loading on, starts the
 * account coroutine and closes the dialog. When the action is blocked, nothing starts and the
 * dialog stays open.
 */
package app.continuations;


import app.modal.ModalDialog;

import kotlin.jvm.functions.Function1;

import com.velveria.carista.AccountCoroutine;
import com.velveria.carista.AccountViewModel;


import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Starts the account request for the dialog unless the view model handles the action itself.
 */
public final class AccountLoginAction extends Lambda implements Function1 {
  public final AccountViewModel model;

  public AccountLoginAction(AccountViewModel model) {
    super(1);
    this.model = model;
  }

  @Override
  public final Object invoke(Object arg0) {
    ModalDialog arg = (ModalDialog)arg0;
    if (!AccountViewModel.isActionBlocked(model, arg)) {
      model.setLoading(true);
      // The coroutine runs in the view model's scope on its dispatcher, so it is cancelled when
      // that view model is cleared.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), model.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccountCoroutine(model, null));
      arg.dismiss();
    }
    return Unit.INSTANCE;
  }
}
