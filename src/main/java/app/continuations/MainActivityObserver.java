/*
 * LiveData observer for the main activity. Kind 0 shows or hides the navigation bar from a
 * Boolean. Any other kind shows the account avatar, rendered with the last known user name, on
 * true and hides it on false.
 */
package app.continuations;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velveria.carista.App;
import com.velveria.carista.MainActivity;

/**
 * LiveData observers of the main activity; {@code kind} selects which value is observed.
 */
public final class MainActivityObserver implements Observer {
  public final int kind;
  public final MainActivity activity;

  public MainActivityObserver(MainActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object arg) {
    switch (kind) {
      case 0:
        activity.navigationBar.setVisibility(((Boolean)arg).booleanValue() ? View.VISIBLE : View.GONE);
        return;
      default:
        // The value must be a non-null Boolean; the avatar is rendered again on every true value
        // before it is made visible.
        if ((Boolean)arg) {
          activity.avatarHelper.renderer().render(
              activity.binding.accountBar.avatar, 2, App.userInfo.getLastKnownNameForTracking());
          activity.binding.accountBar.avatar.setVisibility(View.VISIBLE);
        } else {
          activity.binding.accountBar.avatar.setVisibility(View.GONE);
        }
        return;
    }
  }
}
