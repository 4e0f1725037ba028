/*
 * A single-method fun interface, so Kotlin callers can pass a lambda.
 */
package callbacks

/** A callback that receives one value when an action finishes or an element is clicked. */
fun interface ClickCallback<T> {
    fun onClick(value: T)
}
