/*
 * Supplies a looping feature carousel to a RecyclerView. The given list is wrapped with copies of
 * its last two and first two entries, and each bound item gets a press animation set and a touch
 * listener. Touch phases are fed in by assigning animationState. Its observer starts the press
 * animation on Down, reports the selection on Up once the press animation has finished, and plays
 * the reverse animation on Cancelled. A selection maps the position stored in the view's tag back
 * to an original index, passes it to the callback, then animates the item back to its resting
 * scale and colour.
 */
package app.modal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import animation.ValueUpdateListener
import com.velveria.carista.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CarouselAdapter(
    carouselDataList: List<CarouselFeatureItemData?>,
    private val callback: ValueCallbackHolder
) : RecyclerView.Adapter<CarouselAdapter.ItemViewHolder>() {

    /**
     * Touch phase of a carousel item, driving its press and release animations.
     * */
    enum class TouchPhase {
        Down,
        Up,
        Cancelled
    }

    /**
     * All items share these resting and pressed scales, and every bind overwrites them, so the
     * release animation uses the values from the most recently bound item.
     */
    private var normalScaleX = 0f
    private var normalScaleY = 0f
    private var focusedScaleX = 0f
    private var focusedScaleY = 0f

    private var bounds = Rect()

    /**
     * Observer for animationState: each assignment runs afterChange with the previous and new
     * phase, view and press animation set.
     */
    private class AnimationStateProperty(
        initialValue: Triple<TouchPhase, View?, AnimatorSet>,
        private val carousel: CarouselAdapter
    ) :
        ObservableProperty<Triple<TouchPhase, View?, AnimatorSet>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: Triple<TouchPhase, View?, AnimatorSet>,
            newValue: Triple<TouchPhase, View?, AnimatorSet>
        ) {
            val phase = newValue.first
            // With no view, the assignment only records the phase and starts nothing.
            newValue.second?.apply {
                when (phase) {
                    TouchPhase.Down -> {
                        // Clears any listener added by an earlier Up, so the end of this press
                        // does not report a selection by itself.
                        newValue.third.removeAllListeners()
                        newValue.third.start()
                    }

                    TouchPhase.Up -> {
                        // An Up that follows a Cancelled is ignored, so a cancelled gesture never
                        // selects.
                        if (oldValue.first != TouchPhase.Cancelled) {
                            // If the press animation is still playing, the selection waits for its
                            // end through ClickAnimatorListener; otherwise it is reported at once.
                            if (newValue.third.isRunning) {
                                newValue.third.addListener(carousel.ClickAnimatorListener(this))
                            } else {
                                dispatchSelection(carousel, this)
                            }
                        }
                    }

                    TouchPhase.Cancelled -> {
                        // Repeated Cancelled assignments start the release animation only once.
                        if (oldValue.first != TouchPhase.Cancelled) {
                            carousel.createScaleAnimator(this).start()
                        }
                    }
                }
            }
        }

    }

    /**
     * Assigning a new triple of phase, item view and that item's press set drives the animations;
     * the initial value has no view, so it triggers nothing.
     */
    var animationState: Triple<TouchPhase, View?, AnimatorSet>
            by AnimationStateProperty(
                Triple(
                    TouchPhase.Down,
                    null,
                    AnimatorSet()
                ),
                this
            )

    /**
     * Added to a running press set on Up, so the selection is reported when the press finishes.
     */
    private inner class ClickAnimatorListener(private val view: View) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}

        override fun onAnimationCancel(animator: Animator) {}

        override fun onAnimationRepeat(animator: Animator) {}

        override fun onAnimationEnd(animator: android.animation.Animator) {
            dispatchSelection(this@CarouselAdapter, view)
        }
    }

    // The list is padded with the last two items at the start and the first two at the end.
    private val items: List<CarouselFeatureItemData?>

    /**
     * Example with items A, B, C, D: the list becomes C, D, A, B, C, D, A, B, which is eight
     * positions. An empty list stays empty.
     */
    init {
        val l = carouselDataList.size
        items = if(l == 0) {
            listOf()
        } else {
            carouselDataList[l - 2].let { it1 -> listOf(it1) } +
                    carouselDataList[l - 1].let { it1 -> listOf(it1) } +
                    carouselDataList +
                    carouselDataList[0].let { it1 -> listOf(it1) } +
                    carouselDataList[1].let { it1 -> listOf(it1) }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.carousel_item, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val itemContainer: LinearLayoutCompat =
            holder.itemView.findViewById(R.id.root)
        val featureName: TextView = holder.itemView.findViewById(R.id.feature_name)
        val featureIconView: ImageView = holder.itemView.findViewById(R.id.feature_icon)

        // The pressed scale is 90% of the resting one; for example, a resting scale of 1.0 gives
        // 0.9.
        normalScaleX = itemContainer.scaleX
        focusedScaleX = normalScaleX * 0.9f
        normalScaleY = itemContainer.scaleY
        focusedScaleY = normalScaleY * 0.9f

        // A null entry shows a fallback title and drawable.
        featureName.text = itemContainer.context.getString(
            items[position]?.nameResId ?: R.string.carista_error_title
        )
        featureIconView.background = AppCompatResources.getDrawable(
            featureIconView.context,
            items[position]?.iconResId ?: R.drawable.background_seekbar_thumb
        )

        // dispatchSelection reads this position back to work out which item was chosen.
        itemContainer.tag = position

        val scaleX = ValueAnimator.ofFloat(normalScaleX, focusedScaleX)
        scaleX.duration = 150L
        scaleX.addUpdateListener(ValueUpdateListener(itemContainer, 1))

        val scaleY = ValueAnimator.ofFloat(normalScaleY, focusedScaleY)
        scaleY.duration = 150L
        scaleY.addUpdateListener(ValueUpdateListener(itemContainer, 2))

        val backgroundColorHide = ValueAnimator.ofObject(
            ArgbEvaluator(),
            itemContainer.context.let { ContextCompat.getColor(it, R.color.ux_btns_bgr_txt) },
            itemContainer.context.let { ContextCompat.getColor(it, R.color.ux_focused_btns_bgr) }
        )
        // The colour change starts 50 ms in and ends at 100 ms, before the 150 ms scale change
        // ends.
        backgroundColorHide.duration = 50L
        backgroundColorHide.startDelay = 50L
        backgroundColorHide.addUpdateListener(
            ValueUpdateListener(
                itemContainer,
                3
            )
        )

        val setScaling = AnimatorSet()
        setScaling.playTogether(scaleX, scaleY, backgroundColorHide)

        // The touch listener receives this adapter and the item's press set, which it can pass
        // back through animationState.
        itemContainer.setOnTouchListener(CarouselTouchListener(this, setScaling))
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Builds the release animation: the scales go from the pressed to the resting values over 150
     * ms while the background returns to its normal colour over 100 ms. Each call makes a new set.
     */
    private fun createScaleAnimator(itemContainer: View): AnimatorSet {
        val scaleX = ValueAnimator.ofFloat(focusedScaleX, normalScaleX)
        scaleX.duration = 150L
        scaleX.addUpdateListener(
            ValueUpdateListener(
                itemContainer,
                4
            )
        )


        val scaleY = ValueAnimator.ofFloat(focusedScaleY, normalScaleX)
        scaleY.duration = 150L
        scaleY.addUpdateListener(
            ValueUpdateListener(
                itemContainer,
                5
            )
        )

        val backgroundColorMove = ValueAnimator.ofObject(
            ArgbEvaluator(),
            itemContainer.context.let { ContextCompat.getColor(it, R.color.ux_focused_btns_bgr) },
            itemContainer.context.let { ContextCompat.getColor(it, R.color.ux_btns_bgr_txt) }
        )
        backgroundColorMove.duration = 100L
        backgroundColorMove.addUpdateListener(
            ValueUpdateListener(
                itemContainer,
                6
            )
        )

        val setScaling = AnimatorSet()
        setScaling.playTogether(scaleX, scaleY, backgroundColorMove)
        return setScaling
    }

    companion object {
        /**
         * Reports the chosen item through the callback, then plays the release animation on its
         * view.
         */
        private fun dispatchSelection(
            carousel: CarouselAdapter,
            itemContainer: View
        ) {
            carousel.apply {
                callback.apply {
                    // Maps an adapter position, including the padded copies, back to the selected item index.
                    val returnId = when (itemContainer.tag as Int) {
                        // With four items, positions 0 and 4 both hold the third item (C in A, B,
                        // C, D), so both map to index 2; positions 3 and 7 fall to the else branch
                        // as index 1.
                        0, 4 -> 2
                        1, 5 -> 3
                        2, 6 -> 0
                        else -> 1
                    }
                    callback.invoke(returnId)
                }
                carousel.createScaleAnimator(itemContainer).start()
            }
        }
    }

}
