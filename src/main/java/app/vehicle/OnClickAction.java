package app.vehicle;

import android.view.View;

public final class OnClickAction implements View.OnClickListener {
    public final androidx.appcompat.widget.k_2 target;
    public final int action;

    public OnClickAction(androidx.appcompat.widget.k_2 target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                target.t(null);
                break;
            default:
                target.t(null);
                break;
        }
    }
}
