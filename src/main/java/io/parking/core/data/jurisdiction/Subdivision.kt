/*
 * Code and name of one subdivision, kept within its jurisdiction.
 */
package io.parking.core.data.jurisdiction

data class Subdivision(val code: String, val name: String)
