/*
 * Connects a numerical setting screen's inputs to its ChangeNumericalSettingViewModel. The id
 * decides whether accept sets a value, steps it up or steps it down, and isFulfilled reports
 * whether the model is ready. Every change goes through the model's updateValue.
 */
package app.continuations;

import com.velveria.carista.ChangeNumericalSettingViewModel;
import app.vehicle.Condition;
import app.vehicle.Consumer;

public final class ChangeNumericalSettingConsumer implements Condition, Consumer {
    public final ChangeNumericalSettingViewModel model;
    public final int id;

    public ChangeNumericalSettingConsumer(ChangeNumericalSettingViewModel changeNumericalSettingViewModel, int id) {
        this.id = id;
        this.model = changeNumericalSettingViewModel;
    }

    @Override
    public final boolean isFulfilled() {
        return this.model.isReady();
    }

    @Override
    public final void accept(Object obj) {
        // Id 1 sets the given Integer directly, id 3 increments, and any other id decrements. The
        // two step branches read the current value from uiState and ignore their Void argument.
        switch (this.id) {
            case 1:
                ChangeNumericalSettingViewModel changeNumericalSettingViewModel = this.model;
                Integer value = (Integer) obj;
                // Throws NullPointerException if the model is null, before updateValue runs.
                changeNumericalSettingViewModel.getClass();
                changeNumericalSettingViewModel.updateValue(value);
                return;
            case 3:
                ChangeNumericalSettingViewModel changeNumericalSettingViewModel2 = this.model;
                Void increment = (Void) obj;
                ChangeNumericalSettingViewModel.UiState state = changeNumericalSettingViewModel2.uiState.getValue();
                int current = state.value;
                int max = state.maxValue;
                // Stops at the state's maxValue: with value 5 and maxValue 5 nothing changes, and
                // with value 4 the value becomes 5.
                if (current != max) {
                    int next = current + 1;
                    changeNumericalSettingViewModel2.updateValue(next);
                    return;
                }
                return;
            default:
                ChangeNumericalSettingViewModel changeNumericalSettingViewModel3 = this.model;
                Void decrement = (Void) obj;
                int currentValue = changeNumericalSettingViewModel3.uiState.getValue().value;
                // The lower bound is a fixed 0, not a value read from the state: 3 becomes 2, and
                // 0 stays 0.
                if (currentValue != 0) {
                    int previous = currentValue - 1;
                    changeNumericalSettingViewModel3.updateValue(previous);
                    return;
                }
                return;
        }
    }
}
