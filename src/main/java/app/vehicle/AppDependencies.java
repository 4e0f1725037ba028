/*
 * Immutable holder that bundles a resource manager, a billing operation state and a state checker,
 * so all three travel as one constructor argument.
 */
package app.vehicle;

import billing.OperationState;

public final class AppDependencies {

    public final ResourceManager resourceManager;
    public final OperationState caristaBilling;
    public final StateChecker stateChecker;

    public AppDependencies(
            ResourceManager resourceManager,
            OperationState caristaBilling,
            StateChecker stateChecker
    ) {
        this.resourceManager = resourceManager;
        this.caristaBilling = caristaBilling;
        this.stateChecker = stateChecker;
    }
}
