/*
 * Handles user actions on the check-codes screen against a shared view model, picking one of four
 * by the kind fixed at construction: toggling a selected code id, resetting an ECU's codes,
 * opening a code search, or building and sharing a text report. Actions that change the view state
 * read the current ViewState and replace it with a new one rather than changing it in place.
 * Non-OBD2 ECUs and codes lead to an upsell when the user lacks full access. isFulfilled reports
 * whether the current view state is ready.
 */
package app.continuations;

import com.velveria.carista.Analytics;
import com.velveria.carista.App;
import com.velveria.carista.CheckCodesViewModel;
import com.velveria.carista.R;
import com.velveria.carista.library.connection.State;
import com.velveria.carista.library.model.Ecu;
import com.velveria.carista.library.model.TroubleCode;
import com.velveria.carista.library.operation.CheckCodesOperation;
import com.velveria.carista.library.operation.Operation;
import com.velveria.carista.library.util.LibraryResourceManager;
import com.velveria.carista.util.Log;

import billing.OperationState;
import app.vehicle.CodesReportFormatter;
import app.vehicle.Condition;
import app.vehicle.Consumer;
import app.vehicle.ResourceManager;

import java.util.HashSet;
import java.util.List;

public final class CheckCodesActions implements Consumer, Condition {
    public final int kind;
    public final CheckCodesViewModel model;

    public CheckCodesActions(CheckCodesViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override public final void accept(Object param) {
        // The param type depends on kind: Integer for 0, EcuEntry for 1, TroubleCode for 2, and
        // null for the default, since only null casts to Void; a param of the wrong type throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                var to = (Integer) param;
                // Toggle the id in the selected set
                HashSet<Integer> selected = new HashSet<>(model.viewState.getValue().selectedIds);
                // The copy leaves the old state's set untouched. With {3, 7} selected, id 7 leaves
                // {3} and id 5 gives {3, 5, 7}.
                if (selected.contains(to)) {
                    selected.remove(to);
                } else {
                    selected.add(to);
                }
                // Keeps richState and resettingEcu and swaps in only the new selection.
                CheckCodesViewModel.ViewState current = model.viewState.getValue();
                model.setViewState(new CheckCodesViewModel.ViewState(current.richState, selected, current.resettingEcu));
                break;
            }
            case 1: {
                var to = (CheckCodesOperation.EcuEntry) param;
                Log.d("Reset ECU errors clicked");
                Ecu ecu = to.ecu;
                // A second click on the ECU already being reset is ignored; ECUs are compared by
                // nativeId.
                if (model.getResettingEcu() != null && ecu.nativeId == model.getResettingEcu().nativeId) {
                    Log.log("CheckCodesViewModel", "Debounce ecu reset click");
                } else if (!ecu.isObd2() && !model.hasFullAccess()) {
                    model.showUpsell("reset_codes");
                } else if (model.operationBinding != null) {
                    CheckCodesViewModel.ViewState current = model.viewState.getValue();
                    model.setViewState(new CheckCodesViewModel.ViewState(current.richState, current.selectedIds, ecu));
                    Operation.RichState state = ((CheckCodesOperation) model.operationBinding.operation).resetCodes(ecu);
                    model.onOperationStateChanged(state.general.state, state);
                }
                break;
            }
            case 2: {
                var to = (TroubleCode) param;
                // Same access rule as the reset: a non-OBD2 code without full access opens the
                // upsell, and any other code publishes its search query as an event.
                if (!to.isObd2 && !model.hasFullAccess()) {
                    model.showUpsell("show_code");
                } else {
                    model.codeSearchQuery.setEvent(to.searchQuery);
                }
                break;
            }
            default: {
                var to = (Void) param;
                // A share analytics event is logged before the report is built, always with the
                // method set to unknown.
                Analytics analytics = App.ANALYTICS;
                Analytics.Params params = new Analytics.Params();
                params.bundle.putString("content_type", "operation_result");
                params.bundle.putString("item_id", "check_codes");
                params.bundle.putString("method", "unknown");
                analytics.logEvent("share", params);
                CheckCodesOperation.RichState richState = model.viewState.getValue().richState;
                CodesReportFormatter formatter = model.codesReportFormatter;
                StringBuilder buf = new StringBuilder();
                // The account state is cast to ConnectionState, and a null value counts as not
                // unlocked.
                OperationState.ConnectionState accountState = (OperationState.ConnectionState) formatter.accountRepository.getState().getValue();
                // Without full access only OBD2 ECUs go into the report
                boolean showAllEcus = accountState != null ? accountState.unlocked : false;
                buf.append(formatter.resources.getString(R.string.email_codes_body_header));
                // An empty entry list gives the header plus a no-codes line, while entries that
                // are all filtered out give the header alone.
                if (richState.ecuEntries.isEmpty()) {
                    buf.append(formatter.resources.getString(R.string.no_codes));
                } else {
                    for (CheckCodesOperation.EcuEntry entry : richState.ecuEntries) {
                        if (!showAllEcus) {
                            Ecu ecu = entry.ecu;
                            if (!ecu.isObd2()) {
                                continue;
                            }
                        }
                        // Entries in an error state and entries with no trouble codes add nothing
                        // to the report.
                        if (!State.isError(entry.state)) {
                            List<TroubleCode> troubleCodes = entry.troubleCodes;
                            if (troubleCodes.isEmpty()) {
                                continue;
                            }
                            // Each ECU block gets a newline in front whenever buf already holds
                            // text.
                            if (buf.length() > 0) {
                                buf.append('\n');
                            }
                            ResourceManager resources = formatter.resources;
                            Ecu ecu = entry.ecu;
                            String nameResId = ecu.getNameResId();
                            // The ECU name is looked up from its resource id string and followed
                            // by a colon and a newline.
                            buf.append(LibraryResourceManager.getString(resources.context, nameResId));
                            buf.append(":\n");
                            // Each code becomes one line: the code, each status in parentheses,
                            // then " - description" if there is one, e.g. "X (s1) (s2) - text".
                            for (TroubleCode code : entry.troubleCodes) {
                                buf.append(code.code);
                                String[] statusResIds = code.statusResIds;
                                for (String statusResId : statusResIds) {
                                    buf.append(" (");
                                    buf.append(LibraryResourceManager.getString(formatter.resources.context, statusResId));
                                    buf.append(")");
                                }
                                String description = code.description;
                                // A null or empty description leaves out the dash separator.
                                if (description != null && description.length() != 0) {
                                    buf.append(" - ");
                                    buf.append(code.description);
                                }
                                buf.append('\n');
                            }
                        }
                    }
                }
                // Two newlines and then the footer, formatted with one argument; the finished text
                // is emitted once through the shareText event.
                StringBuilder withFooter = buf.append("\n\n");
                Object[] formatArgs = new Object[1];
                formatArgs[0] = "8.4";
                String text = withFooter.append(ResourceManager.getFormattedString(R.string.email_body_footer_android, formatArgs)).toString();
                model.shareText.setEvent(text);
                break;
            }
        }
    }

    /**
     * Reads the live view state value, so that value must be non-null when this is called.
     */
    @Override public final boolean isFulfilled() {
        return model.viewState.getValue().ready;
    }
}
