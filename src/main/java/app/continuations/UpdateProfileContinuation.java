/*
 * Suspension state for AccountViewModel.updateProfile. It holds the resume label, the last result
 * and saved locals, and on resumption calls updateProfile again with itself so the function can
 * continue where it stopped.
 */
package app.continuations;

import android.graphics.Bitmap;

import com.velveria.carista.AccountViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.velveria.carista.AccountViewModel",
        f = "AccountViewModel.kt",
        l = {477, 482, 505, 536},
        m = "updateProfile"
)
public final class UpdateProfileContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public AccountViewModel accountModel;
    public Bitmap avatar;
    public final AccountViewModel viewModel;

    public UpdateProfileContinuation(AccountViewModel viewModel, Continuation<? super UpdateProfileContinuation> cont) {
        super((Continuation) cont);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit flags the label as a resumption, keeping it distinct from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        return AccountViewModel.updateProfile(this.viewModel, this);
    }
}
