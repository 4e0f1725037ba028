/*
 * Builds a new Properties object each time it is invoked, as a zero-argument Kotlin function. The
 * shared INSTANCE is the default factory that PropertiesStore passes on.
 */
package app.properties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PropertiesFactory extends Lambda<Properties> implements Function0<Properties> {
    public static final PropertiesFactory INSTANCE;

    public PropertiesFactory() {
        super(0);
    }

    static {
        INSTANCE = new PropertiesFactory();
    }

    @Override
    public final Properties invoke() {
        return new Properties();
    }
}
