/*
 * Suspending operations that keep grouped summary notifications in step when a summary is clicked
 * or a child is dismissed or removed. Each takes a Continuation and returns Object, which is how a
 * Kotlin suspend function looks from Java.
 */
package notification;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface SummaryNotificationHandler {
    Object clearNotificationOnSummaryClick(final String childGroupKey, final Continuation<? super Unit> continuation);

    Object updatePossibleDependentSummaryOnDismiss(final int currentNotificationID, final Continuation<? super Unit> continuation);

    Object updateSummaryNotificationAfterChildRemoved(final String selfGroup, final boolean canRestoreSelfIfNeeded, final Continuation<? super Unit> continuation);
}
