package app.continuations;

import auth.ApiResult;
import com.velveria.carista.OtpVerificationViewModel;

/**
 * Runs after the code check succeeds. It records the validated code, then clears busy.
 */
@fn.e_2(c = "com.velveria.carista.OtpVerificationViewModel$validatePasswordCode$2", f = "OtpVerificationViewModel.kt", l = {}, m = "invokeSuspend")
public final class ValidatePasswordCodeSuspendLambda extends fn.i_2 implements ln.p_2 {
    public final OtpVerificationViewModel viewModel;
    public final String code;

    public ValidatePasswordCodeSuspendLambda(OtpVerificationViewModel model, String str, dn.d_2<? super ValidatePasswordCodeSuspendLambda> continuation) {
        super(2, (dn.d_2) continuation);
        this.viewModel = model;
        this.code = str;
    }

    @Override
    public final dn.d_2<ym.n_2> create(Object obj, dn.d_2<?> continuation) {
        return (dn.d_2<ym.n_2>) (dn.d_2) new ValidatePasswordCodeSuspendLambda(this.viewModel, this.code, (dn.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an ApiResult.ApiSuccess. A fresh instance runs for each call.
        return ((ValidatePasswordCodeSuspendLambda) (Object) create((ApiResult.ApiSuccess) obj, (dn.d_2) obj2)).invokeSuspend(ym.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        en.a_2 aVar = en.a_2.COROUTINE_SUSPENDED;
        mn.j_2.K(obj);
        // The code is passed on before busy is cleared.
        this.viewModel.onSuccessfulValidation(this.code);
        this.viewModel.postBusy(false);
        return ym.n_2.a;
    }
}
