package app.util

import android.content.Context
import java.util.Locale

/**
 * Uses the first locale of the resource configuration, which is the one resources resolve against.
 */
object LocaleUtils {
    /** The locale the app's resources are shown in. */
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]
}
