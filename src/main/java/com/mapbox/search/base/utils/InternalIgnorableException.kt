/*
 * Unchecked exception whose message and optional cause drive data-class equality, hashing and
 * copying.
 */
package com.mapbox.search.base.utils

internal data class InternalIgnorableException(
    override val message: String,
    override val cause: Exception? = null,
) : RuntimeException(message, cause)
