/*
 * Handles a configuration change by storing the configuration's locale on the LocaleManager. It
 * then applies a locale to the application, and to its application context when that is a
 * different object. Which locale is applied depends on whether the store already holds a saved
 * one.
 */
package app.locale;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import mn.Intrinsics;
import mn.Lambda;

import ln.Function1;

import ym.Unit;

public final class ConfigurationLocaleUpdater extends Lambda implements Function1 {
  public final Application application;
  public final LocaleManager controller;

  public ConfigurationLocaleUpdater(LocaleManager controller, Application application) {
    super(1);
    this.controller = controller;
    this.application = application;
  }

  @Override
  public final Object invoke(Object config) {
    Configuration it = (Configuration) config;
    Intrinsics.g(it, "it");
    LocaleManager manager = controller;
    Context context = application;
    manager.getClass();
    // Set before the branch, so the manager tracks the system locale in both cases.
    manager.locale = LocaleUtils.localeFrom(it);
    // With a saved locale, the new system locale overwrites it in the store and is applied;
    // otherwise the store's getSavedLocale result is applied and nothing is saved.
    if (controller.store.hasSavedLocale()) {
      Locale newLocale = controller.locale;
      controller.store.saveLocale(newLocale);
      controller.utils.getClass();
      Intrinsics.g(context, "context");
      Intrinsics.g(newLocale, "locale");
      LocaleUtils.applyLocale(context, newLocale);
      Context appContext = context.getApplicationContext();
      if (appContext != context) {
        Intrinsics.b(appContext, "appContext");
        LocaleUtils.applyLocale(appContext, newLocale);
      }
    } else {
      LocaleUtils utils = controller.utils;
      Locale savedLocale = controller.store.getSavedLocale();
      utils.getClass();
      Intrinsics.g(context, "context");
      Intrinsics.g(savedLocale, "locale");
      LocaleUtils.applyLocale(context, savedLocale);
      Context appContext = context.getApplicationContext();
      if (appContext != context) {
        Intrinsics.b(appContext, "appContext");
        LocaleUtils.applyLocale(appContext, savedLocale);
      }
    }
    return Unit.INSTANCE;
  }
}
