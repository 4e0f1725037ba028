/*
 * Runs one of two deferred jobs, chosen by kind: kind 0 detaches a status listener from an
 * Operation, and any other kind runs a beta-eligibility check over HTTP. For the check, target
 * must be a BetaEligibility.BetaParams whose first, second and third fields become query
 * parameters. argument must be a MutableLiveData that receives the outcome. The request runs
 * synchronously with execute, so run blocks and belongs off the main thread. The response code
 * decides what is stored through App.serviceManager, and the outcome is posted as a RichState with
 * postValue, which may be called from a worker thread.
 */
package app.service;

import androidx.lifecycle.MutableLiveData;

import com.velveria.carista.Analytics;
import com.velveria.carista.App;
import com.velveria.carista.R;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.util.Log;
import com.velveria.carista.util.LogServerUrlProvider;

import app.vehicle.BetaEligibility;

import java.io.IOException;
import java.util.Arrays;

import dagger.hilt.EntryPoints;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import support.NetworkHolder;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the job: 0 means listener removal and any other value means the eligibility check,
     * and target and argument are cast to match the job.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public BackgroundTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> ((Operation) this.target).unregisterStatusListener((Operation.OnStateUpdateListener) this.argument);
            default -> {
                BetaEligibility.BetaParams eligibilityParams = (BetaEligibility.BetaParams) this.target;
                BetaEligibility.ResourcesProvider provider = (BetaEligibility.ResourcesProvider) EntryPoints.get(App.appContext, BetaEligibility.ResourcesProvider.class);
                provider.getResourceHelper();
                String baseUrl = LogServerUrlProvider.URL.getBaseUrl(App.isLogUploadEnabled());
                String urlPath = App.appContext.getString(R.string.url_path_beta_eligibility);
                // The outcome code starts at 1 and stays 1 only on the 202 path. 200 and 201 set
                // -6, any other response code sets -9, and an I/O failure sets -8.
                int state = 1;
                // The path resource is appended directly to the base URL, so any separating slash
                // must come from one of the two strings.
                String url = String.format("%s%s", Arrays.copyOf(new Object[]{baseUrl, urlPath}, 2));
                HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder().addQueryParameter("vehicle_protocol", eligibilityParams.first);
                String chassisId = eligibilityParams.second;
                // second and third are optional, and a null one leaves its parameter out. first is
                // added in every case.
                if (chassisId != null) {
                    builder.addQueryParameter("chassis_id", chassisId);
                }
                String vin = eligibilityParams.third;
                if (vin != null) {
                    builder.addQueryParameter("vin", vin);
                }
                Request request = new Request.Builder().url(builder.build()).header("User-Agent", "com.velveria.carista/840099").header("Authorization", "Bearer YOUR_API_TOKEN").build();

                try {
                    Response call = NetworkHolder.client.newCall(request).execute();
                    int code = call.code();

                    // Debug builds treat a plain 200 as 202. For example, a 200 reply is then
                    // stored with true instead of false and the state stays 1. A 201 reply is not
                    // overridden.
                    if (App.debugEnabled && code == 200) {
                        Log.w("Overriding beta eligibility response from " + code + " to 202 because this is a debug build");
                        code = 202;
                    }

                    switch(code) {
                        case 200:
                        case 201:
                            state = -6;
                            App.serviceManager.storeBetaEligibility(eligibilityParams.first, eligibilityParams.second, eligibilityParams.third, false);
                            break;
                        case 202:
                            App.serviceManager.storeBetaEligibility(eligibilityParams.first, eligibilityParams.second, eligibilityParams.third, true);
                            break;
                        default:
                            state = -9;
                    }

                    Log.d("Done checking for beta eligibility for params: " + eligibilityParams + ". Response code = " + code);
                    BetaEligibility.logBetaEligibilityCheck(state, eligibilityParams.first, eligibilityParams.second);
                    call.close();
                } catch (IOException e) {
                    Analytics analytics = App.ANALYTICS;
                    Analytics.EventParams eventParams = (new Analytics.EventParams());
                    String exceptionString = e.toString();
                    eventParams.bundle.putString("error", exceptionString);
                    analytics.logEvent("beta_eligibility_error", eventParams);
                    state = -8;
                }

                // Both the response path and the I/O-failure path reach this post, so observers
                // receive a RichState in either case.
                BetaEligibility.RichState richState = new BetaEligibility.RichState(state);

                ((MutableLiveData) this.argument).postValue(richState);
            }
        }
    }
}
