/*
 * Stateless zero-argument Kotlin function that returns a new SettingsStore on every invoke.
 * Callers share INSTANCE instead of creating their own factory.
 */
package app.prefs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TriggerStoreFactory extends Lambda<SettingsStore> implements Function0<SettingsStore> {

    public static final TriggerStoreFactory INSTANCE = new TriggerStoreFactory();

    public TriggerStoreFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }

    @Override
    public final SettingsStore invoke() {
        return new SettingsStore();
    }

}
