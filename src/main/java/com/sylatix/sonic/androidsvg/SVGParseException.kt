package com.sylatix.sonic.androidsvg

import org.xml.sax.SAXException

/**
 * Thrown when the SVG parser encounters a SAX parse error.
 *
 * @param msg A message that tells more about the exception.
 * @param e Another exception that might give more info.
 */
internal class SVGParseException(msg: String, e: Exception? = null) : SAXException(msg, e)
