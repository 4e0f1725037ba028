/*
 * LiveData observer for the upload log screen, where kind picks what to update. Kinds 0, 6, 7 and
 * others set visibility from a Boolean for the navigation bar, title, upload button and
 * description. Kinds 2 and 3 apply a text state to the title and description, kinds 4 and 5 clear
 * the description and title errors, and kind 1 refreshes the upload button.
 */
package app.continuations;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velveria.carista.UploadLogActivity;
import com.velveria.carista.ui.CaristaEditText;

import app.vehicle.FieldState;

/**
 * LiveData observers of the upload log screen; {@code kind} selects which value is observed.
 */
public final class UploadLogObserver implements Observer {
  public final int kind;
  public final UploadLogActivity activity;

  public UploadLogObserver(UploadLogActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object arg) {
    switch (kind) {
      case 0:
        activity.navigationBar.setVisibility(((Boolean)arg).booleanValue() ? View.VISIBLE : View.GONE);
        return;
      case 1:
        // The value is ignored; only the change triggers the refresh, as with the error-clearing
        // kinds 4 and 5.
        activity.uploadLogFragment.uploadButton.refresh();
        return;
      case 2:
        // Here the value must be a FieldState.ConnectionState, or the cast throws.
        CaristaEditText.TextStateApplier.applyTextState(activity.uploadLogFragment.logTitle, (FieldState.ConnectionState)arg);
        return;
      case 3:
        CaristaEditText.TextStateApplier.applyTextState(activity.uploadLogFragment.logDescription, (FieldState.ConnectionState)arg);
        return;
      case 4:
        activity.uploadLogFragment.logDescription.setImmediateErrorState(null);
        return;
      case 5:
        activity.uploadLogFragment.logTitle.setImmediateErrorState(null);
        return;
      case 6:
        activity.uploadLogFragment.logTitle.setVisibility(((Boolean)arg).booleanValue() ? View.VISIBLE : View.GONE);
        return;
      case 7:
        activity.uploadLogFragment.uploadButton.setVisibility(((Boolean)arg).booleanValue() ? View.VISIBLE : View.GONE);
        return;
      default:
        activity.uploadLogFragment.logDescription.setVisibility(((Boolean)arg).booleanValue() ? View.VISIBLE : View.GONE);
        return;
    }
  }
}
