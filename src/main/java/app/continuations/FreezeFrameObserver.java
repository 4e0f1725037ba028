/*
 * Observes two view-model streams for the freeze-frame screen and picks the handler by variant.
 * Variant 0 renders a status update into the state view and the hint view. Any other variant sets
 * the list's bottom margin from a Boolean.
 */
package app.continuations;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.velveria.carista.FreezeFrameDataActivity;
import com.velveria.carista.FreezeFrameDataViewModel;
import com.velveria.carista.R;

public final class FreezeFrameObserver implements Observer<Object> {
    public final int variant;
    public final FreezeFrameDataActivity activity;

    @Override
    public final void onChanged(Object obj) {
        switch (this.variant) {
            case 0:
                FreezeFrameDataActivity freezeFrameDataActivity = this.activity;
                FreezeFrameDataViewModel.Update update = (FreezeFrameDataViewModel.Update) obj;
                freezeFrameDataActivity.binding.stateView.show(update.message, update.showHint, update.state);
                // Android visibility 0 is VISIBLE and 8 is GONE, so the hint shows only when the
                // state is -8 and showHint is true. For example, state -8 with showHint false
                // hides it.
                freezeFrameDataActivity.binding.hintView.setVisibility((update.state != -8 || !update.showHint) ? 8 : 0);
                return;
            default:
                FreezeFrameDataActivity hostActivity = this.activity;
                Boolean extraPadding = (Boolean) obj;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) hostActivity.binding.list.getLayoutParams();
                marginLayoutParams.bottomMargin = extraPadding.booleanValue() ? hostActivity.getResources().getDimensionPixelSize(R.dimen.ux_list_bottom_padding) : 0;
                // Setting the layout params again makes the list lay itself out with the new
                // margin; changing the params object alone does not request a layout.
                hostActivity.binding.list.setLayoutParams(marginLayoutParams);
                return;
        }
    }

    public FreezeFrameObserver(FreezeFrameDataActivity freezeFrameDataActivity, int i) {
        this.variant = i;
        this.activity = freezeFrameDataActivity;
    }
}
