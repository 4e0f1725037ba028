/*
 * Holds the suspended state of AdditionalAccountInfoViewModel.ensurePhoneCodesLoaded, so that a
 * resumed coroutine re-enters that function with the value it was resumed with.
 */
package app.continuations;

import auth.ApiResult;
import com.velveria.carista.AdditionalAccountInfoViewModel;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

@DebugMetadata(c="com.velveria.carista.AdditionalAccountInfoViewModel", f="AdditionalAccountInfoViewModel.kt", l={249, 252, 261}, m="ensurePhoneCodesAvailable")
public final class EnsurePhoneCodesContinuation extends ContinuationImpl {
    public Object L$0;
    public ApiResult L$1;
    public Object result;
    public int label;
    public final AdditionalAccountInfoViewModel model;

    public EnsurePhoneCodesContinuation(AdditionalAccountInfoViewModel model,
            Continuation<? super EnsurePhoneCodesContinuation> completion) {
        super((Continuation) completion);
        this.model = model;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored first so that ensurePhoneCodesLoaded can read it from this
        // continuation.
        this.result = obj;
        // Sets the sign bit of label while keeping its low bits, so 2 becomes 0x80000002, before
        // passing this continuation back into ensurePhoneCodesLoaded.
        this.label |= Integer.MIN_VALUE;
        return AdditionalAccountInfoViewModel.ensurePhoneCodesLoaded(this.model, this);
    }
}
