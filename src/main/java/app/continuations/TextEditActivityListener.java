/*
 * Injects a TextEditActivity once its context is available, casting the base activity's generated
 * component to TextEditInjector.
 */
package app.continuations;

import android.content.Context;

import com.velveria.carista.TextEditActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class TextEditActivityListener
        implements OnContextAvailableListener {
    public final TextEditActivityBase activity;

    public TextEditActivityListener(TextEditActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        TextEditActivityBase activity = this.activity;
        // Inject only once per activity instance
        if (!activity.injected) {
            // Because the flag is set ahead of the inject call, a second callback does nothing; a
            // base instance that is not a TextEditActivity fails the cast.
            activity.injected = true;
            ((TextEditInjector) activity.generatedComponent())
                    .inject((TextEditActivity) activity);
        }
    }
}
