/*
 * Receives the completion of an Adapty profile call and writes one log line under the
 * AdaptyBilling tag. The id it was built with picks the message, and whether an error came back
 * picks success or failure.
 */
package billing;

import com.adapty.errors.AdaptyError;
import com.adapty.utils.ErrorCallback;
import com.velveria.carista.util.Log;

/**
 * The result of an Adapty profile update, kept
 * apart from the screen callbacks. Kind 17 logs the outcome of the OneSignal subscription id
 * update; any other kind logs the outcome of the purchaser properties update. Both only log and
 * never retry; a null error means success.
 */
public final class AdaptyProfileCallback implements ErrorCallback {
    public final int id;

    public AdaptyProfileCallback(int id) {
        this.id = id;
    }

    @Override
    public final void onResult(AdaptyError adaptyError) {
        // Only id 17 is singled out; every other id, including 0, takes the purchaser-properties
        // messages.
        switch (this.id) {
            case 17:
                if (adaptyError == null) {
                    Log.info("AdaptyBilling", "Successfully updated Adapty OneSignal subscriptionId ");
                    return;
                } else {
                    // Only the error's code is appended to the message, and the return ends the
                    // callback in both branches.
                    Log.error("AdaptyBilling", new StringBuilder("Failed to update Adapty OneSignal subscriptionId with error: ").append(adaptyError.getAdaptyErrorCode()).toString());
                    return;
                }
            default:
                if (adaptyError == null) {
                    Log.info("AdaptyBilling", "Successfully updated Adapty Purchaser Properties");
                    return;
                } else {
                    Log.error("AdaptyBilling", new StringBuilder("Failed to update Adapty Purchaser Properties with error: ").append(adaptyError.getAdaptyErrorCode()).toString());
                    return;
                }
        }
    }
}
