/*
 * Defines the three bottom navigation tabs as an ordered enum.
 */
package navigation;

/**
 * The bottom navigation tabs. Intents carry a tab as its ordinal under "tab_key", so the order
 * here is the order of the menu: home, garage, more.
 */
public enum Tab {
    HOME,
    GARAGE,
    MORE
}
