/*
 * Performs field injection for custom views from the application component. Each inject method
 * takes the matching provider from AppComponent, calls get and stores the result in a field of the
 * view. Most views receive a ResourceManager, DetailedCarInfoCell also gets a value from
 * localSettingsProvider, and AddressTextComponent gets the app repository. The overloaded inject
 * entry points forward to these per-view methods.
 */
package app.continuations;

import com.velveria.carista.CarInfoCell;
import com.velveria.carista.ui.AddressTextComponent;
import com.velveria.carista.ui.CaristaCircleProgressView;
import com.velveria.carista.ui.CaristaEditText;
import com.velveria.carista.ui.ConnectButton;
import com.velveria.carista.ui.DetailedCarInfoCell;
import com.velveria.carista.ui.TroubleCodeView;
import app.modal.ModalView;
import app.vehicle.ResourceManager;

import java.util.Objects;

public final class ViewMembersInjector extends ViewComponentBase {
    /**
     * Supplies every provider read below. Each injection asks its provider again, so whether views
     * share an instance is up to the provider.
     */
    public final AppComponent component;

    public ViewMembersInjector(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final void injectConnectButton(ConnectButton connectButton) {
        connectButton.resourceManager = this.component.resourceManagerProvider.get();
    }

    @Override
    public final void injectNoMembers() {
    }

    /** The entry point that DetailedCarInfoCellComponent calls. */
    @Override
    public final void inject(DetailedCarInfoCell cell) {
        injectDetailedCarInfoCell(cell);
    }

    /** The entry point that GarageIntroComponent calls: the garage intro view has no injected members. */
    @Override
    public final void inject() {
        injectNoMembers();
    }

    /** The entry point that ComponentConstraintLayout calls: its one target is CaristaEditText. */
    @Override
    public final void inject(app.modal.ComponentInjectionTarget view) {
        // Any target that is not a CaristaEditText throws ClassCastException here.
        injectCaristaEditText((CaristaEditText) view);
    }

    @Override
    public final void injectCaristaEditText(CaristaEditText caristaEditText) {
        caristaEditText.resourceManager = this.component.resourceManagerProvider.get();
    }

    @Override
    public final void injectTroubleCodeView(TroubleCodeView troubleCodeView) {
        troubleCodeView.resourceManager = this.component.resourceManagerProvider.get();
    }

    @Override
    public final void injectDetailedCarInfoCell(DetailedCarInfoCell detailedCarInfoCell) {
        detailedCarInfoCell.resourceManager = this.component.resourceManagerProvider.get();
        // The field named stringValidation is filled from localSettingsProvider, alongside the
        // resource manager above.
        detailedCarInfoCell.stringValidation = this.component.localSettingsProvider.get();
    }

    @Override
    public final void injectModalView(ModalView modalView) {
        modalView.resourceManager = this.component.resourceManagerProvider.get();
    }

    @Override
    public final void injectCarInfoCell(CarInfoCell carInfoCell) {
        carInfoCell.resourceManager = this.component.resourceManagerProvider.get();
    }

    @Override
    public final void injectCaristaCircleProgressView(CaristaCircleProgressView caristaCircleProgressView) {
        ResourceManager resourceManager = this.component.resourceManagerProvider.get();
        Objects.requireNonNull(caristaCircleProgressView);
    }

    @Override
    public final void injectAddressTextComponent(AddressTextComponent addressTextComponent) {
        addressTextComponent.appRepository = this.component.appRepositoryProvider.get();
    }
}
