/*
 * Base view model for screens that depend on billing. It exposes the state of an OperationState
 * service as LiveData, answers premium checks from the current state and opens the pricing screen.
 */
package billing;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import billing.OperationState.ConnectionState;

import com.velveria.carista.BaseViewModel;
import com.velveria.carista.PricingActivity;
import com.velveria.carista.service.Session;
import com.velveria.carista.util.Log;

import app.vehicle.AppSharedPreferences;
import app.vehicle.IntentCreator;

import navigation.ActivityLauncher;

public abstract class BillingViewModel extends BaseViewModel {

    public final OperationState billingService;
    public final IntentCreator appInfo;

    public BillingViewModel(AppSharedPreferences appSharedPreferences, Session session, Log log, OperationState billingService, IntentCreator appInfo) {
        super(appSharedPreferences, session, log);
        this.billingService = billingService;
        this.appInfo = appInfo;
        // connect is called once per view model; for AdaptyBillingService it does nothing.
        billingService.connect();
    }

    public final LiveData<ConnectionState> getStateLiveData() {
        return billingService.getState();
    }

    public final boolean isPremium() {
        // Reads the premium flag of the latest posted ConnectionState, so a value must have been
        // posted already; AdaptyBillingService posts one in its constructor.
        return getStateLiveData().getValue().premium;
    }

    public void openPricing(String subscriptionToPreselect) {
        ActivityLauncher.launch(new Intent(appInfo.context, PricingActivity.class), false, navigationEvents);
    }
}
