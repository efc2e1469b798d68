/*
 * Marks a Resource as succeeded, failed or still loading.
 */
package io.parking.core.data

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
