/*
 * Lays out a vertical panel with a button column, a status line and a hidden horizontal progress
 * bar for subclasses to fill. Subclasses add buttons with addButton and call showState on each
 * model change. showState works out running from started and the state, locks the buttons while
 * running and picks the status text.
 */
package pb;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velveria.carista.R;
import com.velveria.carista.library.connection.State;

/**
 * A tool panel: its action buttons, the status of the running action and its progress.
 */
abstract class ToolPanel extends LinearLayout {
    protected final TextView statusText;
    protected final ProgressBar progressBar;
    protected final LinearLayout buttons;

    ToolPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // This is 16 dp in pixels, so a density of 2.0 gives 32, and the cast drops any fraction.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        buttons = new LinearLayout(context);
        buttons.setOrientation(VERTICAL);
        addView(buttons);
        statusText = new TextView(context);
        addView(statusText);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Progress values are read against a maximum of 100.
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar);
    }

    protected final Button addButton(int textId, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(textId);
        button.setOnClickListener(listener);
        buttons.addView(button);
        return button;
    }

    /** Shows the state of the tool's operation; returns whether it is running. */
    protected final boolean showState(boolean started, int state, int progress) {
        boolean running = started && !State.isFinished(state);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            // Every button is locked while running, not only the one that started the run.
            buttons.getChildAt(i).setEnabled(!running);
        }
        progressBar.setVisibility(running ? VISIBLE : GONE);
        // Progress is set even while the bar is hidden.
        progressBar.setProgress(progress);
        // The order of the checks decides the text: not started clears it, and success and error
        // are tested before the in-flight states. For example, a started run in CONNECTING shows
        // state_connecting_bt, and any state not matched shows state_communicating_obd2.
        if (!started) {
            statusText.setText("");
        } else if (state == State.SUCCESS) {
            statusText.setText(R.string.tool_action_done);
        } else if (State.isError(state)) {
            statusText.setText(R.string.tool_action_failed);
        } else if (state == State.CONNECTING) {
            statusText.setText(R.string.state_connecting_bt);
        } else if (state == State.WAITING_FOR_PREVIOUS_OPERATION) {
            statusText.setText(R.string.state_waiting_for_prev_op);
        } else {
            statusText.setText(R.string.state_communicating_obd2);
        }
        return running;
    }
}
