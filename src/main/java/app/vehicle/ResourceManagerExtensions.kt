/*
 * Instance-style wrappers that forward to ResourceManager's static color and drawable lookups.
 */
package app.vehicle

import android.graphics.drawable.Drawable

// Kotlin views read ResourceManager's static lookups through the injected instance.
fun ResourceManager.getColor(resId: Int): Int = ResourceManager.getColor(resId)

fun ResourceManager.getDrawable(resId: Int): Drawable = ResourceManager.getDrawable(resId)
