/*
 * Declares the view component's inject methods, which the concrete subclass implements. It also
 * routes the ready callbacks of TroubleCodeView, ConnectButton and CaristaCircleProgressView to
 * those methods. A view that reaches this component through one of its callback interfaces calls
 * the matching on...Ready method. That method passes the same view on, unchanged, to the inject
 * method for its type.
 */
package app.continuations;

import com.velveria.carista.ui.AddressTextComponent;
import com.velveria.carista.ui.CaristaCircleProgressView;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.ConnectButton;
import com.velveria.carista.ui.DetailedCarInfoCell;
import com.velveria.carista.ui.TroubleCodeView;
import app.modal.ModalView;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View component: one inject method per injected view, called from each view's Hilt base.
 */
public abstract class ViewComponentBase implements ViewComponent, CarInfoCellListener, GeneratedComponent, app.modal.ComponentConstraintLayoutInjector, modal.BaseComponentInjector, app.modal.GarageIntroInjector, app.modal.DetailedCarInfoCellInjector, app.modal.TroubleCodeCallback,
        app.modal.ConnectButtonCallback, app.modal.CircleProgressCallback {
    public abstract void injectConnectButton(ConnectButton connectButton);

    /**
     * Takes no argument, so there is no instance for it to fill.
     */
    public abstract void injectNoMembers();

    public abstract void injectCaristaEditText(CaristaEditText caristaEditText);

    public abstract void injectTroubleCodeView(TroubleCodeView troubleCodeView);

    /** TroubleCodeComponent hands its view over as it is built. */
    @Override
    public final void onTroubleCodeReady(TroubleCodeView troubleCode) {
        // The callbacks are final, so a subclass changes injection only by implementing the inject
        // methods, never by overriding this routing.
        injectTroubleCodeView(troubleCode);
    }

    /** The entry point that ConnectButton calls once it is built. */
    @Override
    public final void onConnectButtonReady(ConnectButton button) {
        injectConnectButton(button);
    }

    /** The entry point that CaristaCircleProgressView calls once it is built. */
    @Override
    public final void onCircleProgressReady(CaristaCircleProgressView circleView) {
        injectCaristaCircleProgressView(circleView);
    }

    public abstract void injectDetailedCarInfoCell(DetailedCarInfoCell detailedCarInfoCell);

    public abstract void injectModalView(ModalView modalView);

    public abstract void injectCaristaCircleProgressView(CaristaCircleProgressView caristaCircleProgressView);

    public abstract void injectAddressTextComponent(AddressTextComponent addressTextComponent);
}
