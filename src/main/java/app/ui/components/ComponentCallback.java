/*
 * Refresh hook that the adapter passes, unchanged, to every holder it creates.
 */
package app.ui.components;

public interface ComponentCallback {
    void onRefresh();
}
