/*
 * Exposes a value and a key property, each stored and read through the inherited PropertyModel
 * accessors under its own name, and each read passes a private supplier object.
 */
package app.prefs

import app.model.PropertyModel

class SettingsStore : PropertyModel() {
    public var value: Any
        set(value) = setAnyProperty("value", value, null, true)
        get() = getAnyProperty("value", EmptyAnySupplier)

    private object EmptyAnySupplier : Function0<Any> {
        override fun invoke(): Any {
            return ""
        }
    }

    public var key: String
        set(value) = setStringProperty("key", value)
        get() = getStringProperty("key", EmptyStringSupplier)

    private object EmptyStringSupplier : Function0<String> {
        override fun invoke(): String {
            return ""
        }
    }
}
