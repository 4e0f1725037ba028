/*
 * Sends one listener the default locale's language and country, read when the task runs rather
 * than when it is built.
 */
package analytics.core;

import java.util.Locale;

public final class LocaleNotifyTask extends Task2 {
   public final Listener listener;

   public LocaleNotifyTask(EventDispatcher2 dispatcher) {
      this.listener = dispatcher;
   }

   @Override
   public final void execute() {
      Locale locale = Locale.getDefault();
      this.listener.onUpdate(new NameValuePair(locale.getLanguage(), locale.getCountry()));
   }
}
