/*
 * Request body listing the ids of the documents being accepted.
 */
package io.parking.core.data.termsconditions

data class AcceptedDocs(
    val documentIds: List<String>
)
