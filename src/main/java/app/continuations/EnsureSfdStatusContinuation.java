package app.continuations;

import com.velveria.carista.UnlockSettingViewModel;

/**
 * Holds the state of one suspended ensureSfdStatus call, including the previous value.
 */
@fn.e_2(c = "com.velveria.carista.UnlockSettingViewModel", f = "UnlockSettingViewModel.kt", l = {282, 286, 287, 295, 304}, m = "ensureSfdStatus")
public final class EnsureSfdStatusContinuation extends fn.c_2 {
    public Object result;
    public Object previous;
    public int label;
    public final UnlockSettingViewModel model;

    public EnsureSfdStatusContinuation(UnlockSettingViewModel unlockSettingViewModel, dn.d_2<? super EnsureSfdStatusContinuation> continuation) {
        super((dn.d_2) continuation);
        this.model = unlockSettingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering with the stored result.
        this.label |= Integer.MIN_VALUE;
        return UnlockSettingViewModel.loadSfdStatus(model, this);
    }
}
