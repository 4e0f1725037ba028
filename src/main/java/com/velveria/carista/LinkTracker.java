/*
 * A one-way flag: onLinkOpened sets linkOpened to true, and no method of this class ever sets it
 * back to false.
 */
package com.velveria.carista;

/**
 * Notes, for a setting screen, that the user left it for a link in the web view
 * (app.continuations.NavigationHandler kinds 0 to 2 call it before they start the web view).
 */
public final class LinkTracker {
    public boolean linkOpened;

    public void onLinkOpened() {
        linkOpened = true;
    }
}
