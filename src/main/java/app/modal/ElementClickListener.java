/*
 * Click listener that passes the modal of a ModalAlertDialog element to the function held in a
 * shared ObjectRef. The ref is read when the click happens, not at construction, so a function
 * stored after this listener is created is still the one invoked. The two mode branches run the
 * same steps.
 */
package app.modal;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ElementClickListener implements View.OnClickListener {

    /**
     * Shared mutable reference whose element field holds the click function.
     */
    public final ObjectRef elementClick;
    public final ModalDialog.ModalAlertDialog element;
    public final int mode;

    public ElementClickListener(ObjectRef elementClick,
                                ModalDialog.ModalAlertDialog element,
                                int mode) {
        this.mode = mode;
        this.elementClick = elementClick;
        this.element = element;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View view) {
        Function1 click;
        switch (mode) {
            case 0:
                // Throws if the ref or the element is null, and checkNotNull throws if no function
                // has been stored in the ref yet.
                Intrinsics.checkNotNullParameter(elementClick, "$elementClick");
                Intrinsics.checkNotNullParameter(element, "this$0");
                click = (Function1) elementClick.element;
                Intrinsics.checkNotNull(click);
                ((Function1) elementClick.element).invoke(element.modal);
                break;
            default:
                // Same checks and call as mode 0.
                Intrinsics.checkNotNullParameter(elementClick, "$elementClick");
                Intrinsics.checkNotNullParameter(element, "this$0");
                click = (Function1) elementClick.element;
                Intrinsics.checkNotNull(click);
                ((Function1) elementClick.element).invoke(element.modal);
        }
    }
}
