/*
 * Keeps the freeze frame selection in step with two LiveData sources, chosen by kind. Kind 0
 * reacts to a new connection state by recomputing whether the selected code is unlocked. Any other
 * kind reacts to a new check-codes result by moving the selection to where its code now sits.
 */
package app.continuations;

import androidx.lifecycle.Observer;

import com.velveria.carista.FreezeFrameDataViewModel;
import com.velveria.carista.library.model.TroubleCode;
import com.velveria.carista.library.operation.CheckCodesOperation;

import kotlin.Pair;
import state.OperationState;

public final class FreezeFrameStateObserver implements Observer {

    public final int kind;
    public final FreezeFrameDataViewModel model;

    public FreezeFrameStateObserver(FreezeFrameDataViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }


    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                FreezeFrameDataViewModel viewModel = model;
                OperationState.ConnectionState it = (OperationState.ConnectionState) value;
                FreezeFrameDataViewModel.Selection currentSelection = viewModel.state.getValue();
                // With no selection yet there is nothing to re-evaluate, so the change is ignored.
                if (currentSelection != null) {
                    TroubleCode tc = currentSelection.code;
                    // Keeps the same code and index and replaces only the unlocked flag,
                    // recomputed from the new access level.
                    FreezeFrameDataViewModel.Selection newSelection = new FreezeFrameDataViewModel.Selection(tc, tc.isUnlocked(it.accessLevel), currentSelection.index);
                    androidx.lifecycle.MutableLiveData<FreezeFrameDataViewModel.Selection> selectionData = viewModel.state;
                    selectionData.setValue(newSelection);
                    // unlocked mirrors the same result as a separate LiveData and is updated after
                    // state.
                    viewModel.unlocked.setValue(currentSelection.code.isUnlocked(it.accessLevel));
                }
                break;
            }

            default: {
                FreezeFrameDataViewModel viewModel = model;
                CheckCodesOperation.RichState it = (CheckCodesOperation.RichState) value;
                // A selection must already exist, because a null state would throw here.
                int currentCode = viewModel.state.getValue().index;
                Pair located = FreezeFrameDataViewModel.locateCode(viewModel.state.getValue().code, it);
                // Only a changed index replaces the selection, and the old unlocked flag is kept.
                // For example, if index 2 is now found at 4, the selection becomes Selection(code,
                // unlocked, 4).
                if (currentCode != ((Integer) located.getSecond()).intValue()) {
                    androidx.lifecycle.MutableLiveData<FreezeFrameDataViewModel.Selection> selectionData = viewModel.state;
                    selectionData.setValue(new FreezeFrameDataViewModel.Selection((TroubleCode) located.getFirst(), selectionData.getValue().unlocked, (Integer) located.getSecond()));
                }
                break;
            }

        }

    }

}
