/*
 * Read-only view of a setting: its title and description text.
 */
package settings;

/**
 * A setting as the report form names it: the title the report is filed under and a description of
 * what the user saw.
 */
public interface SettingEntry {
    String getTitle();

    String getDescription();
}
