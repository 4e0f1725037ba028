/*
 * Keeps the PermissionPreferences it is built with in a public final field, for callers to reach
 * through it.
 */
package support;

import app.vehicle.PermissionPreferences;

/**
 * Entry-point helper around the app's permission preferences; a new one is handed out on each
 * request.
 */
public final class PermissionHelper {
    public final PermissionPreferences permissionPreferences;

    public PermissionHelper(PermissionPreferences permissionPreferences) {
        this.permissionPreferences = permissionPreferences;
    }
}
