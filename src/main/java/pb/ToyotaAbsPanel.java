/*
 * Adds an include-inputs checkbox and a single start button to a tool panel and reflects the
 * inspection model's state. The checkbox value is passed to start on click, and the checkbox is
 * disabled along with the button while a run is going.
 */
package pb;

import android.content.Context;
import android.widget.CheckBox;

import com.velveria.carista.ModelActivity;
import com.velveria.carista.R;

import lb.ToyotaAbsInspectionModel;

/**
 * The ABS inspection tool's panel: whether to include the sensor inputs, the start button and the
 * state of the inspection.
 */
public class ToyotaAbsPanel extends ToolPanel implements ModelActivity.Model.Listener {
    private ToyotaAbsInspectionModel model;
    private final CheckBox includeInputs;

    public ToyotaAbsPanel(Context context) {
        super(context);
        includeInputs = new CheckBox(context);
        includeInputs.setText(R.string.toyota_abs_include_inputs);
        // Index 0 puts the checkbox above the buttons, status and progress bar that the superclass
        // has already added.
        addView(includeInputs, 0);
    }

    public void setModel(final ToyotaAbsInspectionModel model) {
        this.model = model;
        buttons.removeAllViews();
        addButton(R.string.toyota_abs_start_inspection, v -> model.start(includeInputs.isChecked()));
        model.setListener(this);
    }

    @Override
    public void onModelChanged(ModelActivity.Model changed) {
        boolean running = showState(model.started, model.state, model.progress);
        includeInputs.setEnabled(!running);
    }
}
