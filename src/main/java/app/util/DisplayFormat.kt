package app.util

import java.util.Locale

/** A type name as shown in a sentence's start: its first letter upper case ("zone" -> "Zone"). */
fun String.formatForDisplay(): String = replaceFirstChar { it.titlecase(Locale.getDefault()) }
