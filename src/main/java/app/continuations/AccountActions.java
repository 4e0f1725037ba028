/*
 * Runs one of four dialog-close actions on an account view model, chosen by the kind fixed at
 * construction. Each action dismisses the dialog and then clears the busy flag, the blocking
 * event, or both.
 */
package app.continuations;

import com.velveria.carista.AccountViewModel;

import app.modal.ModalDialog;
import app.vehicle.Consumer;

public final class AccountActions implements Consumer<ModalDialog> {
  public final int kind;
  public final AccountViewModel model;

  public AccountActions(AccountViewModel model, int kind) {
    this.kind = kind;
    this.model = model;
  }

  @Override
  public final void accept(ModalDialog dialog) {
    // Kind 0 clears only the blocking event, 1 only busy, and 2 both; any other value takes the
    // default and clears busy.
    switch (kind) {
      case 0: {
        dialog.dismiss();
        model.blockingEvents.setEvent(null);
        break;
      }
      case 1: {
        model.setBusy(false);
        dialog.dismiss();
        break;
      }
      case 2: {
        model.setBusy(false);
        dialog.dismiss();
        model.blockingEvents.setEvent(null);
        break;
      }
      default: {
        dialog.dismiss();
        model.setBusy(false);
        break;
      }
    }
  }
}
