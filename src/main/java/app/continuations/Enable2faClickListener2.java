/*
 * Click listener for the two-factor setup screen. type picks one of three actions, and each reads
 * the activity's viewModel as an Enable2faViewModel: 0 copies the current TOTP code, 1 opens the
 * help URL, and any other value starts Validate2faActivity. Each action sends its UI event first
 * and then logs a matching analytics event, so the event is logged even though it is raised after
 * the UI request.
 */
package app.continuations;

import android.content.Intent;
import android.view.View;

import com.velveria.carista.AnalyticsParams;
import com.velveria.carista.App;
import com.velveria.carista.Enable2faActivity;
import com.velveria.carista.Enable2faViewModel;
import com.velveria.carista.R;
import com.velveria.carista.UiEvent;
import com.velveria.carista.Validate2faActivity;

import app.vehicle.SingleLiveEvent;
import app.vehicle.TotpCode;

public final class Enable2faClickListener2 implements View.OnClickListener {
    public final int type;
    public final Enable2faActivity activity;

    public Enable2faClickListener2(Enable2faActivity enable2faActivity, int type) {
        this.type = type;
        this.activity = enable2faActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Enable2faActivity enable2faActivity = this.activity;
                Enable2faViewModel enable2faViewModel = (Enable2faViewModel) enable2faActivity.viewModel;
                SingleLiveEvent singleLiveEvent = enable2faViewModel.copyCodeEvent;
                // totpCode must already hold a value; checkNotNull throws NullPointerException
                // when it is still empty, so a copy tap before the code is published fails.
                Object totpCode = enable2faViewModel.totpCode.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNull(totpCode);
                // A fresh TotpCode wrapping the same value is published, so observers get the copy
                // request and not the live-data object itself.
                singleLiveEvent.setValue(new TotpCode(((TotpCode) totpCode).value));
                enable2faViewModel.analytics.logEvent("enable_2fa_copy_tapped", new AnalyticsParams());
                return;
            case 1:
                Enable2faActivity enable2faActivity2 = this.activity;
                Enable2faViewModel enable2faViewModel2 = (Enable2faViewModel) enable2faActivity2.viewModel;
                // The help URL comes from a string resource resolved through the view model's
                // navigator and is sent with a false flag.
                enable2faViewModel2.openUrlEvents.postValue(new UiEvent.UpdateDialogEvent(enable2faViewModel2.navigator.getString(R.string.url_how_to_set_2fa_in_android), false));
                enable2faViewModel2.analytics.logEvent("enable_2fa_help_tapped", new AnalyticsParams());
                return;
            default:
                Enable2faActivity enable2faActivity3 = this.activity;
                Enable2faViewModel enable2faViewModel3 = (Enable2faViewModel) enable2faActivity3.viewModel;
                // The intent is built on the application context from App.appContext, not on the
                // activity, and carries request code 1000 in the start event.
                Intent intent = new Intent(App.appContext, Validate2faActivity.class);
                enable2faViewModel3.startActivityEvents.postValue(new UiEvent.StartActivityEvent(1000, intent));
                enable2faViewModel3.analytics.logEvent("enable_2fa_continue_tapped", new AnalyticsParams());
                return;
        }
    }
}
