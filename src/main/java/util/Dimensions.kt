package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts density-independent pixels to pixels with the screen density. */
fun dpToPx(dp: Double): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
