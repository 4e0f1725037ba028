package utils

/** Converts this many density-independent pixels to pixels with the screen density. */
fun Int.dpToPx(): Int = util.dpToPx(this.toDouble())
