/*
 * One object serves both as a consumer that fires a scan action event on FullScanViewModel, chosen
 * by kind, and as a condition that reports whether the scan state is ready.
 */
package app.continuations;

import com.velveria.carista.FullScanViewModel;
import app.vehicle.Condition;
import app.vehicle.Consumer;

public final class FullScanCallback implements Consumer, Condition {
    public final int kind;
    public final FullScanViewModel model;

    public FullScanCallback(FullScanViewModel fullScanViewModel, int kind) {
        this.kind = kind;
        this.model = fullScanViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The argument is ignored. Kind 1 posts to primaryActionEvent, and every other kind, such
        // as 0 or 2, posts to secondaryActionEvent.
        switch (this.kind) {
            case 1:
                this.model.primaryActionEvent.postValue(null);
                return;
            default:
                this.model.secondaryActionEvent.postValue(null);
                return;
        }
    }

    @Override
    public final boolean isFulfilled() {
        // The result depends only on the current scan state; kind plays no part.
        return this.model.scanState.getValue().ready;
    }
}
