/*
 * Keeps the purchase flow's phase and status in a LiveData that screens observe; updateState
 * publishes a fresh immutable BillingState instead of changing the current one.
 */
package billing;

import androidx.lifecycle.MutableLiveData;

/**
 * The state of the pricing screen's purchase flow (restore, purchase): the billing phase and the
 * purchase status. It starts READY and UNKNOWN.
 */
public final class BillingController {
    public final MutableLiveData<OperationState.BillingState> state = new MutableLiveData<>(
            new OperationState.BillingState(OperationState.OperationPhase.READY, OperationState.PurchaseStatus.UNKNOWN));

    public final void updateState(OperationState.OperationPhase phase, OperationState.PurchaseStatus purchaseStatus) {
        // LiveData.setValue must be called on the main thread.
        state.setValue(new OperationState.BillingState(phase, purchaseStatus));
    }
}
