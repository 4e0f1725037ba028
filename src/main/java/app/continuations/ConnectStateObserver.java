/*
 * Observes two LiveData streams for the connect screen, and kind picks which one. Kind 0 takes a
 * connection flag and updates the indicator, the stored connected state, the network status
 * callback and the status bar colour. Any other kind takes an Event whose boolean value shows or
 * hides the promo banner.
 */
package app.continuations;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velveria.carista.App;
import com.velveria.carista.ConnectActivity;
import com.velveria.carista.R;

import common.ColorResolver;
import common.Event;

public final class ConnectStateObserver implements Observer {
   // Selects which of the two observed values this instance handles.
   public final int kind;
   public final ConnectActivity activity;

   public ConnectStateObserver(ConnectActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.kind) {
         case 0: {
            ConnectActivity connectActivity = this.activity;
            Boolean isConnected = (Boolean) value;
            int resId;
            // The colour depends on the network status and, for ordinal 0, on the connection flag.
            // For example, ordinal 0 with true gives ux_btns_bgr_txt, ordinal 0 with false gives
            // ux_background, and ordinal 1 gives ux_focused_btns_bgr either way.
            switch (connectActivity.networkMonitor.status.ordinal()) {
               case 0:
                  if (isConnected) {
                     resId = R.color.ux_btns_bgr_txt;
                  } else {
                     resId = R.color.ux_background;
                  }
                  break;
               case 1:
                  resId = R.color.ux_focused_btns_bgr;
                  break;
               default:
                  throw new IllegalArgumentException("Unknown network status");
            }

            int visibility;
            if (isConnected) {
               // 0 is View.VISIBLE and 8 is View.GONE, so the indicator takes no space when
               // disconnected.
               visibility = 0;
            } else {
               visibility = 8;
            }

            connectActivity.binding.connectionIndicator.setVisibility(visibility);
            connectActivity.connected = isConnected;
            // This runs after connected is stored, so the callback can read the new flag.
            connectActivity.onNetworkStatusChanged(connectActivity.networkMonitor.status);
            connectActivity.getWindow().setStatusBarColor(ColorResolver.resolve(resId));
            break;
         }
         default: {
            ConnectActivity connectActivity = this.activity;
            final Event status = (Event) value;
            // The Event's value is unboxed as a Boolean, so a null value would throw a
            // NullPointerException here.
            if ((Boolean) status.value) {
               connectActivity.binding.promoBannerView.setVisibility(View.VISIBLE);
               connectActivity.promoBanners.get().show(connectActivity.binding.promoBannerView, 1, App.account.getLastKnownNameForTracking());
            } else {
               connectActivity.binding.promoBannerView.setVisibility(8);
            }
            return;
         }
      }

   }
}
