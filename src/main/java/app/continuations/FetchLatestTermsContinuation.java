/*
 * Carries the suspended state of the view model's terms-status fetch. When resumed, it stores the
 * result, flags itself, and re-enters the static fetch method, which reads label to decide where
 * to continue.
 */
package app.continuations;

import com.velveria.carista.ConnectViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velveria.carista.ConnectViewModel", f = "ConnectViewModel.kt", l = {377, 378, 386, 395}, m = "fetchLatestTermsAndConditionStatus")
public final class FetchLatestTermsContinuation extends ContinuationImpl {
    // Slot where the state machine keeps the view model across a suspension.
    public ConnectViewModel spilledViewModel;
    public final ConnectViewModel viewModel;
    // Resume point of the state machine; the sign bit is set on resume.
    public int label;
    public Object result;

    public FetchLatestTermsContinuation(ConnectViewModel viewModel, Continuation<? super FetchLatestTermsContinuation> completion) {
        super((Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so the resumed step can read the value it was waiting for.
        this.result = obj;
        // The sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return ConnectViewModel.fetchLatestTermsAndConditionStatus(this.viewModel, this);
    }
}
