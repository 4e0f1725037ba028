/*
 * Turns touches on a Lottie animation into button states for a connect button. The constructor
 * inflates the layout, takes the animation view from it, and picks a light or dark pair of
 * animation resources from the night-mode bits. It loads part 1 and routes that view's touches to
 * handleTouch. handleTouch records the touched view's bounds on press and turns each move and
 * release into a ButtonState. That state is kept through a delegate keyed by a Kotlin property
 * reference. A cancelled gesture does not change the state; instead the running animation plays
 * backwards.
 */
package com.velveria.carista.ui;

import views.ButtonStateDelegate;
import views.ClickAnimationListener;
import views.PressAnimationListener;
import views.ReleaseAnimationListener;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.velveria.carista.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class CaristaConnectionButton extends ConstraintLayout {

    // Property metadata handed to the state delegate on every read and write
    public static final KProperty<Object>[] DELEGATED_PROPERTIES;

    /**
     * Starts as a no-op that returns Unit; setOnClickListener replaces it.
     */
    public Function0<Unit> clickAction = () -> Unit.INSTANCE;
    /**
     * Bounds of the touched view in its parent's coordinates, captured on ACTION_DOWN and tested
     * on each ACTION_MOVE.
     */
    public Rect touchBounds = new Rect();
    public LottieAnimationView animationView;
    /**
     * The two raw animation ids chosen in the constructor from night mode; only part 1 is loaded
     * here.
     */
    public int animationPart1Res;
    public int animationPart2Res;
    public final ButtonStateDelegate currentStateDelegate;
    public final PressAnimationListener pressAnimationListener;
    public final ReleaseAnimationListener releaseAnimationListener;
    public final ClickAnimationListener clickAnimationListener;

    static {
        // There is one delegated property, currentState, so both getter and setter read index 0.
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl currentStateProperty = new MutablePropertyReference1Impl(
                CaristaConnectionButton.class,
                "currentState",
                "getCurrentState()Lcom/velveria/carista/ui/CaristaConnectionButton$ButtonState;",
                0);
        Reflection.mutableProperty1(currentStateProperty);
        properties[0] = currentStateProperty;
        DELEGATED_PROPERTIES = properties;
    }

    public CaristaConnectionButton(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 0);
        inflate(ctx, R.layout.carista_connection_button, this);
        animationView = (LottieAnimationView) findViewById(R.id.lottie_connect_button);

        // Masking keeps only the night bits of uiMode. Dark is the default, and light is used only
        // for exactly UI_MODE_NIGHT_NO, so UNDEFINED also gets the dark pair.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        animationPart1Res = R.raw.connect_animation_button_pressedadhold_dark_part1;
        animationPart2Res = R.raw.connect_animation_button_press_dark_part2;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
            animationPart1Res = R.raw.connect_animation_button_pressedadhold_light_part1;
            animationPart2Res = R.raw.connect_animation_button_press_light_part2;
        }

        animationView.setAnimation(animationPart1Res);

        // The listener sits on the animation view, not on this layout, so only touches on that
        // view are handled.
        animationView.setOnTouchListener((view, event) -> handleTouch(this, view, event));

        // State starts as Idle.
        currentStateDelegate = new ButtonStateDelegate(ButtonState.Idle.INSTANCE, this);
        pressAnimationListener = new PressAnimationListener(this);
        releaseAnimationListener = new ReleaseAnimationListener(this);
        clickAnimationListener = new ClickAnimationListener(this);
    }

    private ButtonState getCurrentState() {
        return (ButtonState) currentStateDelegate.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    public static boolean handleTouch(CaristaConnectionButton button, View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getLeft/getTop/getRight/getBottom are relative to the parent, so these bounds
                // are in parent coordinates.
                button.touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                // don't change state if animation currently running (press-n-hold)
                if (button.animationView.isAnimating()) {
                    // Returning false leaves this press unconsumed and keeps the current state.
                    return false;
                }
                button.setCurrentState(ButtonState.Idle.INSTANCE);
                break;
            case MotionEvent.ACTION_MOVE:
                // getX/getY are relative to v, so adding v's left and top moves the point into the
                // parent coordinates of touchBounds. Example: bounds (100,50,300,130) and a touch
                // at local x=250, y=20 give (350,70), which is outside, so the state is
                // Moved(false).
                boolean isInside = button.touchBounds.contains(
                        v.getLeft() + (int) e.getX(),
                        v.getTop() + (int) e.getY());
                // A new Moved is set on every move event, even when isInside has not changed.
                button.setCurrentState(new ButtonState.Moved(isInside));
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel leaves the state as it is and only reverses the animation.
                button.resetAnimation();
                break;
            case MotionEvent.ACTION_UP:
                button.setCurrentState(ButtonState.Released.INSTANCE);
                break;
        }
        // Every other action is consumed too, without any state change.
        return true;
    }

    private void setCurrentState(ButtonState state) {
        currentStateDelegate.setValue(this, DELEGATED_PROPERTIES[0], state);
    }

    // Plays the current animation backwards from the point where it stopped
    public final void resetAnimation() {
        animationView.pauseAnimation();
        // Reversing flips the sign of the speed, so a second reset plays forwards again.
        animationView.reverseAnimationSpeed();
        animationView.resumeAnimation();
    }

    /**
     * Takes a Kotlin Function0, so this overloads View.setOnClickListener rather than overriding
     * it.
     */
    public final void setOnClickListener(Function0<Unit> action) {
        clickAction = action;
    }

    /**
     * Idle and Released are shared singletons. Moved records whether the pointer is still inside
     * the bounds captured at press.
     */
    public abstract static class ButtonState {
        public static final class Idle extends ButtonState {
            public static final Idle INSTANCE = new Idle();
        }

        public static final class Moved extends ButtonState {
            public final boolean isInside;

            public Moved(boolean isInside) {
                this.isInside = isInside;
            }
        }

        public static final class Released extends ButtonState {
            public static final Released INSTANCE = new Released();
        }
    }

}
