/*
 * One Kotlin callback class serves several screens, and kind fixes both the target type and what
 * invoke does. Kinds 0 to 2 record a link tap on a setting screen and open the URL in
 * WebViewActivity. Kind 3 posts a network status change onto the controller's content view. Kind 4
 * copies a vehicle's user-defined name into the upload log view model. Any other kind queues
 * navigation to a feature's details screen.
 */
package app.continuations;

import android.content.Context;
import android.content.Intent;

import com.velveria.carista.App;
import com.velveria.carista.ChangeMultipleChoiceSettingActivity;
import com.velveria.carista.ChangeNumericalSettingActivity;
import com.velveria.carista.ChangeTextSettingActivity;
import com.velveria.carista.ConnectViewModel;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.FeatureDetailsActivity;
import com.velveria.carista.UploadLogViewModel;
import com.velveria.carista.WebViewActivity;

import app.vehicle.NetworkStatusManager;
import app.dto.VehicleDto;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import navigation.ActivityLauncher;
import tasks.PostedTask;

public final class NavigationHandler implements Function1 {

    // Selects which of the handled actions this instance performs.
    public final int kind;
    /**
     * Its runtime type must match kind, since each branch casts it; a mismatch throws
     * ClassCastException.
     */
    public final Object target;

    public NavigationHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                ChangeMultipleChoiceSettingActivity activity = (ChangeMultipleChoiceSettingActivity) target;
                CharSequence link = (CharSequence) value;
                // Tracking runs before the intent is built, so the tap is counted even if
                // startActivity then fails.
                activity.linkTracker.onLinkOpened();
                String url = link.toString();
                Intent i = new Intent(activity, WebViewActivity.class);
                // The URL travels under the url_web_view extra key, which kinds 1 and 2 also use.
                i.putExtra("url_web_view", url);
                activity.startActivity(i);
                return Unit.INSTANCE;
            }
            case 1: {
                ChangeNumericalSettingActivity activity = (ChangeNumericalSettingActivity) target;
                CharSequence link = (CharSequence) value;
                activity.linkTracker.onLinkOpened();
                String url = link.toString();
                Intent i = new Intent(activity, WebViewActivity.class);
                i.putExtra("url_web_view", url);
                activity.startActivity(i);
                return Unit.INSTANCE;
            }
            case 2: {
                ChangeTextSettingActivity it = (ChangeTextSettingActivity) target;
                CharSequence link = (CharSequence) value;
                it.linkTracker.onLinkOpened();
                String url = link.toString();
                Intent i = new Intent(it, WebViewActivity.class);
                i.putExtra("url_web_view", url);
                it.startActivity(i);
                return Unit.INSTANCE;
            }
            case 3: {
                ControllerActivity controllerActivity = (ControllerActivity) target;
                NetworkStatusManager.Status change = (NetworkStatusManager.Status) value;
                // View.post queues the PostedTask on the UI thread to run after this callback
                // returns, rather than running it immediately.
                controllerActivity.contentContainer.post(new PostedTask(28, controllerActivity, change));
                return Unit.INSTANCE;
            }
            case 4: {
                UploadLogViewModel viewModel = (UploadLogViewModel) target;
                VehicleDto vehicle = (VehicleDto) value;
                // LiveData.setValue must be called on the main thread, unlike postValue.
                viewModel.vehicleName.setValue(vehicle.userDefinedName);
                return Unit.INSTANCE;

            }
            default: {
                ConnectViewModel connectViewModel = (ConnectViewModel) target;
                // value must be a non-null Integer feature id, since unboxing null would throw.
                int featureId = (Integer) value;
                // The intent is built on the application context and handed to navigationEvents
                // for an observer to act on, rather than started here.
                Context context = App.appContext;
                Intent intentForFeatureDetailsActivity = new Intent(context, FeatureDetailsActivity.class);
                intentForFeatureDetailsActivity.putExtra("CAROUSEL_FEATURE_ITEM_KEY", featureId);
                ActivityLauncher.postIntent(intentForFeatureDetailsActivity, false, connectViewModel.navigationEvents);
                return null;
            }
        }
    }
}
