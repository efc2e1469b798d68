/*
 * Common contract of the increment adjustment steps: list in, list out.
 */
package app.increment.adjust

import app.rate.Increment

interface Transformer {
    fun transform(sourceIncrements: List<Increment>): List<Increment>
}
