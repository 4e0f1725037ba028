/*
 * Contract for setting a badge count for a component and for naming the launchers an
 * implementation supports; failures surface as BadgeException.
 */
package app.badge;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface BadgeProvider {
    void executeBadge(Context context, ComponentName componentName, int badgeCount) throws BadgeException;

    List<String> getSupportLaunchers();
}
