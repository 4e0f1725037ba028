package app.continuations;

import app.vehicle.ConsumableValue;
import auth.ApiResult;
import com.velveria.carista.CreateNewPasswordViewModel;

/**
 * Runs after a successful login call. It clears the busy state, then posts the success modal.
 */
@fn.e_2(c = "com.velveria.carista.CreateNewPasswordViewModel$makeLoginRequest$2", f = "CreateNewPasswordViewModel.kt", l = {}, m = "invokeSuspend")
public final class MakeLoginRequestSuspendLambda extends fn.i_2 implements ln.p_2 {

    public final CreateNewPasswordViewModel viewModel;

    public MakeLoginRequestSuspendLambda(CreateNewPasswordViewModel createNewPasswordViewModel, dn.d_2<? super MakeLoginRequestSuspendLambda> continuation) {
        super(2, (dn.d_2) continuation);
        viewModel = createNewPasswordViewModel;
    }

    @Override
    public final dn.d_2<ym.n_2> create(Object obj, dn.d_2<?> continuation) {
        return (dn.d_2<ym.n_2>) (dn.d_2) new MakeLoginRequestSuspendLambda(this.viewModel, (dn.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an ApiResult.ApiSuccess. A fresh instance is created and run
        // for each call.
        return ((MakeLoginRequestSuspendLambda) (Object) create((ApiResult.ApiSuccess) obj, (dn.d_2) obj2)).invokeSuspend(ym.n_2.a);
    }


    @Override
    public final Object invokeSuspend(Object obj) {
        en.a_2 aVar = en.a_2.COROUTINE_SUSPENDED;
        mn.j_2.K(obj);
        // Busy is cleared before the modal event is posted.
        this.viewModel.postBusy(false);
        CreateNewPasswordViewModel createNewPasswordViewModel = this.viewModel;
        // The modal is built from the view model and wrapped in a ConsumableValue before posting.
        createNewPasswordViewModel.modalEvents.i(new ConsumableValue(CreateNewPasswordViewModel.buildSuccessModal(createNewPasswordViewModel)));
        return ym.n_2.a;
    }
}
