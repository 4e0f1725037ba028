/*
 * Serves as both a readiness condition and a consumer for a multiple-choice setting view model.
 * isFulfilled reports whether the view model is ready. accept turns an incoming long into the
 * setting's value bytes and publishes a new state, copied from the current one except for a
 * freshly read connection state and the chosen value.
 */
package app.continuations;

import com.velveria.carista.ChangeMultipleChoiceSettingViewModel;
import com.velveria.carista.ChangeSettingViewModel;

import connection.Connection;
import java.util.Arrays;
import util.Condition;
import util.Consumer;

public final class ChangeMultipleChoiceSettingSubscriber implements Condition, Consumer {
    public final ChangeMultipleChoiceSettingViewModel viewModel;

    public ChangeMultipleChoiceSettingSubscriber(ChangeMultipleChoiceSettingViewModel changeMultipleChoiceSettingViewModel) {
        this.viewModel = changeMultipleChoiceSettingViewModel;
    }

    @Override
    public final void accept(Object obj) {
        ChangeMultipleChoiceSettingViewModel viewModel = this.viewModel;
        Long l = (Long) obj;
        long longValue = l;
        // Needs stateData to hold a value already. With n = valueBytes.length, the copy takes
        // indices 8 - n through 7 of the array built from the long. For n = 2 that is indices 6
        // and 7, and n above eight would make the start index negative.
        ChangeSettingViewModel.State state = (ChangeMultipleChoiceSettingViewModel.State) viewModel.stateData.getValue();
        // Keeps only the low-order bytes that fit the setting's value width
        viewModel.updateState(new ChangeMultipleChoiceSettingViewModel.State((Connection.ConnectionState) viewModel.getConnectionState().getValue(), state.setting, state.originalValue, Arrays.copyOfRange(mn.z_2.r(longValue), 8 - viewModel.valueBytes.length, 8), state.readOnly, state.okOnly, state.unlockable, state.disclaimer, state.dialogSpec, state.flag));
    }

    @Override
    public final boolean isFulfilled() {
        return this.viewModel.isReady();
    }
}
