/*
 * Click listener that forwards each click, with the clicked view, to the ECU activity's
 * onFaultCodesClicked handler.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.ShowEcuActivity;

public final class ShowEcuFaultCodesClickListener implements View.OnClickListener {
  public final ShowEcuActivity activity;

  public ShowEcuFaultCodesClickListener(ShowEcuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View arg) {
    activity.onFaultCodesClicked(arg);
  }
}
