package app.vehicle;

import android.content.Context;
import android.content.Intent;

import com.velveria.carista.AccountActivity;
import com.velveria.carista.AuthorizeActivity;
import com.velveria.carista.ConnectActivity;
import com.velveria.carista.FordUpsellAdapterActivity;
import com.velveria.carista.LogInActivity;
import com.velveria.carista.OtpVerificationActivity;
import com.velveria.carista.RegisterActivity;
import com.velveria.carista.WebViewActivity;

import auth.AuthRepository;

import java.util.concurrent.FutureTask;

public final class IntentCreator {

    public final Context context;
    public final AuthRepository authRepository;

    public IntentCreator(Context context, AuthRepository authRepository) {
        this.context = context;
        this.authRepository = authRepository;
    }

    public final Intent accountIntent() {
        Context context = this.context;
        return new Intent(context, AccountActivity.class);
    }

    /**
     * Only bit 0 of mask is read. For example, mask 3 passes true and mask 2 passes false.
     */
    public static Intent connectIntent(IntentCreator creator, int mask) {
        boolean useDefault = (mask & 1) != 0;
        return ConnectActivity.createIntent(creator.context, null, useDefault);
    }

    public final Intent fordUpsellIntent(int configuration, String protocol) {
        Context context = this.context;
        Intent intent = new Intent(context, FordUpsellAdapterActivity.class);
        // configuration is passed as ordinal + 1, 0 stands for null
        if (configuration == 0) {
            // throw null raises a NullPointerException, so a zero configuration fails before any
            // extra is set.
            throw null;
        }
        // Shifts back to the ordinal; for example, 3 is stored as 2.
        intent.putExtra("configuration_key", configuration - 1);
        intent.putExtra("protocol", protocol);
        return intent;
    }

    public final Intent logInIntent() {
        Context context = this.context;
        Intent intent = new Intent(context, LogInActivity.class);
        intent.setFlags(131072);
        return intent;
    }

    public final Intent otpVerificationIntent(OtpVerificationActivity.Configuration configuration) {
        Context context = this.context;
        Intent intent = new Intent(context, OtpVerificationActivity.class);
        intent.putExtra("configuration", configuration);
        return intent;
    }

    public final Intent registerIntent() {
        Context context = this.context;
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.setFlags(131072);
        return intent;
    }

    public final Intent startIntent() {
        try {
            AuthRepository authRepository = this.authRepository;
            // run() executes the login check on the calling thread. get() then returns at once, or
            // throws ExecutionException wrapping the failure.
            FutureTask<Boolean> task = new FutureTask<>(authRepository::isLoggedIn);
            task.run();
            Boolean isLoggedIn = task.get();
            Intent intent;
            // The Boolean is unboxed here, so a null result throws NullPointerException.
            if (isLoggedIn) {
                intent = ConnectActivity.createIntent(context, null, true);
            } else {
                intent = new Intent(context, AuthorizeActivity.class);
                intent.setFlags(268468224);
            }

            return intent;
        } catch (Throwable thrown) {
            // The exception is rethrown as is, checked or not, with no extra wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public final Intent webViewIntent(String url) {
        Context context = this.context;
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_web_view", url);
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
