/*
 * Gives many unrelated call sites one callback object. Each instance carries an integer id fixed
 * at construction, and every interface method switches on that id to choose what it does.
 * Depending on the method, an instance inflates a screen's data-binding layout, classifies a
 * Bluetooth device as an OBD-II candidate, dismisses a modal or logs an analytics event, or logs
 * the outcome of an Adapty update. The ids each method checks differ, so the creator must choose
 * an id that fits the interface it hands the object to. Ids a method does not list go to its
 * default branch.
 */
package app.continuations;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.adapty.errors.AdaptyError;
import com.adapty.utils.ErrorCallback;
import com.velveria.carista.Analytics;
import com.velveria.carista.App;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.R;
import com.velveria.carista.library.connection.Bluetooth2Scanner;
import com.velveria.carista.util.Log;
import app.dto.UserDto;
import app.modal.ModalDialog;
import app.vehicle.Condition;
import app.vehicle.ResultObserver;
import app.vehicle.Consumer;
import events.EventSource;

public final class CallbackDispatcher implements Consumer, ControllerActivity.BindingInflater, Condition, ErrorCallback,
        ResultObserver, EventSource.Listener, io.realm.Realm.Transaction {
    /**
     * Selects the branch in every switch below. It is final, so one instance keeps the same
     * behavior for its whole life.
     */
    public final int id;

    public CallbackDispatcher(int id) {
        this.id = id;
    }

    @Override
    public final ViewDataBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Each branch inflates a layout and attaches it to viewGroup, because attachToRoot is
        // true. The default label comes before case 12, but Java still matches 12 to its own case.
        // Ids 10 and 11 and any other unlisted id, 0 for example, get the vehicle details layout.
        switch (this.id) {
            case 1: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.reset_codes_activity, viewGroup, true);
            }
            case 2: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.restore_activity, viewGroup, true);
            }
            case 3: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.service_indicator_activity, viewGroup, true);
            }
            case 4: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.setting_report_activity, viewGroup, true);
            }
            case 5: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.successful_purchase_activity, viewGroup, true);
            }
            case 6: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.text_edit_activity, viewGroup, true);
            }
            case 7: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.tpms_activity, viewGroup, true);
            }
            case 8: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.upload_log_activity, viewGroup, true);
            }
            case 9: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.upsell_adapter_activity, viewGroup, true);
            }
            default: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.vehicle_details_activity, viewGroup, true);
            }
            case 12: {
                return DataBindingUtil.inflate(layoutInflater, R.layout.validate_2fa_activity, viewGroup, true);
            }
        }
    }

    /**
     * Ids 19 and 20 use the potential-device test, while id 21 and every other id use the
     * likely-device test. The argument must be a BluetoothDevice, or the cast throws
     * ClassCastException.
     */
    public final boolean isObdDevice(Object obj) {
        switch (this.id) {
            case 19:
                return Bluetooth2Scanner.isPotentialObd2Device((BluetoothDevice) obj);
            case 20:
                return Bluetooth2Scanner.isPotentialObd2Device((BluetoothDevice) obj);
            case 21:
                return Bluetooth2Scanner.isLikelyObd2Device((BluetoothDevice) obj);
            default:
                return Bluetooth2Scanner.isLikelyObd2Device((BluetoothDevice) obj);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Ids 0, 13, 15 and 16 treat the argument as a ModalDialog and dismiss it. Any other id
        // logs an in-app review request event with empty properties.
        switch (this.id) {
            case 0:
                ((ModalDialog) obj).dismiss();
                return;
            case 13:
                ((ModalDialog) obj).dismiss();
                return;
            case 15:
                ((ModalDialog) obj).dismiss();
                return;
            case 16:
                ((ModalDialog) obj).dismiss();
                return;
            default:
                // A cast to Void only succeeds for null, so this branch expects a null argument.
                Void v = (Void) obj;
                App.ANALYTICS.logEvent("inapp_review_request", new Analytics.EventProperties());
                return;
        }
    }

    @Override
    public final void onResult(Object obj) {
        // Generic entry point that narrows the argument to AdaptyError and delegates. Any other
        // type throws ClassCastException.
        onResult((AdaptyError) obj);
    }

    @Override
    public final void onResult(AdaptyError adaptyError) {
        // A null error means the update succeeded, and it is logged as info. Otherwise the error
        // code is appended to the message and logged as an error. Id 17 reports the subscription
        // id update, and every other id reports the purchaser properties update.
        switch (this.id) {
            case 17:
                if (adaptyError == null) {
                    Log.info("AdaptyBilling", "Successfully updated Adapty OneSignal subscriptionId ");
                    return;
                } else {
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

    @Override
    public final void handleEvent(Object obj) {
        UserDto userDto = (UserDto) obj;
    }

    @Override
    public final boolean isFulfilled() {
        // True for every id, so this condition never blocks.
        return true;
    }

    /**
     * Id 28: the initial data of a newly created Realm file. A new database starts with no
     * vehicles, settings or history; they arrive from the backend and the vehicle.
     */
    @Override
    public final void execute(io.realm.Realm realm) {
    }
}
