/*
 * Holds the paused state of the unlock-setting view model's ensure-SFD-status coroutine: label
 * records where it stopped and result carries the value it resumes with.
 */
package app.continuations;

import com.velveria.carista.UnlockSettingViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.velveria.carista.UnlockSettingViewModel", f = "UnlockSettingViewModel.kt", l = {282, 286, 287, 295, 304}, m = "ensureSfdStatus")
public final class EnsureSfdStatusContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public Object previous;
    public int label;
    public final UnlockSettingViewModel model;

    public EnsureSfdStatusContinuation(UnlockSettingViewModel unlockSettingViewModel, kotlin.coroutines.Continuation<? super EnsureSfdStatusContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.model = unlockSettingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the continuation as resuming, so the state machine reuses it
        // instead of wrapping it in a new one.
        this.label |= Integer.MIN_VALUE;
        // Resumes by passing this continuation to loadSfdStatus, which reads label and result to
        // carry on from the saved point.
        return UnlockSettingViewModel.loadSfdStatus(model, this);
    }
}
