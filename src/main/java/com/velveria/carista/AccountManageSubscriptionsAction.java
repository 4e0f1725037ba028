/*
 * Builds the click action for a modal dialog that opens a subscription-management page inside the
 * app's web view. When called with the dialog, it asks the view model's intent creator for a
 * web-view intent for the stored link. It then publishes that intent on the view model's
 * navigation event stream, so the screen observing that stream performs the navigation.
 */
package com.velveria.carista;

import app.vehicle.IntentCreator;
import app.vehicle.SingleLiveEvent;
import app.modal.ModalDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AccountManageSubscriptionsAction extends Lambda implements Function1 {
    public final AccountViewModel viewModel;
    public final String manageSubscriptionsLink;

    public AccountManageSubscriptionsAction(AccountViewModel accountViewModel, String str) {
        super(1);
        viewModel = accountViewModel;
        manageSubscriptionsLink = str;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null ModalDialog. This action leaves the dialog open, unlike
        // the password and log-in actions, which dismiss theirs first.
        Intrinsics.checkNotNullParameter((ModalDialog) obj, "it");
        AccountViewModel accountViewModel = viewModel;
        SingleLiveEvent<ControllerViewModel.NavigationEvent> singleLiveEvent = accountViewModel.navigationEvents;
        IntentCreator intentCreator = accountViewModel.intentCreator;
        String str = manageSubscriptionsLink;
        Intrinsics.checkNotNullExpressionValue(str, "manageSubscriptionsLink");
        // The link was captured at construction and must not be null. The navigation event carries
        // false as its second argument, while the create-new-password actions pass true.
        singleLiveEvent.setEvent(new ControllerViewModel.NavigationEvent(intentCreator.webViewIntent(str), false));
        return Unit.INSTANCE;
    }
}
