/*
 * Sends vehicle-related custom attributes and the Firebase app instance id to the Adapty profile
 * once the instance id lookup finishes. AdaptyBillingService.syncProfile creates one listener per
 * call with the adapter, protocol and chassis id, and attaches it to its instance id task.
 */
package billing;

import com.adapty.Adapty;
import com.adapty.models.AdaptyProfileParameters;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import billing.AdaptyProfileCallback;

import app.vehicle.SettingFormatter;

public final class ProfileSyncListener implements OnCompleteListener<String> {

    public final AdaptyBillingService billingService;

    public final String adapter;

    public final String protocol;

    public final String chassisId;

    public ProfileSyncListener(AdaptyBillingService adaptyBillingService, String adapter, String protocol, String chassisId) {
        this.billingService = adaptyBillingService;
        this.adapter = adapter;
        this.protocol = protocol;
        this.chassisId = chassisId;
    }

    @Override
    public final void onComplete(Task<String> task) {
        AdaptyBillingService adaptyBillingService = this.billingService;
        String adapter = this.adapter;
        String protocol = this.protocol;
        String chassisId = this.chassisId;
        // getResult is read only for a successful task, because it throws on a failed one. A
        // failed lookup leaves the id null, so it is left out of the update.
        String appInstanceId = task.isSuccessful() ? task.getResult() : null;
        // The adapter attribute is always sent. Protocol, chassis id and instance id are added
        // only when they are non-empty. The update result goes to an AdaptyProfileCallback.
        AdaptyProfileParameters.Builder builder = new AdaptyProfileParameters.Builder().withCustomAttribute("adapter", adapter);
        if (!SettingFormatter.isNullOrEmpty(protocol)) {
            builder.withCustomAttribute("protocol", protocol);
        }
        if (!SettingFormatter.isNullOrEmpty(chassisId)) {
            builder.withCustomAttribute("chassis_id", chassisId);
        }
        if (!SettingFormatter.isNullOrEmpty(appInstanceId)) {
            builder.withFirebaseAppInstanceId(appInstanceId);
        }
        Adapty.updateProfile(builder.build(), new AdaptyProfileCallback(18));
    }
}
