package app.util

import android.content.Context

/** Language and country of the locale the app is shown in, for formatting. */
object FlagDrawables {
    fun languageCode(context: Context): String = LocaleUtils.getLocale(context).language

    fun countryCode(context: Context): String = LocaleUtils.getLocale(context).country
}
