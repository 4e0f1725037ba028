/*
 * Types that let a caller request a stack replacement with a target screen, a transition direction
 * and whether the earlier screens stay reachable.
 */
package app.vehicle

/** A screen that navigation can go to. */
interface Destination

/** The log-in screen, where a user whose session ended has to sign in again. */
class LoginDestination : Destination

/** The way a screen change is animated: forward to a new screen or back to an earlier one. */
enum class AnimationDirection {
    FORWARD,
    BACK,
}

/** Changes the screens on the navigation stack. */
interface NavigationHandler {
    /** Replaces the whole stack with destination; addToBackStack keeps the old screens behind it. */
    fun replaceStack(destination: Destination, direction: AnimationDirection, addToBackStack: Boolean)
}
