/*
 * Publishes the default locale's language and country to subscribers: once on subscription through
 * a LocaleNotifyTask, and again on each locale-changed broadcast.
 */
package analytics.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Locale;

public final class LocaleChangeProvider extends StateProvider<NameValuePair> {
   public BroadcastReceiver localeReceiver = new BroadcastReceiver() {
      @Override
      public final void onReceive(Context context, Intent intent) {
         LocaleChangeProvider provider = LocaleChangeProvider.this;
         Locale locale = Locale.getDefault();
         NameValuePair pair = new NameValuePair(locale.getLanguage(), locale.getCountry());
         provider.publish(pair);
      }
   };

   /**
    * DrawableLoader.context must be set before construction; without it the receiver is never
    * registered and only subscription-time values are sent.
    */
   public LocaleChangeProvider() {
      Context context = DrawableLoader.context;
      IntentFilter filter = new IntentFilter("android.intent.action.LOCALE_CHANGED");
      if(context != null) {
         context.registerReceiver(this.localeReceiver, filter);
      }
   }

   @Override
   public final void onSubscribe(Listener<NameValuePair> listener) {
      super.onSubscribe(listener);
      // The listener must be an EventDispatcher2, or the cast throws.
      this.runTask(new LocaleNotifyTask((EventDispatcher2)listener));
   }
}
