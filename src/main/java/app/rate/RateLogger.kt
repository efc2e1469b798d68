/*
 * Sends rate messages to Android's verbose log under one tag, filtered by a shared level that
 * starts at NONE.
 */
package app.rate

import android.util.Log

object RateLogger {
	private var level: LogLevel = LogLevel.NONE
	
	fun log(message: String) {
		if (level != LogLevel.NONE) {
			Log.v("RatePicker", message)
		}
	}
	
	fun setLevel(level: LogLevel) {
		this.level = level
	}
	
	fun logVerbose(message: String) {
		if (level == LogLevel.VERBOSE) {
			log(message)
		}
	}
}
