/*
 * Forwards each click to the activity's single-coding handler and passes on the clicked view
 * unchanged.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.ShowEcuActivity;

public final class ShowEcuClickListener2 implements View.OnClickListener {
  public final ShowEcuActivity activity;

  public ShowEcuClickListener2(ShowEcuActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View to) {
    activity.onSingleCodingClicked(to);
  }
}
