/*
 * Logging detail levels, from silent to most detailed, read by RateLogger.
 */
package app.rate

enum class LogLevel {
	
	NONE,
	
	BASIC,
	
	VERBOSE
}
