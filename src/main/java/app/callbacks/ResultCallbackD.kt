/*
 * Single-method callback interface that hands an AnalyticsStore to its implementer.
 */
package app.callbacks

import app.analytics.AnalyticsStore

interface ResultCallbackD {
    fun accept(analyticsStore: AnalyticsStore)
}
