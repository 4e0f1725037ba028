/*
 * Names the two keyboard actions a screen can be asked to perform.
 */
package app.continuations;

/** A one-off request from a sign-in view model to its screen about the soft keyboard. */
public enum UiAction {
    DISMISS_KEYBOARD,
    SHOW_KEYBOARD
}
