/*
 * Continuation for NameVehicleViewModel's suspending uniqueness check. It keeps the resume label,
 * the last result and a saved view model across a suspension. On resume, invokeSuspend stores the
 * result and re-enters the check, passing itself back.
 */
package app.continuations;

import com.velveria.carista.NameVehicleViewModel;
import coroutines.SuspendCallback;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velveria.carista.NameVehicleViewModel", f = "NameVehicleViewModel.kt", l = {116}, m = "validateVehicleUniquenessState")
public final class ValidateUniquenessContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public NameVehicleViewModel viewModel;
    public final NameVehicleViewModel model;

    public ValidateUniquenessContinuation(NameVehicleViewModel nameVehicleViewModel, SuspendCallback<? super ValidateUniquenessContinuation> continuation) {
        super((SuspendCallback) continuation);
        this.model = nameVehicleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so the re-entered function can
        // tell it apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return NameVehicleViewModel.accessValidateVehicleUniquenessState(this.model, this);
    }
}
