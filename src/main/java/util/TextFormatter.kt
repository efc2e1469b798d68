package util

/** Joins the parts of a title into the one line shown. */
object TextFormatter {
    fun format(prefix: String, suffix: String): String = "$prefix $suffix"
}
