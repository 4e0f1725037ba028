/*
 * Injects a garage activity exactly once, when its context becomes available, through the
 * component of the BaseConfigurableActivity it holds.
 */
package app.continuations;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.velveria.carista.GarageActivity;

public final class GarageContextListener implements OnContextAvailableListener {

   public final BaseConfigurableActivity holder;

   public GarageContextListener(BaseConfigurableActivity activity) {
      this.holder = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      BaseConfigurableActivity activity = this.holder;
      // The cast makes this valid only when the holder is a GarageActivity.
      if (!activity.injected) {
         activity.injected = true;
         ((GarageActivityInjector)activity.generatedComponent()).injectGarageActivity((GarageActivity) activity);
      }

   }
}
