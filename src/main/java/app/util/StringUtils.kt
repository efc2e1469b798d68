package app.util

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Legacy mode puts a blank line between block elements such as paragraphs.
 */
object StringUtils {
    /** The styled text of an HTML snippet, links included. */
    fun toSpanned(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}
