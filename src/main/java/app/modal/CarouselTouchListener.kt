/*
 * Reports each touch on a carousel item to the adapter by setting its animationState triple of
 * phase, view and press animation; the adapter reacts to that state.
 */
package app.modal

import android.animation.AnimatorSet
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View

/**
 * Turns the touches on a carousel item into the adapter's touch phases: a press, a release, and a
 * cancel when the finger leaves the item (or the gesture is cancelled). The press set is the
 * item's press animation.
 */
class CarouselTouchListener(
    private val carousel: CarouselAdapter,
    private val pressSet: AnimatorSet
) : View.OnTouchListener {
    private var bounds = Rect()

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Bounds are taken in parent coordinates when the finger goes down, so later moves
                // are tested against where the item stood at the press.
                bounds = Rect(view.left, view.top, view.right, view.bottom)
                carousel.animationState = Triple(CarouselAdapter.TouchPhase.Down, view, pressSet)
            }
            MotionEvent.ACTION_MOVE -> {
                // event.x and event.y are relative to the view, so adding left and top moves them
                // into the same coordinates as bounds; left 100 and x 30 gives 130.
                if (!bounds.contains(view.left + event.x.toInt(), view.top + event.y.toInt())) {
                    carousel.animationState = Triple(CarouselAdapter.TouchPhase.Cancelled, view, pressSet)
                }
            }
            MotionEvent.ACTION_UP -> {
                // Once a move has cancelled the gesture, lifting the finger does not turn it into
                // a release.
                if (carousel.animationState.first != CarouselAdapter.TouchPhase.Cancelled) {
                    carousel.animationState = Triple(CarouselAdapter.TouchPhase.Up, view, pressSet)
                }
            }
            MotionEvent.ACTION_CANCEL ->
                carousel.animationState = Triple(CarouselAdapter.TouchPhase.Cancelled, view, pressSet)
        }
        return true
    }
}
