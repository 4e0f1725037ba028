/*
 * Sends a string from the check-codes screen to one of two intent helpers: mode 0 starts a web
 * search for it, and any other mode shares it as plain text.
 */
package app.continuations;

import app.vehicle.Consumer;
import com.velveria.carista.CheckCodesActivity;
import support.IntentUtils;

public final class CheckCodesStringHandler implements Consumer {
    public final CheckCodesActivity activity;
    public final int mode;

    public CheckCodesStringHandler(CheckCodesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                CheckCodesActivity this$0 = this.activity;
                String it = (String) obj;
                // getClass() only serves as a null check on the activity; it throws before the
                // helper is called.
                this$0.getClass();
                IntentUtils.launchWebSearch(this$0, it);
                break;
            default:
                CheckCodesActivity this$02 = this.activity;
                String it2 = (String) obj;
                this$02.getClass();
                IntentUtils.shareText(this$02, it2);
                break;
        }
    }
}
