package modal

/** Rows of a vehicle's customize history (the changed settings shown on the vehicle details screen). */
class SettingHistoryAdapter {

    /**
     * One changed setting: its name and category, the old and new value as text, the date and time
     * line, whether the setting is experimental and its feedback still pending, and the action that
     * opens the setting report (only experimental settings have one).
     */
    data class SettingHistoryItem(
        val settingName: String,
        val category: String,
        val oldValue: String,
        val newValue: String,
        val timestamp: String,
        val isExperimental: Boolean,
        val isPending: Boolean,
        val reportNavigation: (() -> Any?)?
    )
}
