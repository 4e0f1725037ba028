/*
 * Connects the setting-report view model to three callback kinds: any consumed value reloads the
 * report, a loaded user fills the email field, and the condition holds while sending is enabled.
 */
package app.continuations;

import com.velveria.carista.SettingReportViewModel;

import app.persistence.RealmPersistence;
import app.dto.UserDto;
import app.vehicle.Condition;
import app.vehicle.Consumer;

public final class SettingReportCallback implements Condition, Consumer, RealmPersistence.Callback {
  public final SettingReportViewModel viewModel;

  public SettingReportCallback(SettingReportViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void accept(Object o) {
    viewModel.reload();
  }

  @Override
  public final void onResult(Object o) {
    UserDto user = (UserDto) o;
    // A null user leaves the current email unchanged.
    if (user != null) {
      viewModel.userEmail.setValue(user.email);
    }
  }

  @Override
  public final boolean isFulfilled() {
    return viewModel.sendEnabled.getValue().booleanValue();
  }
}
