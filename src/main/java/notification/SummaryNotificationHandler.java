package notification;

import dn.d_2;

import ym.n_2;

/**
 * Each call takes its continuation last and returns Object, so a result may arrive later through
 * that continuation.
 */
public interface SummaryNotificationHandler {
    Object clearNotificationOnSummaryClick(final String childGroupKey, final d_2<? super n_2> continuation);

    Object updatePossibleDependentSummaryOnDismiss(final int currentNotificationID, final d_2<? super n_2> continuation);

    Object updateSummaryNotificationAfterChildRemoved(final String selfGroup, final boolean canRestoreSelfIfNeeded, final d_2<? super n_2> continuation);
}
