/*
 * Forwards every configuration change to one callback, which the constructor fixes to a
 * ConfigurationLocaleUpdater, so each change applies a locale again; low-memory notifications are
 * ignored.
 */
package app.locale;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

import ln.Function1;

import mn.Intrinsics;

import ym.Unit;

public final class ConfigurationChangeListener implements ComponentCallbacks {
  public final Function1<Configuration, Unit> callback;

  @Override
  public final void onLowMemory() {
  }

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    Intrinsics.g(newConfig, "newConfig");
    callback.invoke(newConfig);
  }

  public ConfigurationChangeListener(ConfigurationLocaleUpdater callback) {
    this.callback = callback;
  }
}
