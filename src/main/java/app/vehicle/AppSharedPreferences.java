/*
 * Opens the app's private named shared-preferences file once per instance. It exposes the file
 * both as a public field and through a getter.
 */
package app.vehicle;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSharedPreferences {
    public final SharedPreferences preferences;

    public AppSharedPreferences(Context context) {
        this.preferences = context.getSharedPreferences("CarTalkPrefs", Context.MODE_PRIVATE);
    }

    public final SharedPreferences getPreferences() {
        return this.preferences;
    }
}
