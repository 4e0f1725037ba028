/*
 * Binds a screen-state object to a progress overlay made of a title, a message, a looping Lottie
 * animation, a scaled bar and a percent label. setState stores the state and sets dirty bit 0x1,
 * and invalidateAll sets 0x2; both request a rebind. On that rebind, executeBindings takes a
 * snapshot of the flags, clears them under the lock, reads the state with defaults for null, and
 * pushes every value to the views. No observable fields are watched, so onFieldChange always
 * returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.velveria.carista.ControllerViewModel;

import app.vehicle.OperationProgress;
import app.vehicle.ViewBindingAdapters;

public final class ProgressIndicatorBinding extends LottieBindingBase {

    /**
     * Maps the progress_indication_view id to slot 9 of the 10-slot bindings array, so mapBindings
     * finds that layout by id rather than by a binding tag; slot 9 becomes the LinearLayout
     * argument passed to the base class.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.velveria.carista.R.id.progress_indication_view, 9);
    }

    // 0x1: state changed, 0x2: full rebind
    public long mDirtyFlags = -1L;

    public ProgressIndicatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ProgressIndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (AppCompatImageView) bindings[7]
            , (LottieAnimationView) bindings[3]
            , (FrameLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            );
        // Tags on the bound views are reset to null once mapBindings has located them, while the
        // root instead carries this binding under the dataBinding id.
        this.progressLabel.setTag(null);
        this.progressBar.setTag(null);
        this.animationView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.progressContainer.setTag(null);
        this.percentText.setTag(null);
        this.textLayout.setTag(null);
        this.messageText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(com.velveria.carista.R.id.dataBinding, this);
        // Forces a first bind, so the views hold their defaults (not busy, percent 0) even before
        // any state is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setState(ControllerViewModel.ScreenState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 13 is the same variable id that setVariable accepts.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mState is read once, after the flags were cleared; a setState arriving later sets 0x1
        // again and requests another rebind, so no update is lost.
        ControllerViewModel.ScreenState state = mState;
        OperationProgress stateProgress = null;
        String stateProgressPercentString = null;
        boolean stateBusy = false;
        int stateMessageRes = 0;
        int stateTitleRes = 0;
        boolean stateProgressActive = false;
        int stateProgressPercent = 0;

        // Both bits fall under mask 0x3, so a new state and a full rebind recompute every value
        // alike.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null state the defaults stay: not busy, resource ids 0, no progress
                // object, percent 0.
                if (state != null) {
                    // read state.busy
                    stateBusy = state.isWaiting;
                    // read state.messageRes
                    stateMessageRes = state.messageResId;
                    // read state.progress
                    stateProgress = state.status;
                    // read state.titleRes
                    stateTitleRes = state.titleRes;
                }
                if (stateProgress != null) {
                    // read state.progress.active
                    stateProgressActive = stateProgress.flag;
                    // read state.progress.percent
                    stateProgressPercent = stateProgress.count;
                }
                // For example, count 42 gives "42%", and the null defaults give "0%".
                stateProgressPercentString = String.valueOf(stateProgressPercent) + "%";
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            ViewBindingAdapters.setVisible(this.progressLabel, stateProgressActive);
            // The bar's width follows the percent as a fraction, e.g. 42 gives scale 0.42 and 0
            // collapses it to nothing.
            this.progressBar.setScaleX(stateProgressPercent / 100.0F);
            LottieAnimationView animationView = this.animationView;
            if (stateBusy) {
                // start the endless animation unless it is already running
                // Playback restarts only when it is not running, so repeated busy rebinds do not
                // restart the animation from the start.
                if (!animationView.isAnimating()) {
                    // In Lottie a repeat count of -1 loops without end, so the animation lasts
                    // until a non-busy rebind cancels it.
                    animationView.setRepeatCount(-1);
                    animationView.playAnimation();
                }
            } else {
                // Every rebind without busy cancels the animation, even one caused only by a
                // percent change.
                animationView.cancelAnimation();
            }
            // The label, container and percent text all follow stateProgressActive, so they show
            // and hide together; textLayout follows busy instead.
            ViewBindingAdapters.setVisible(this.progressContainer, stateProgressActive);
            TextViewBindingAdapter.setText(this.percentText, stateProgressPercentString);
            ViewBindingAdapters.setVisible(this.percentText, stateProgressActive);
            ViewBindingAdapters.setVisible(this.textLayout, stateBusy);
            this.messageText.setText(stateMessageRes);
            this.titleText.setText(stateTitleRes);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (13 == variableId) {
            setState((ControllerViewModel.ScreenState) variable);
            return true;
        }
        return false;
    }
}
