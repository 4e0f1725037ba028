package units

/** Converts [value] density-independent pixels to pixels with the screen density. */
fun dp(value: Int): Int = util.dpToPx(value.toDouble())
