/*
 * Lazily created singleton: getInstance builds it on the first call under the class lock and
 * returns that same object afterwards.
 */
package analytics.core;

import java.util.Locale;

public final class VersionInfo {
   public String versionName;
   public static VersionInfo instance;

   public VersionInfo() {
      // The formatted label is not stored.
      String.format(Locale.getDefault(), "Flurry_Android_%d_%d.%d.%d%s%s", Integer.valueOf(343), Integer.valueOf(14), Integer.valueOf(3), Integer.valueOf(0), "", "");
   }

   public static synchronized VersionInfo getInstance() {
      if(instance == null) {
         instance = new VersionInfo();
      }

      return instance;
   }
}
