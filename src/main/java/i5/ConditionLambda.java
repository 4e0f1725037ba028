/*
 * Supplies a command guard that is true only when no activity blocks the view model and the given
 * condition is met.
 */
package i5;

import com.velveria.carista.ControllerViewModel;

import app.vehicle.GuardCondition;
import kotlin.jvm.functions.Function0;

/**
 * Guard condition of a view-model command (kind 0): the command runs only while no started
 * activity blocks the view model and the given condition holds.
 */
public final class ConditionLambda implements Function0<Boolean> {
    public final int kind;
    public final ControllerViewModel viewModel;
    public final GuardCondition condition;

    public ConditionLambda(int kind, ControllerViewModel viewModel, GuardCondition condition) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.condition = condition;
    }

    @Override
    public final Boolean invoke() {
        // && short-circuits, so while the view model is blocked condition.isMet() is never called.
        return !viewModel.isActivityBlocked && condition.isMet();
    }
}
