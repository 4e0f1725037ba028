package app.pipeline;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.velveria.carista.App;
import com.velveria.carista.ControllerActivity.BindingInflater;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import functions.Consumer;
import functions.Function;
import functions.Predicate;
import listeners.Listener;
import logging.Logs;
import app.modal.ModalDialog;
import remote.Callback;
import remote.RemoteSettings;
import vehicle.VehicleCallback;

public final class DispatchHandler implements Consumer, Function, Predicate, Listener, Continuation, SuccessContinuation, BindingInflater, VehicleCallback, Callback {

    public final int kind;

    public DispatchHandler(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object dialog) {
        switch (this.kind) {
            case 19:
                ((ModalDialog) dialog).dismiss();
                return;

            case 20:
                ((ModalDialog) dialog).dismiss();
                return;

            case 22:
                ((ModalDialog) dialog).dismiss();
                return;

            case 27:
                ((ModalDialog) dialog).dismiss();
                return;

            default:
                ((ModalDialog) dialog).dismiss();
        }
    }

    @Override
    public final Object apply(final Object moduleInstance) {
        switch (this.kind) {
            case 2:
                return ((responses.ItemsResponse) moduleInstance).getItems();

            case 3:
                final List targets = (List) moduleInstance;

                if (targets != null) {
                    return new rx.IterableSource(targets);
                }

                throw new NullPointerException("source is null");

            case 4:
                return ((responses.ContentResponse) moduleInstance).getContent();

            case 5:
                final messaging.Message message = (messaging.Message) moduleInstance;
                final int typeOrdinal = enums.EnumSupport.ordinal(message.getContent().getTypeValue());
                reactive.MaybeValue result;

                if (typeOrdinal != 0 && typeOrdinal != 1 && typeOrdinal != 2 && typeOrdinal != 3) {
                    Logs.debug("Filtering non-displayable message");
                    result = empty.EmptyValue.INSTANCE;
                } else {
                    result = reactive.MaybeValue.of(message);
                }

                return result;

            case 9:
                final Throwable error = (Throwable) moduleInstance;
                return complete.CompletedValue.INSTANCE;

            case 12:
                final byte[] bytes = (byte[]) moduleInstance;
                return bytes;

            default:
                final reports.Report report = (reports.Report) moduleInstance;
                final encoders.StreamEncoder encoder = transport.ReportEncoding.ENCODER;
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();

                try {
                    encoder.encode(stream, report);
                } catch (IOException ignored) {
                }

                return stream.toByteArray();
        }
    }

    @Override
    public final ViewDataBinding createBinding(final LayoutInflater inflater, final ViewGroup parent) {
        switch (this.kind) {
            case 18:
                return ViewDataBinding.inflateInternal(inflater, com.velveria.carista.R.layout.account_activity, parent, true, null);

            case 23:
                return ViewDataBinding.inflateInternal(inflater, com.velveria.carista.R.layout.pricing_activity, parent, true, null);

            case 24:
                return ViewDataBinding.inflateInternal(inflater, com.velveria.carista.R.layout.beta_eligibility_activity, parent, true, null);

            case 25:
                return ViewDataBinding.inflateInternal(inflater, com.velveria.carista.R.layout.change_multiple_choice_setting_activity, parent, true, null);

            case 26:
                return ViewDataBinding.inflateInternal(inflater, com.velveria.carista.R.layout.change_numerical_setting_activity, parent, true, null);

            default:
                return ViewDataBinding.inflateInternal(inflater, com.velveria.carista.R.layout.change_text_setting_activity, parent, true, null);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Logs.debug("Impression store write success");
                return;

            case 1:
                Logs.debug("Rate limiter client write success");
                return;

            default:
                Logs.debug("Wrote to cache");
        }
    }

    @Override
    public final void run(final Object value) {
        App.config = ((RemoteSettings.Config) value);
    }

    @Override
    public final boolean test(final Object s) {
        boolean value = false;

        switch (this.kind) {
            case 7:
                if (!(boolean) s) {
                    value = true;
                }

                return value;

            case 10:
                final KeyedEntry entry = (KeyedEntry) s;

                if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue().getText())) {
                    value = true;
                }

                return !value;

            default:
                if (!(boolean) s) {
                    value = true;
                }

                return value;
        }
    }

    @Override
    public final Task then(final Object value) {
        com.google.firebase.remoteconfig.internal.b_2.a_2 response = (com.google.firebase.remoteconfig.internal.b_2.a_2) value;
        return Tasks.forResult(null);
    }

    @Override
    public final Object then(final Task task) {
        switch (this.kind) {
            case 13:
                return 403;

            default:
                return -1;
        }
    }
}
