/*
 * Each subtype wraps one identifying string. As data classes, two identifiers are equal only when
 * both their kind and their value match.
 */
package app.persistence

import java.io.Serializable

/** How a connected vehicle is recognised among the stored ones: by its VIN or its library id. */
sealed class VehicleIdentificator : Serializable {
    abstract val value: String

    data class Vin(override val value: String) : VehicleIdentificator()

    data class LibraryId(override val value: String) : VehicleIdentificator()
}
