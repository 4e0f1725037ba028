/*
 * Shows or hides an ImageView whenever an observed OperationState.ConnectionState changes, going
 * by its connected flag.
 */
package app.continuations;

import android.view.View;
import android.widget.ImageView;
import androidx.lifecycle.Observer;
import billing.OperationState;

public final class VisibilityObserver implements Observer {

    public final ImageView view;

    public VisibilityObserver(ImageView view) {
        this.view = view;
    }

    @Override
    public final void onChanged(Object t) {
        // The value must be a ConnectionState or the cast fails. INVISIBLE hides the view but
        // keeps its layout space, unlike GONE.
        if (((OperationState.ConnectionState) t).connected) {
            this.view.setVisibility(View.VISIBLE);
        } else {
            this.view.setVisibility(View.INVISIBLE);
        }
    }
}
