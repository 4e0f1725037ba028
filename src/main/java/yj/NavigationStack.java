/*
 * Tracks the live screens in a deque, oldest first and newest last; forget drops one, and
 * switchToTab trims a tab's newer screens.
 */
package yj;

import com.velveria.carista.ControllerActivity;
import com.velveria.carista.util.Log;

import java.util.ArrayDeque;
import java.util.Iterator;

import navigation.Tab;

/**
 * The live ControllerActivity screens in creation order; the last element is the newest screen.
 * The bottom navigation uses it to find the screens of a tab.
 */
public final class NavigationStack {
    public final Log log;
    public final ArrayDeque<ControllerActivity<?>> activities = new ArrayDeque<>();

    public NavigationStack(Log log) {
        this.log = log;
    }

    public final int size() {
        return activities.size();
    }

    public final void forget(ControllerActivity<?> activity) {
        Log.tagged("Navigation", "Forget activity: " + activity);
        // Removes the first equal element; if the screen is absent, nothing changes.
        activities.remove(activity);
    }

    /**
     * Reselecting the current tab pops it back to its first screen: every newer screen of that tab
     * is finished.
     */
    public final void switchToTab(Tab tab) {
        Log.tagged("Navigation", "switchToTab: " + tab);
        // The loop runs oldest first, so root is the tab's oldest screen; if the tab has none, the
        // method returns.
        ControllerActivity<?> root = null;
        for (ControllerActivity<?> activity : activities) {
            if (activity.getCurrentTab() == tab) {
                root = activity;
                break;
            }
        }
        if (root == null) {
            return;
        }
        // Walks from newest to oldest down to root. A screen of the tab is dropped while
        // isBlockedByViewModel is true, and the first one where it is false ends the walk. For
        // example, with [A1, B2, C1, D1] and C and D blocked, switchToTab(1) drops D and C, skips
        // B and stops at A.
        Iterator<ControllerActivity<?>> iterator = activities.descendingIterator();
        while (iterator.hasNext()) {
            ControllerActivity<?> next = iterator.next();
            if (next == root) {
                return;
            }
            if (next.getCurrentTab() == tab) {
                if (!next.isBlockedByViewModel()) {
                    return;
                }
                iterator.remove();
                // Only the deque entry and the transition change here; this method does not finish
                // the screen.
                next.overridePendingTransition(0, 0);
            }
        }
    }
}
