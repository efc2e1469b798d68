package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** Language and country of the locale the app is shown in, for formatting. */
object FlagDrawables {
    /**
     * Read from the resources' configuration, which can differ from Locale.getDefault().
     */
    fun languageCode(context: Context): String = LocaleUtils.getLocale(context).language

    fun countryCode(context: Context): String = LocaleUtils.getLocale(context).country

    /** The flag of the country [iso] (drawable `flag_<iso>`), or null when the app has none. */
    fun getFlagDrawable(context: Context, iso: String): Drawable? {
        // Lowercased because resource names are lowercase: "US" looks up flag_us. getIdentifier
        // gives 0 when no such drawable exists.
        val id = context.resources.getIdentifier("flag_" + iso.lowercase(), "drawable", context.packageName)
        return if (id == 0) null else ContextCompat.getDrawable(context, id)
    }
}
