/*
 * Collects many small callbacks in one class, one per interface it implements, and picks the
 * behaviour by the integer kind given at construction. Each method that switches on kind handles a
 * few listed kinds and sends every other value to its default branch. So a single instance answers
 * sensibly only for the method its kind was meant for. The run(Object) and then(Object) callbacks
 * ignore kind altogether.
 */
package app.pipeline;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.datatransport.runtime.AutoProtoEncoderDoNotUseEncoder;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.firebase.inappmessaging.MessagesProto;
import com.google.internal.firebase.inappmessaging.v1.CampaignProto;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpression;
import com.google.internal.firebase.inappmessaging.v1.sdkserving.CampaignImpressionList;
import com.velveria.carista.App;
import com.velveria.carista.ControllerActivity.BindingInflater;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.vehicle.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Action;
import com.google.firebase.inappmessaging.internal.Logging;
import app.modal.ModalDialog;
import support.Callback;
import support.VersionChecker;
import com.google.android.datatransport.Transformer;

public final class DispatchHandler implements Consumer, Function, Predicate, Action, Continuation, SuccessContinuation, BindingInflater, Transformer, Callback {

    /**
     * Fixed at construction and read by every switch below; a value not listed in a method falls
     * into that method's default branch.
     */
    public final int kind;

    /** The protobuf encoder of the transport reports (transport-runtime's configuration), made on first use. */
    private static final class ReportEncoderHolder {
        static final ProtobufEncoder ENCODER = ProtobufEncoder.builder().configureWith(AutoProtoEncoderDoNotUseEncoder.CONFIG).build();
    }

    public DispatchHandler(final int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(final Object dialog) {
        // Every branch, default included, dismisses the dialog; an argument that is not a
        // ModalDialog raises ClassCastException.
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
                return ((CampaignImpressionList) moduleInstance).getAlreadySeenCampaignsList();

            // A null list is rejected here with a NullPointerException before any Observable is
            // created; a non-null list emits its elements one by one.
            case 3:
                final List targets = (List) moduleInstance;

                if (targets != null) {
                    return io.reactivex.Observable.fromIterable(targets);
                }

                throw new NullPointerException("source is null");

            case 4:
                return ((CampaignImpression) moduleInstance).getCampaignId();

            case 5:
                final CampaignProto.ThickContent message = (CampaignProto.ThickContent) moduleInstance;
                final int typeOrdinal = message.getContent().getMessageDetailsCase().ordinal();
                io.reactivex.Maybe result;

                // Only content cases with ordinals 0 to 3 pass through; for example ordinal 4 logs
                // at debug level and gives an empty Maybe, so the message is dropped downstream.
                if (typeOrdinal != 0 && typeOrdinal != 1 && typeOrdinal != 2 && typeOrdinal != 3) {
                    Logging.logd("Filtering non-displayable message");
                    result = io.reactivex.Maybe.empty();
                } else {
                    result = io.reactivex.Maybe.just(message);
                }

                return result;

            // Any throwable is turned into an already completed Completable, so the stream ends
            // normally instead of with an error.
            case 9:
                final Throwable error = (Throwable) moduleInstance;
                return io.reactivex.Completable.complete();

            case 12:
                final byte[] bytes = (byte[]) moduleInstance;
                return bytes;

            // Kinds without a case of their own encode the report with the shared protobuf encoder
            // into a fresh in-memory stream and return the bytes written to it.
            default:
                final Object report = moduleInstance;
                final ProtobufEncoder encoder = ReportEncoderHolder.ENCODER;
                final ByteArrayOutputStream stream = new ByteArrayOutputStream();

                try {
                    encoder.encode(report, stream);
                } catch (IOException ignored) {
                }

                return stream.toByteArray();
        }
    }

    @Override
    public final ViewDataBinding createBinding(final LayoutInflater inflater, final ViewGroup parent) {
        // The binding is attached to the parent at once and uses no custom binding component; any
        // kind not listed inflates the text setting layout.
        switch (this.kind) {
            case 18:
                return DataBindingUtil.inflate(inflater, com.velveria.carista.R.layout.account_activity, parent, true, null);

            case 23:
                return DataBindingUtil.inflate(inflater, com.velveria.carista.R.layout.pricing_activity, parent, true, null);

            case 24:
                return DataBindingUtil.inflate(inflater, com.velveria.carista.R.layout.beta_eligibility_activity, parent, true, null);

            case 25:
                return DataBindingUtil.inflate(inflater, com.velveria.carista.R.layout.change_multiple_choice_setting_activity, parent, true, null);

            case 26:
                return DataBindingUtil.inflate(inflater, com.velveria.carista.R.layout.change_numerical_setting_activity, parent, true, null);

            default:
                return DataBindingUtil.inflate(inflater, com.velveria.carista.R.layout.change_text_setting_activity, parent, true, null);
        }
    }

    @Override
    public final void run() {
        // Kinds 0 and 1 log their own write message, and every other kind logs the cache message.
        switch (this.kind) {
            case 0:
                Logging.logd("Impression store write success");
                return;

            case 1:
                Logging.logd("Rate limiter client write success");
                return;

            default:
                Logging.logd("Wrote to cache");
        }
    }

    @Override
    public final void run(final Object value) {
        // Both static fields get the same instance; a value of another type raises
        // ClassCastException before either is set.
        App.versionInfo = App.latestVersionInfo = (VersionChecker.VersionInfo) value;
    }

    @Override
    public final boolean test(final Object s) {
        boolean value = false;

        // Kind 7 and the default both return the negation of a boolean input, and a null input
        // fails on unboxing.
        switch (this.kind) {
            case 7:
                if (!(boolean) s) {
                    value = true;
                }

                return value;

            case 10:
                final Map.Entry<String, MessagesProto.Text> entry = (Map.Entry<String, MessagesProto.Text>) s;

                // Kind 10 keeps an entry only when both the key and the text are non-empty; for
                // example key "a" with empty text gives false.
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
        final Object response = value; // the fetch response, which the Remote Config stand-in has no type for
        return Tasks.forResult(null);
    }

    @Override
    public final Object then(final Task task) {
        // The task is never inspected, so the outcome depends only on kind: 13 gives 403 and any
        // other kind gives -1.
        switch (this.kind) {
            case 13:
                return 403;

            default:
                return -1;
        }
    }
}
