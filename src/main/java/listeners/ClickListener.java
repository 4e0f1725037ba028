/*
 * Forwards a view click to a callback, tagged with the fixed source id set at construction.
 */
package listeners;

import android.view.View;

/**
 * The click listener of the bindings that take their clicks through onCallback: it reports a click
 * to the binding with the source id that the binding gave it.
 */
public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not passed on; the id alone tells the callback which control fired.
        callback.onCallback(sourceId);
    }

    public interface ClickCallback {
        void onCallback(int sourceId);
    }
}
