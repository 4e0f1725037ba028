/*
 * Runs freeze frame view model actions selected by kind, acting both as a Consumer and as a
 * Condition. As a consumer, kind 0 clears the search query. Kind 2 builds shareable text of every
 * snapshot and emits it through shareText. Any other kind restores the code's stored search query
 * when the current access level unlocks the code, and clears it otherwise.
 */
package app.continuations;

import com.velveria.carista.FreezeFrameDataViewModel;
import com.velveria.carista.library.model.FreezeFrameElement;
import com.velveria.carista.library.model.InterpretationVisualizer;
import com.velveria.carista.library.model.TroubleCode;
import com.velveria.carista.library.util.LibraryResourceManager;

import java.util.List;

import app.vehicle.Condition;
import app.vehicle.Consumer;
import billing.OperationState;

public final class FreezeFrameActionHandler implements Consumer, Condition {
    public final int kind;
    public final FreezeFrameDataViewModel model;

    public FreezeFrameActionHandler(FreezeFrameDataViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override

    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                model.setSearchQuery("");
                break;
            }

            case 2: {
                // Builds the shareable text of all freeze frame records.
                FreezeFrameDataViewModel viewModel = model;
                StringBuilder stringBuilder = new StringBuilder();
                // result must already hold a value, since getValue().data is read without a null
                // check.
                TroubleCode tc = viewModel.result.getValue().data;
                List<List<FreezeFrameElement>> records = tc.freezeFrameModel.records;
                stringBuilder.append(tc.code);
                stringBuilder.append(" – ");
                stringBuilder.append(tc.description);
                stringBuilder.append("\n\n");
                int i = 0;
                for (int i2 = records.size(); i < i2; i++) {
                    int snapshotsCount = records.size();
                    // Titles are 1-based: with 3 records, the loop asks formatSnapshotTitle for
                    // (3, 1), then (3, 2), then (3, 3).
                    int snapshotNumber = i + 1;

                    String formattedSnapshotNumberWithCount = viewModel.formatSnapshotTitle(snapshotsCount, snapshotNumber);
                    stringBuilder.append(formattedSnapshotNumberWithCount);
                    stringBuilder.append("\n\n");
                    for (FreezeFrameElement freezeFrameElement : records.get(i)) {
                        // Each element becomes an indented "name: value" line followed by a blank
                        // line.
                        stringBuilder.append("    ");
                        stringBuilder.append(LibraryResourceManager.getString(freezeFrameElement.nameResId));
                        stringBuilder.append(": ");
                        stringBuilder.append(InterpretationVisualizer.getVisualValue(freezeFrameElement.interpretation, freezeFrameElement.value));
                        stringBuilder.append("\n\n");
                    }
                }
                // Removes the trailing two newline characters so the text ends at the last value.
                // With no records, it trims the blank line after the header instead.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1).deleteCharAt(stringBuilder.length() - 1);
                viewModel.shareText.setEvent(stringBuilder.toString());
                break;
            }

            default: {
                FreezeFrameDataViewModel viewModel = model;
                TroubleCode troubleCode = viewModel.result.getValue().data;
                // The connection state must be non-null here, since its accessLevel is read
                // directly.
                OperationState.ConnectionState cs = (OperationState.ConnectionState) viewModel.getConnectionState().getValue();
                // Only an unlocked code restores its stored query, and postValue lets this run off
                // the main thread.
                if (troubleCode.isUnlocked(cs.accessLevel)) {
                    viewModel.searchQuery.postValue(viewModel.result.getValue().data.searchQuery);
                } else {
                    viewModel.setSearchQuery("");
                }
            }

        }

    }


    @Override
    public final boolean isFulfilled() {
        // Kind 1 is fulfilled once a selection state exists. Every other kind also waits for a
        // connection state, which the default accept branch reads.
        switch (kind) {
            case 1:
                FreezeFrameDataViewModel viewModel = model;
                return viewModel.state.getValue() != null;

            default:
                FreezeFrameDataViewModel dataViewModel = model;
                return dataViewModel.state.getValue() != null && dataViewModel.getConnectionState().getValue() != null;
        }
    }
}
