/*
 * Callback interface receiving a list of strings in one call.
 */
package analytics.core;

import java.util.List;

public interface StringListCallback {
   void onValues(List<String> values);
}
