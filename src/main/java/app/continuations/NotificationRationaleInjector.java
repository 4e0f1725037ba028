/*
 * Component contract for injecting the members of a NotificationRationaleActivity.
 */
package app.continuations;

import com.velveria.carista.NotificationRationaleActivity;

public interface NotificationRationaleInjector {
    void injectActivity(NotificationRationaleActivity notificationRationaleActivity);
}
