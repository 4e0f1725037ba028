/*
 * Builds the parking brake panel's buttons from a model and mirrors the model's state. setModel
 * replaces the buttons with one per supported EpbAction and registers the panel as listener. Each
 * change then updates the status views through showState.
 */
package pb;

import android.content.Context;

import com.velveria.carista.EpbModel;
import com.velveria.carista.ModelActivity;
import com.velveria.carista.R;
import com.velveria.carista.library.model.EpbAction;

/**
 * The parking brake tool's panel: a button for each action the tool offers and the state of the
 * running one.
 */
public class EpbPanel extends ToolPanel implements ModelActivity.Model.Listener {
    /**
     * The array is indexed by EpbAction ordinal, so it must list exactly the enum's constants in
     * the same order.
     */
    private static final int[] ACTION_NAMES = {
            R.string.epb_open_for_pad_change,
            R.string.epb_open_for_maintenance,
            R.string.epb_cycle,
            R.string.epb_close
    };

    private EpbModel model;

    public EpbPanel(Context context) {
        super(context);
    }

    public void setModel(final EpbModel model) {
        this.model = model;
        // Clearing first stops a second setModel from leaving the previous model's buttons behind.
        buttons.removeAllViews();
        boolean extra = model.supportsExtraFeatures();
        for (final EpbAction action : EpbAction.values()) {
            // Without the extra features the tool only opens and closes for a pad change.
            if (!extra && (action == EpbAction.OPEN_FOR_MAINTENANCE || action == EpbAction.CYCLE)) {
                continue;
            }
            addButton(ACTION_NAMES[action.ordinal()], v -> model.run(action));
        }
        model.setListener(this);
    }

    @Override
    public void onModelChanged(ModelActivity.Model changed) {
        // A non-null model.action is taken to mean the run has started.
        showState(model.action != null, model.state, model.progress);
    }
}
