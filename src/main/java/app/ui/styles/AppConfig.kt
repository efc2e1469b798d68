/*
 * Holds fixed values for retries, batch size and timeout, and returns a new ForceUpgradeChecker on
 * each createDefaultSettings call.
 */
package app.ui.styles

import app.config.ForceUpgradeChecker

class AppConfig {
    val maxRetries: Int = 6
    val batchSize: Int = 4
    val timeoutSeconds: Int = 3

    /**
     * Creates a new [ForceUpgradeChecker].
     */
    fun createDefaultSettings(): ForceUpgradeChecker {
        return ForceUpgradeChecker()
    }
}
