/*
 * Turns StateChecker updates into RequestEvents sent through CoreHub, once for each distinct
 * enabled non-null key; a repeat of the stored key sends nothing.
 */
package analytics.core;

import java.util.Collections;

public final class ApiKeyUpdater implements Listener {
   /**
    * Last key sent; null until the first accepted update.
    */
   public String apiKey;

   @Override
   public final void onUpdate(Object value) {
      StateChecker checker = (StateChecker)value;
      String key = checker.apiKey;
      boolean enabled = checker.enabled;
      if(key != null && !key.equals(this.apiKey) && enabled) {
         Collections.emptyMap();
         this.apiKey = key;
         ApiKeyInfo info = new ApiKeyInfo(key, enabled);
         RequestEvent event = new RequestEvent(info, 14);
         CoreHub.getInstance().dispatchEvent(event);
      }

   }
}
