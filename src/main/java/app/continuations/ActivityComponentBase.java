package app.continuations;

import app.injection.AppInjector;

/**
 * Combines the app injector with the component interfaces this activity component needs.
 */
public abstract class ActivityComponentBase implements AppInjector, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, fl.a_2 {
}
