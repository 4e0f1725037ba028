/*
 * Holds the state of the suspended phone-codes check on the account view model. That state is the
 * resume label and the last result. Resuming calls the check again and passes this object in as
 * its continuation.
 */
package app.continuations;

import com.velveria.carista.AccountViewModel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.velveria.carista.AccountViewModel", f = "AccountViewModel.kt", l = {360, 368, 371, 377, 386}, m = "ensurePhoneCodesAvailable")
public final class EnsurePhoneCodesContinuation2 extends ContinuationImpl {

    public AccountViewModel model;
    public final AccountViewModel owner;
    public int label;

    public EnsurePhoneCodesContinuation2(AccountViewModel model, Continuation<? super EnsurePhoneCodesContinuation2> continuation) {
        super((Continuation) continuation);
        this.owner = model;
    }

    // The value this continuation was resumed with; the suspend function reads it after it
    // re-enters.
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is stored before the label is changed, so it is already in place when the
        // function resumes.
        this.result = obj;
        // The sign bit tells the suspend function that it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.ensurePhoneCodesAvailable(this.owner, this);
    }
}
