/*
 * Click listener that forwards each click, with the clicked view, to the activity's
 * onAdaptationsClicked.
 */
package app.continuations;

import android.view.View;

import com.velveria.carista.ShowEcuActivity;

public final class ShowEcuClickListener implements View.OnClickListener {
    public final ShowEcuActivity activity;

    public ShowEcuClickListener(ShowEcuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onAdaptationsClicked(view);
    }
}
