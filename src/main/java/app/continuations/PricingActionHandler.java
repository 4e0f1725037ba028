/*
 * Handles pricing-screen callbacks for a PricingViewModel, with the accept behaviour selected by
 * the constructor's type. Type 0 observes billing state and may start a purchase restore, and type
 * 1 follows the upsell link and logs a tap. Type 3 stores the selected pricing item. Any other
 * type, 2 included, opens the successful-purchase screen. onSkusLoaded publishes loaded SKUs, and
 * isFulfilled reports whether progress has finished.
 */
package app.continuations;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.adapty.Adapty;
import com.velveria.carista.AnalyticsParams;
import com.velveria.carista.App;
import com.velveria.carista.PricingViewModel;
import com.velveria.carista.R;
import com.velveria.carista.SuccessfulPurchaseActivity;
import com.velveria.carista.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import actions.ViewModelAction;
import billing.BillingController;
import billing.OperationState;
import billing.PricingItem;
import callbacks.RestoreCallback;
import app.vehicle.IntentCreator;
import app.vehicle.Condition;
import app.vehicle.Consumer;
import navigation.ActivityLauncher;

public final class PricingActionHandler
        implements Consumer, Condition, OperationState.Fulfillable {
    public final PricingViewModel viewModel;
    public final int type;

    public PricingActionHandler(PricingViewModel viewModel,
                               int type) {
        super();

        this.viewModel = viewModel;
        this.type = type;
    }

    @Override
    public final void accept(Object value) {

        switch (type) {
            case 0: {
                PricingViewModel model = viewModel;

                model.billing.state.f(model.stateObserver);
                // A restore starts only when one was requested and the current purchase status is
                // not OWNED.
                if (model.restoreRequested && model.billing.state.getValue().purchaseStatus != OperationState.PurchaseStatus.OWNED) {
                    BillingController billing = model.billing;
                    ViewModelAction restoreListener = new ViewModelAction(model, 15);

                    Log.info("AdaptyBilling", "Restoring purchases");
                    // The state is captured before updateState, so RestoreCallback receives the
                    // pre-restore values rather than RESTORE_INITIATED.
                    OperationState.BillingState previousState = billing.state.getValue();
                    billing.updateState(
                            OperationState.OperationPhase.READY,
                            OperationState.PurchaseStatus.RESTORE_INITIATED
                    );

                    Adapty.restorePurchases(new RestoreCallback(
                            13,
                            billing,
                            restoreListener,
                            previousState
                    ));
                }
                return;
            }

            case 1: {
                PricingViewModel model = viewModel;
                // Here value must be a Context; it resolves the "upsellLink" handler, which is
                // invoked at once, before the tap is logged with the last known adapter name.
                Context context = (Context) value;

                model.linkHandlerProvider.get().resolve(context, "upsellLink").invoke();
                AnalyticsParams params = new AnalyticsParams();
                params.add(new AnalyticsParams.AnalyticsParam("adapter_name", App.adapterManager.getLastKnownNameForTracking()));

                model.analytics.logEvent("pricing_get_now_taps", params);
                return;
            }

            case 3: {
                PricingViewModel model = viewModel;
                Pair pair = (Pair) value;

                // Only the pair's second element is used, and it must be a PricingItem.
                model.selectedPricingItem.setValue((PricingItem) pair.second);
                return;
            }

            default: {
                final PricingViewModel model = viewModel;
                OperationState.PurchaseResult purchase = (OperationState.PurchaseResult) value;

                // A null purchase result opens nothing. Otherwise the result travels to
                // SuccessfulPurchaseActivity in the purchase extra, using the context held by the
                // view model's IntentCreator.
                if (purchase != null) {
                    IntentCreator activityIntents = model.activityIntents;
                    Context context = activityIntents.context;
                    Intent intent = new Intent(context, SuccessfulPurchaseActivity.class);
                    intent.putExtra("purchase", purchase);

                    ActivityLauncher.launch(intent, true, model.navigationEvents);
                }
                return;
            }
        }

    }

    /**
     * null counts as an offline failure and leaves skus unchanged. An empty list is still
     * published, and onSkusUpdated runs before the no-SKU error is shown. A non-empty list is
     * published as an unmodifiable view.
     */
    public final void onSkusLoaded(ArrayList list) {
        final PricingViewModel model = viewModel;

        if (list != null) {

            model.skus.setValue(
                    Collections.unmodifiableList(list)
            );

            model.onSkusUpdated();

            if (list.isEmpty()) {
                model.showError(R.string.purchase_activity_no_skus);
            }
        } else {
            model.showError(R.string.purchase_activity_offline);
        }
    }

    @Override
    public final boolean isFulfilled() {
        // True once the progress value reports not in progress; progress must hold a non-null
        // value when this is called.
        return !(viewModel.progress.getValue().inProgress);
    }

}
