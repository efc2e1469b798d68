/*
 * Holds one span-tag regex that is compiled once and returned to every caller.
 */
package app.util

import java.util.regex.Pattern

object SpanPatterns {
    private val spanPattern = Pattern.compile("<span.*?(?:color)?:\\s*?#([^,]*?)[\\s;\"].*?>(.*?)</span>")

    fun getSpanPattern(): Pattern {
        return spanPattern
    }
}
