/*
 * Opens the private "prefs_permissions" shared-preferences file at construction and exposes it as
 * a public field.
 */
package app.vehicle;

import android.content.Context;
import android.content.SharedPreferences;

public final class PermissionPreferences {
    public final SharedPreferences preferences;

    public PermissionPreferences(Context context) {
        this.preferences = context.getSharedPreferences("prefs_permissions", Context.MODE_PRIVATE);
    }
}
