/*
 * Redraws the check-codes screen when either of two view-model values changes. Each instance
 * observes only one of them and reads the other back from the view model, so updateState always
 * gets both the connection state and the codes state.
 */
package app.continuations;

import androidx.lifecycle.Observer;
import billing.OperationState;
import com.velveria.carista.CheckCodesActivity;
import com.velveria.carista.CheckCodesViewModel;

public final class CheckCodesObserver implements Observer {
    public final CheckCodesActivity activity;
    /**
     * 0 means the observed value is the codes state; any other value means it is the connection
     * state.
     */
    public final int mode;

    public CheckCodesObserver(CheckCodesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0:
                CheckCodesActivity this$0 = this.activity;
                CheckCodesViewModel.CodesState it = (CheckCodesViewModel.CodesState) obj;
                // Read at callback time, so this may still be null if the connection state has not
                // been set yet.
                OperationState.ConnectionState connectionState = (OperationState.ConnectionState) ((CheckCodesViewModel) this$0.viewModel).getConnectionState().getValue();
                this$0.updateState(connectionState, it);
                break;
            default:
                CheckCodesActivity this$02 = this.activity;
                OperationState.ConnectionState it2 = (OperationState.ConnectionState) obj;
                this$02.updateState(it2, ((CheckCodesViewModel) this$02.viewModel).codesState.getValue());
                break;
        }
    }
}
