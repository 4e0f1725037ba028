/*
 * Opens the activity's private "CarTalkPrefs" preferences and keeps a weak handle to the same
 * activity with a no-op callback; enabled starts true and stays writable.
 */
package app.vehicle;

import android.content.Context;
import android.content.SharedPreferences;

import app.continuations.LocalizedActivity;

public final class CarTalkPreferences {

    public final SharedPreferences prefs;
    public final ActivityHandle throttle;
    public boolean enabled = true;

    public CarTalkPreferences(LocalizedActivity activity) {
        // The callback ignores its argument, so completing the throttle handle has no effect.
        Consumer<Void> doNothing = ignored -> { };

        this.prefs = activity.getSharedPreferences("CarTalkPrefs", Context.MODE_PRIVATE);
        this.throttle = new ActivityHandle(activity, doNothing);
    }
}
