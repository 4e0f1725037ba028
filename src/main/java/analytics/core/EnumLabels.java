/*
 * Static lookups from 1-based integer codes to labels or values; apart from httpMethodName, an
 * unknown code throws a NullPointerException through throw null instead of returning a default.
 */
package analytics.core;

public final class EnumLabels {
   /**
    * Reads HttpMethodSwitch.cases at index value - 1, so code 1 reads entry 0; zero throws, and a
    * table entry outside 1 to 5 gives null.
    */
   public static final String httpMethodName(int value) {
      int[] cases = HttpMethodSwitch.cases;
      if(value == 0) {
         throw null;
      }

      switch(cases[value - 1]) {
         case 1:
            return "POST";
         case 2:
            return "PUT";
         case 3:
            return "DELETE";
         case 4:
            return "HEAD";
         case 5:
            return "GET";
         default:
            return null;
      }
   }

   /**
    * A null first argument throws from the StringBuilder constructor, while a null second or third
    * argument is appended as the text null.
    */
   public static String concat(String first, String second, String third) {
      return (new StringBuilder(first)).append(second).append(third).toString();
   }

   public static String statusName(int value) {
      switch(value) {
         case 1:
            return "QUEUED";
         case 2:
            return "ERROR";
         case 3:
            return "DEFERRED";
         default:
            throw null;
      }
   }

   /**
    * Codes 1 to 13 each have a label; zero, negatives and anything above 13 throw.
    */
   public static String eventErrorReason(int value) {
      switch(value) {
         case 1:
            return "DoNotDrop";
         case 2:
            return "Unique Event Name exceeded";
         case 3:
            return "Invalid Event Name";
         case 4:
            return "Events count exceeded";
         case 5:
            return "Standard events count exceeded";
         case 6:
            return "End Timed Event but Start not found";
         case 7:
            return "reason unknown";
         case 8:
            return "Error count exceeded";
         case 9:
            return "Origins count exceeded";
         case 10:
            return "Session properties count exceeded";
         case 11:
            return "Invalid User Properties Key";
         case 12:
            return "User Properties count exceeded";
         case 13:
            return "Unique User Properties Key exceeded";
         default:
            throw null;
      }
   }

   /**
    * SessionManager2.accept compares flush reasons with the same texts as codes 2 and 4, so
    * changing those labels changes how flush frames are handled there.
    */
   public static String flushReasonName(int value) {
      switch(value) {
         case 1:
            return "DO_NOT_FLUSH";
         case 2:
            return "Sticky set is complete";
         case 3:
            return "App State has changed";
         case 4:
            return "Session Finalized";
         case 5:
            return "App crashed";
         case 6:
            return "Force to Flush";
         case 7:
            return "App Started";
         case 8:
            return "Push Token Refreshed";
         case 9:
            return "Delete Data";
         default:
            throw null;
      }
   }

   /**
    * Several codes share a result, for example 2, 6 and 7 all give 1, so the mapping cannot be
    * reversed.
    */
   public static int mapToPlatformValue(int value) {
      switch(value) {
         case 1:
            return 0;
         case 2:
            return 1;
         case 3:
            return 8;
         case 4:
            return 9;
         case 5:
            return 10;
         case 6:
            return 1;
         case 7:
            return 1;
         default:
            throw null;
      }
   }

   public static String cipherTransformation(int value) {
      switch(value) {
         case 1:
            return "";
         case 2:
            return "AES/CBC/PKCS7Padding";
         case 3:
            return "AES/CBC/PKCS5Padding";
         default:
            throw null;
      }
   }

   /**
    * SessionManager2.setReportingState resolves both the old and the new reporting state here, so
    * codes 1 to 5 must keep a label.
    */
   public static String stateName(int value) {
      switch(value) {
         case 1:
            return "INACTIVE";
         case 2:
            return "FOREGROUND_RUNNING";
         case 3:
            return "FOREGROUND_ENDING";
         case 4:
            return "BACKGROUND_RUNNING";
         case 5:
            return "BACKGROUND_ENDING";
         default:
            throw null;
      }
   }
}
