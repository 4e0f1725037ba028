/*
 * Routes Adapty's paywall result either to the loader or to a failure answer for the target. A
 * success passes the paywall and the same target to PaywallLoader.load. Anything else is treated
 * as an error, logged and answered with onSkusLoaded(null).
 */
package paywall;

import com.adapty.models.AdaptyPaywall;
import com.adapty.utils.AdaptyResult;
import com.adapty.utils.ResultCallback;

import billing.OperationState;
import billing.PaywallLoader;
import com.velveria.carista.util.Log;

/**
 * The answer to Adapty.getPaywall: a paywall goes to the loader, which loads its products for
 * the target; an error tells the target that no items could be loaded (null). The kind is the
 * number of the merged lambda it came from.
 */
public final class PaywallResultCallback implements ResultCallback<AdaptyPaywall> {
    public final int kind;
    public final PaywallLoader loader;
    public final OperationState.Fulfillable target;

    public PaywallResultCallback(int kind, PaywallLoader loader, OperationState.Fulfillable target) {
        this.kind = kind;
        this.loader = loader;
        this.target = target;
    }

    @Override
    public void onResult(AdaptyResult<AdaptyPaywall> result) {
        // Any result that is not a Success is cast to Error.
        if (result instanceof AdaptyResult.Success) {
            loader.load(((AdaptyResult.Success<AdaptyPaywall>) result).getValue(), target);
        } else {
            Log.e("Could not get the paywall: " + ((AdaptyResult.Error<AdaptyPaywall>) result).getError());
            // null tells the target that loading failed, so the target hears back on both paths.
            target.onSkusLoaded(null);
        }
    }
}
