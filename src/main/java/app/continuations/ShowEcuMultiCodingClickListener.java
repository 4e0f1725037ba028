/*
 * Click listener that forwards each click, with the clicked view, to the ECU activity's
 * onMultiCodingClicked handler.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.ShowEcuActivity;

public final class ShowEcuMultiCodingClickListener implements View.OnClickListener {
  public final ShowEcuActivity activity;

  public ShowEcuMultiCodingClickListener(ShowEcuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View arg) {
    activity.onMultiCodingClicked(arg);
  }
}
