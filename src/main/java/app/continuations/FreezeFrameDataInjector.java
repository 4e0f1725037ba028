/*
 * Declares one entry point that fills a FreezeFrameDataActivity's injected fields.
 */
package app.continuations;

import com.velveria.carista.FreezeFrameDataActivity;

public interface FreezeFrameDataInjector {
  void injectFreezeFrameDataActivity(FreezeFrameDataActivity activity);
}
