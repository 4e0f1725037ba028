/*
 * Observer bound to one freeze-frame row and its value string. Each connection state change
 * updates the row's text, locked overlay and lock icon together from a single shown flag. Either
 * the real value is shown with both lock views gone, or the placeholder is shown with both lock
 * views visible.
 */
package app.continuations;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.velveria.carista.FreezeFrameDataActivity;

import operation.OperationState;

public final class ValueDisplayObserver implements Observer<OperationState.ConnectionState> {

    public final FreezeFrameDataActivity.Adapter.FreezeFrameViewHolder viewHolder;
    public final FreezeFrameDataActivity.Adapter.FreezeFrameSettings state;
    public final String value;

    public ValueDisplayObserver(FreezeFrameDataActivity.Adapter.FreezeFrameViewHolder viewHolder,
                                FreezeFrameDataActivity.Adapter.FreezeFrameSettings state,
                                String value) {
        this.viewHolder = viewHolder;
        this.state = state;
        this.value = value;
    }

    @Override
    public final void onChanged(OperationState.ConnectionState connectionState) {
        // The value stays masked unless the item or the connection state allows showing it
        boolean shown = state.revealed || connectionState.showValues;
        if (shown) {
            viewHolder.valueText.setText(value);
        } else {
            viewHolder.valueText.setText("******");
        }
        View overlay = viewHolder.lockedOverlay;
        if (shown) {
            // GONE rather than INVISIBLE, so the hidden overlay takes up no layout space.
            overlay.setVisibility(View.GONE);
        } else {
            overlay.setVisibility(View.VISIBLE);
        }
        ImageView lockIcon = viewHolder.lockIcon;
        if (shown) {
            // The icon follows the same flag as the overlay, so the two are never out of step.
            lockIcon.setVisibility(View.GONE);
        } else {
            lockIcon.setVisibility(View.VISIBLE);
        }
    }
}
