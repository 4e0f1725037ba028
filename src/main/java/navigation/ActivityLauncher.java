/*
 * Wraps an intent and a stack flag into a NavigationEvent on a view model's event stream, and
 * converts billing period codes to month counts. launch does the posting; postIntent and
 * postNavigation only forward to it with the same arguments.
 */
package navigation;

import android.content.Intent;

import com.velveria.carista.ControllerViewModel;

import app.vehicle.SingleLiveEvent;

/**
 * Helpers that hand a screen change to the activity through a view model's navigation events.
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    /**
     * Posts the intent as a navigation event; clearStack finishes the current screen once the new
     * one is started.
     */
    public static void launch(Intent intent, boolean clearStack,
                              SingleLiveEvent<ControllerViewModel.NavigationEvent> events) {
        // Each call builds a new NavigationEvent holding the intent and flag as given.
        events.setEvent(new ControllerViewModel.NavigationEvent(intent, clearStack));
    }

    /** The same as launch; kept for the callers that post from a click or a background step. */
    public static void postIntent(Intent intent, boolean clearStack,
                                  SingleLiveEvent<ControllerViewModel.NavigationEvent> events) {
        launch(intent, clearStack, events);
    }

    /** The same as launch, under the name some callers use. */
    public static void postNavigation(Intent intent, boolean clearStack,
                                      SingleLiveEvent<ControllerViewModel.NavigationEvent> events) {
        launch(intent, clearStack, events);
    }

    /**
     * The months that a billing period code covers (see billing.PricingItem.periodUnit): 2 is one
     * month, 3 is three months, 4 is a year. Lifetime (1) has a count of zero; unknown codes have
     * none.
     */
    public static int monthsOf(int periodCode) {
        // For example, code 3 gives 3 and code 4 gives 12, while code 0 or 5 throws
        // IllegalArgumentException.
        switch (periodCode) {
            case 1:
                // Zero here is a valid count, distinct from the exception thrown for unknown
                // codes.
                return 0;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 12;
            default:
                throw new IllegalArgumentException("No month count for billing period code " + periodCode);
        }
    }
}
