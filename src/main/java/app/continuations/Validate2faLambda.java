/*
 * Kotlin single-argument function used as a modal's action. It checks that the ModalDialog is
 * non-null, dismisses it, turns off the Validate2faViewModel's loading state and returns Unit.
 */
package app.continuations;

import com.velveria.carista.Validate2faViewModel;
import app.modal.ModalDialog;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class Validate2faLambda extends Lambda implements Function1 {
    public final Validate2faViewModel model;

    public Validate2faLambda(Validate2faViewModel validate2faViewModel) {
        // Declares arity 1, matching Function1.
        super(1);
        this.model = validate2faViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        ModalDialog modalDialog = (ModalDialog) obj;
        Intrinsics.checkNotNullParameter(modalDialog, "it");
        modalDialog.dismiss();
        this.model.setLoading(false);
        return Unit.INSTANCE;
    }
}
