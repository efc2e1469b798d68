package com.sylatix.sonic.androidsvg

/**
 * Thrown when the SVG parser encounters a CSS parse error.
 *
 * @param msg A message that tells more about the exception.
 * @param e Another exception that might give more info.
 */
internal class CSSParseException(msg: String, e: Exception? = null) : Exception(msg, e)
