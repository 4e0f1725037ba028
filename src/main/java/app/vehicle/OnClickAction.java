/*
 * Click listener that forwards each click to a GuardedCommand by calling run(null).
 */
package app.vehicle;

import android.view.View;

public final class OnClickAction implements View.OnClickListener {
    public final GuardedCommand target;
    public final int action;

    public OnClickAction(GuardedCommand target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        // Case 0 and every other action code both call run(null), so the action value does not
        // change behaviour.
        switch (action) {
            case 0:
                target.run(null);
                break;
            default:
                target.run(null);
                break;
        }
    }
}
