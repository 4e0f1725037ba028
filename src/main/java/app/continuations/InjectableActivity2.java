/*
 * Injects a ChangeBitwiseRawValueActivity once, when its context first becomes available, by
 * casting the component from generatedComponent() to ChangeBitwiseRawValueActivityInjector and
 * calling its entry point.
 */
package app.continuations;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import com.velveria.carista.ChangeBitwiseRawValueActivity;

public abstract class InjectableActivity2 extends RawValuesActivityBase {
    public boolean injected2 = false;

    public InjectableActivity2() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectIfNeeded();
            }
        });
    }

    @Override
    public final void injectIfNeeded() {
        if (!injected2) {
            // The flag is set before the call, so later calls skip injection and a failed
            // injection is not retried.
            injected2 = true;
            ((ChangeBitwiseRawValueActivityInjector) generatedComponent()).injectChangeBitwiseRawValue(((ChangeBitwiseRawValueActivity) this));
        }
    }
}
