package app.continuations;

import com.velveria.carista.FullScanViewModel;
import core.Requirement;
import core.ValueConsumer;

/**
 * One class serves as the handler for two actions, chosen by kind. Kind 1 fires the primary action
 * event and any other value fires the secondary one.
 */
public final class FullScanCallback implements ValueConsumer, Requirement {
    public final int kind;
    public final FullScanViewModel model;

    public FullScanCallback(FullScanViewModel fullScanViewModel, int kind) {
        this.kind = kind;
        this.model = fullScanViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 1:
                this.model.primaryActionEvent.m(null);
                return;
            default:
                this.model.secondaryActionEvent.m(null);
                return;
        }
    }

    @Override
    public final boolean isFulfilled() {
        // Fulfilled once the current scan state reports ready.
        return this.model.scanState.d().ready;
    }
}
