package app.continuations;

import com.velveria.carista.UnlockSettingViewModel;

/**
 * Its only effect when run is turning the view model's busy state on.
 */
@fn.e_2(c = "com.velveria.carista.UnlockSettingViewModel$ensureSfdStatus$2", f = "UnlockSettingViewModel.kt", l = {}, m = "invokeSuspend")
public final class EnsureSfdStatusSuspendLambda extends fn.i_2 implements ln.p_2 {
    public final UnlockSettingViewModel viewModel;

    public EnsureSfdStatusSuspendLambda(UnlockSettingViewModel unlockSettingViewModel, dn.d_2<? super EnsureSfdStatusSuspendLambda> continuation) {
        super(2, (dn.d_2) continuation);
        this.viewModel = unlockSettingViewModel;
    }

    @Override
    public final dn.d_2<ym.n_2> create(Object obj, dn.d_2<?> continuation) {
        return (dn.d_2<ym.n_2>) (dn.d_2) new EnsureSfdStatusSuspendLambda(this.viewModel, (dn.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast but not kept. A fresh instance runs for each call.
        return ((EnsureSfdStatusSuspendLambda) (Object) create((wn.d0) obj, (dn.d_2) obj2)).invokeSuspend(ym.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        en.a_2 aVar = en.a_2.COROUTINE_SUSPENDED;
        mn.j_2.K(obj);
        // Uses setBusy, unlike the other lambdas here, which call postBusy.
        this.viewModel.setBusy(true);
        return ym.n_2.a;
    }
}
