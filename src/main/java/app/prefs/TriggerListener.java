/*
 * Callback contract with three notifications: a trigger id changed, a condition changed, or a
 * trigger completed.
 */
package app.prefs;

public interface TriggerListener {

    void onTriggerChanged(String triggerId);
    void onTriggerConditionChanged();

    void onTriggerCompleted(String trigger);
}
