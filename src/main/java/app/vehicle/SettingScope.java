/*
 * Two constants, SETTING and LIVE_DATA, with ordinals 0 and 1.
 */
package app.vehicle;

public enum SettingScope {
    SETTING,
    LIVE_DATA;
}
