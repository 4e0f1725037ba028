package app.continuations;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.adapty.errors.AdaptyError;
import com.adapty.utils.ErrorCallback;
import com.velveria.carista.Analytics;
import com.velveria.carista.App;
import com.velveria.carista.ControllerActivity;
import com.velveria.carista.R;
import com.velveria.carista.library.connection.Bluetooth2Scanner;
import com.velveria.carista.util.Log;
import app.databinding.EmptyLayoutBinding;
import app.databinding.SimpleLayoutBinding;
import app.databinding.ServiceIndicatorBinding;
import app.databinding.SettingReportBinding;
import app.databinding.SuccessfulPurchaseBinding;
import app.databinding.TextEditBinding;
import app.databinding.TpmsBinding;
import app.databinding.UploadLogBinding;
import app.databinding.UpsellAdapterBinding;
import app.databinding.Validate2faBindingBase;
import app.databinding.GarageHistoryBinding;
import app.dto.UserDto;
import app.modal.ModalDialog;
import app.vehicle.Requirement;
import app.vehicle.ResultObserver;
import app.vehicle.ValueConsumer;
import events.EventSource;
import text.StringBuilders;

/**
 * One class serves many callback interfaces, and id picks the behaviour for each; the same id
 * means different things to different interfaces.
 */
public final class CallbackDispatcher implements ValueConsumer, ControllerActivity.BindingInflater, Requirement, ErrorCallback,
        ResultObserver, EventSource.Listener, io.realm.b0.a_2 {
    public final int id;

    public CallbackDispatcher(int id) {
        this.id = id;
    }

    @Override
    public final ViewDataBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Each id maps to one layout, inflated and attached to viewGroup. Ids 10 and 11, and any
        // id not listed, fall to the default and inflate the vehicle details layout.
        switch (this.id) {
            case 1: {
                int flags = EmptyLayoutBinding.noIndex;
                // The flags and mapper locals are read but never used; inflation does not depend
                // on them.
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (EmptyLayoutBinding) ViewDataBinding.Z(layoutInflater, R.layout.reset_codes_activity, viewGroup, true, null);
            }
            case 2: {
                int flags = SimpleLayoutBinding.LAYOUT_FLAGS;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (SimpleLayoutBinding) ViewDataBinding.Z(layoutInflater, R.layout.restore_activity, viewGroup, true, null);
            }
            case 3: {
                int flags = ServiceIndicatorBinding.LAYOUT_FLAGS;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (ServiceIndicatorBinding) ViewDataBinding.Z(layoutInflater, R.layout.service_indicator_activity, viewGroup, true, null);
            }
            case 4: {
                int flags = SettingReportBinding.NO_ID;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (SettingReportBinding) ViewDataBinding.Z(layoutInflater, R.layout.setting_report_activity, viewGroup, true, null);
            }
            case 5: {
                int flags = SuccessfulPurchaseBinding.noIndex;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (SuccessfulPurchaseBinding) ViewDataBinding.Z(layoutInflater, R.layout.successful_purchase_activity, viewGroup, true, null);
            }
            case 6: {
                int flags = TextEditBinding.LAYOUT_FLAGS;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (TextEditBinding) ViewDataBinding.Z(layoutInflater, R.layout.text_edit_activity, viewGroup, true, null);
            }
            case 7: {
                int flags = TpmsBinding.LAYOUT_VARIANT;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (TpmsBinding) ViewDataBinding.Z(layoutInflater, R.layout.tpms_activity, viewGroup, true, null);
            }
            case 8: {
                int flags = UploadLogBinding.DEFAULT_INDEX;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (UploadLogBinding) ViewDataBinding.Z(layoutInflater, R.layout.upload_log_activity, viewGroup, true, null);
            }
            case 9: {
                int flags = UpsellAdapterBinding.includeId;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (UpsellAdapterBinding) ViewDataBinding.Z(layoutInflater, R.layout.upsell_adapter_activity, viewGroup, true, null);
            }
            // This default sits before case 12, but switch order does not matter here: id 12 still
            // reaches its own case.
            default: {
                int flags = GarageHistoryBinding.noIndex;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (GarageHistoryBinding) ViewDataBinding.Z(layoutInflater, R.layout.vehicle_details_activity, viewGroup, true, null);
            }
            case 12: {
                int flags = Validate2faBindingBase.NO_FLAGS;
                DataBinderMapperImpl dataBinderMapperImpl = androidx.databinding.d_2.a;
                return (Validate2faBindingBase) ViewDataBinding.Z(layoutInflater, R.layout.validate_2fa_activity, viewGroup, true, null);
            }
        }
    }

    /**
     * Ids 19 and 20 use the looser potential-OBD2 check. Id 21 and every other id use the stricter
     * likely-OBD2 check. The argument must be a BluetoothDevice.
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
        // Ids 0, 13, 15 and 16 dismiss the modal. Every other id treats the value as Void and only
        // logs the in-app review request event.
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
                Void v = (Void) obj;
                App.ANALYTICS.logEvent("inapp_review_request", new Analytics.EventProperties());
                return;
        }
    }

    @Override
    public final void onResult(Object obj) {
        // The generic result is cast to AdaptyError; a null value means success.
        onResult((AdaptyError) obj);
    }

    @Override
    public final void onResult(AdaptyError adaptyError) {
        // Id 17 logs the outcome of the subscription id update; any other id logs the outcome of
        // the purchaser properties update. Both only log and never retry.
        switch (this.id) {
            case 17:
                if (adaptyError == null) {
                    Log.info("AdaptyBilling", "Successfully updated Adapty OneSignal subscriptionId ");
                    return;
                } else {
                    Log.error("AdaptyBilling", StringBuilders.create("Failed to update Adapty OneSignal subscriptionId with error: ").append(adaptyError.getAdaptyErrorCode()).toString());
                    return;
                }
            default:
                if (adaptyError == null) {
                    Log.info("AdaptyBilling", "Successfully updated Adapty Purchaser Properties");
                    return;
                } else {
                    Log.error("AdaptyBilling", StringBuilders.create("Failed to update Adapty Purchaser Properties with error: ").append(adaptyError.getAdaptyErrorCode()).toString());
                    return;
                }
        }
    }

    @Override
    public final void handleEvent(Object obj) {
        // The event is cast to UserDto and then ignored; the cast still throws if the type does
        // not match.
        UserDto userDto = (UserDto) obj;
    }

    @Override
    public final boolean isFulfilled() {
        // This requirement is always met.
        return true;
    }
}
