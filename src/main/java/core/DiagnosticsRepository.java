package core;

import app.vehicle.ResourceManager;
import billing.OperationState;

/**
 * App-wide repository of the diagnostics screens (check codes, full scan, tyre pressure); it
 * reads texts through the resource manager and the paid state through the billing state.
 */
public final class DiagnosticsRepository {
    public final ResourceManager resourceManager;
    public final OperationState operationState;
    public final StateHolder stateHolder;

    public DiagnosticsRepository(ResourceManager resourceManager, OperationState operationState, StateHolder stateHolder) {
        this.resourceManager = resourceManager;
        this.operationState = operationState;
        this.stateHolder = stateHolder;
    }
}
