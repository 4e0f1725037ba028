/*
 * Null parts are dropped and the rest are joined with no separator; when every part is null, the
 * result is an empty string.
 */
package app.util

/** Joins message parts into one text, leaving out the missing ones ("Last connected on" + " " + date). */
object MessageFormatter {
    fun format(vararg parts: String?): String = parts.filterNotNull().joinToString("")
}
