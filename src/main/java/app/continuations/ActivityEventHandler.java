/*
 * Turns view-model events into activity actions, with the stored index picking which event type
 * accept casts its argument to: opening a browser, navigating, starting an activity for a result,
 * finishing with a result, closing the task, showing dialogs, or showing toasts. The same class
 * maps bottom navigation menu ids to tab intents. Each accept branch casts without checking, so a
 * handler must be registered only on the stream whose event type matches its index.
 */
package app.continuations;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.velveria.carista.App;
import com.velveria.carista.CaristaDialogBuilder;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.ControllerViewModel;

import app.modal.ModalDialog;
import navigation.Tab;
import app.vehicle.Consumer;
import android.view.MenuItem;
import com.google.android.material.navigation.NavigationBarView;
import com.velveria.carista.GarageActivity;
import com.velveria.carista.MoreActivity;
import com.velveria.carista.R;

public final class ActivityEventHandler implements Consumer, NavigationBarView.OnItemSelectedListener {
  public final ControllerActivity activity;
  /**
   * Values 0 to 6 select specific event types; any other value treats the argument as a UiMessage.
   */
  public final int index;

  public ActivityEventHandler(ControllerActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void accept(Object o) {
    switch (index) {
      case 0: {
        ControllerViewModel.UpdateDialogEvent event = (ControllerViewModel.UpdateDialogEvent) o;
        activity.getClass();
        App.openUrlInBrowser(activity, event.url);
        if (event.dismissable) {
          activity.finish();
        }
        break;
      }
      case 1: {
        ControllerViewModel.NavigationEvent event = (ControllerViewModel.NavigationEvent) o;
        activity.getClass();
        Tab tab = event.tab;
        if (tab != null) {
          Intent intent = event.intent;
          // The tab is passed as its ordinal under tab_key, so reordering the Tab enum changes
          // what the receiving activity reads.
          intent.putExtra("tab_key", tab.ordinal());
          activity.navigationStack.getClass();
          // 65536 = Intent.FLAG_ACTIVITY_NO_ANIMATION
          intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
          activity.startActivity(intent);
        } else {
          activity.startActivityWithTab(event.intent);
        }
        // clearStack finishes this activity after the next one starts, so going back skips it.
        if (event.clearStack) {
          activity.finish();
        }
        break;
      }
      case 2: {
        ControllerViewModel.StartActivityEvent event = (ControllerViewModel.StartActivityEvent) o;
        activity.getClass();
        // If starting fails, for example because no app handles the intent, the error goes to
        // onHardwareError with the request code instead of escaping.
        try {
          Intent intent = event.intent;
          activity.startActivityForResultWithTab(event.requestCode, intent);
        } catch (Exception e) {
          activity.viewModel.onHardwareError(event.requestCode, e);
        }
        break;
      }
      case 3: {
        ControllerViewModel.ActivityResultEvent event = (ControllerViewModel.ActivityResultEvent) o;
        // A null event still finishes the activity, only without setting a result.
        if (event != null) {
          activity.getClass();
          activity.setResult(event.requestCode, event.intent);
        }
        activity.finish();
        break;
      }
      case 4: {
        activity.viewModel.session.stop();
        activity.finishAndRemoveTask();
        break;
      }
      case 5: {
        CaristaDialogBuilder builder = (CaristaDialogBuilder) o;
        activity.getClass();
        builder.getClass();
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        // A fragment already shown under the same tag blocks a duplicate; only when none exists
        // are the tag, arguments and click listener attached and onFirstResult called.
        if (supportFragmentManager.findFragmentByTag(builder.logTag) == null) {
          builder.args.putString("tag", builder.logTag);
          CaristaDialogBuilder.CaristaDialogFragment fragment = builder.createFragment();
          fragment.setArguments(builder.args);
          fragment.buttonClickListener = builder.clickListener;
          fragment.show(supportFragmentManager, builder.logTag);
          activity.onFirstResult(builder.logTag);
        }
        break;
      }
      case 6: {
        ModalDialog dialog = (ModalDialog) o;
        activity.getClass();
        dialog.show(activity);
        break;
      }
      default: {
        ControllerViewModel.UiMessage message = (ControllerViewModel.UiMessage) o;
        activity.getClass();
        // The toast uses the message's own duration, and a successful message also finishes the
        // activity after the toast is shown.
        Toast.makeText(activity, message.messageRes, message.duration).show();
        if (message.success) {
          activity.finish();
        }
        break;
      }
    }
  }

  /** Kind 8: a bottom navigation tab was picked; home opens Connect, then Garage and More. */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Returning true marks the item as selected; returning false for an unknown id leaves the
    // selection unchanged.
    int id = item.getItemId();
    if (id == R.id.nav_home) {
      activity.navigateToTab(activity.navigator.connectIntent(), Tab.HOME);
    } else if (id == R.id.nav_garage) {
      activity.navigateToTab(activity.navigator.create(GarageActivity.class), Tab.GARAGE);
    } else if (id == R.id.nav_more) {
      activity.navigateToTab(activity.navigator.create(MoreActivity.class), Tab.MORE);
    } else {
      return false;
    }
    return true;
  }
}
