package helpers

import android.widget.TextView

/**
 * True when the title does not fit on one line at its current size, so the view should step down
 * to the smaller title size.
 */
fun TextView.isLargeTitle(): Boolean = layout != null && lineCount > 1
