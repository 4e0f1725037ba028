/*
 * Runs for each created activity: it reads the saved locale from the LocaleManager's store and
 * applies it to the activity and its application context. It then resets the title from the
 * activity's label resource, so the title is looked up again after that locale is applied.
 */
package app.locale;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

import mn.Intrinsics;
import mn.Lambda;

import ln.Function1;

import ym.Unit;

public final class ActivityLocaleUpdater extends Lambda implements Function1 {
  public final LocaleManager controller;

  public ActivityLocaleUpdater(LocaleManager controller) {
    super(1);
    this.controller = controller;
  }

  @Override
  public final Object invoke(Object activity) {
    Activity it = (Activity) activity;
    Intrinsics.g(it, "it");
    LocaleManager manager = controller;
    LocaleUtils utils = manager.utils;
    Locale locale = manager.store.getSavedLocale();
    utils.getClass();
    Intrinsics.g(locale, "locale");
    LocaleUtils.applyLocale(it, locale);
    Context appContext = it.getApplicationContext();
    // Skips a second apply when the application context is the activity itself.
    if (appContext != it) {
      Intrinsics.b(appContext, "appContext");
      LocaleUtils.applyLocale(appContext, locale);
    }

    try {
      PackageManager packageManager = it.getPackageManager();
      int labelRes = packageManager.getActivityInfo(it.getComponentName(), 128).labelRes;
      // Zero means the activity has no label resource, so its current title stays.
      if (labelRes != 0) {
        it.setTitle(labelRes);
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    return Unit.INSTANCE;
  }
}
