package util

import java.util.Locale

/** The language code of the device's current locale, as the settings' localized messages name it. */
fun currentLanguage(): String = Locale.getDefault().language
