/*
 * Declares a single callback that receives a tire-pressure activity instance.
 */
package app.continuations;

import com.velveria.carista.TpmsActivity;

public interface TpmsActivityCallback {
  void onTpmsActivity(TpmsActivity activity);
}
