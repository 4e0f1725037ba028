/*
 * Forwards a view click to a ClickCallback together with a fixed integer source id, so one
 * callback can serve several views and branch on the id. The clicked View itself is not passed on.
 */
package callback;

import android.view.View;

/**
 * The click listener that a binding sets on its views: it reports the click to the binding with
 * the source id that the binding gave it, so one binding can tell its clickable views apart.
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
        callback.onClick(sourceId);
    }

    public interface ClickCallback {
        void onClick(int sourceId);
    }
}
