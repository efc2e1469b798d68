/*
 * Extension functions on EventLogger that turn parking sessions and error resources into analytics
 * events with bundle parameters. Both purchase helpers log the same "purchase" event and differ
 * only in item_category and in whose times and total they report.
 */
package app.analytics

import androidx.core.os.bundleOf
import io.parking.core.data.Resource
import io.parking.core.data.session.Session
import io.parking.core.data.session.Transaction

fun EventLogger.logInitialPurchase(session: Session) {
  logEvent("purchase", bundleOf(
    "item_id" to session.id,
    "zone_number" to session.zone.number,
    "start_date" to session.startTime.toString(),
    "end_date" to session.endTime.toString(),
    "currency" to session.currency,
    "value" to session.total,
    "item_category" to "initial"
  ))
}

/**
 * Id, zone and currency come from the parent session, but dates and value come from the extension
 * transaction, so value is the extension's total alone.
 */
fun EventLogger.logExtensionPurchase(session: Session, extensionTransaction: Transaction) {
  logEvent("purchase", bundleOf(
    "item_id" to session.id,
    "zone_number" to session.zone.number,
    "start_date" to extensionTransaction.startTime.toString(),
    "end_date" to extensionTransaction.endTime.toString(),
    "currency" to session.currency,
    "value" to extensionTransaction.total,
    "item_category" to "extension"
  ))
}

/**
 * error_code goes in as null when the resource carries no error.
 */
fun EventLogger.logErrorEvent(eventName: String, resource: Resource<*>) {
  logEvent(eventName, bundleOf(
    "error_code" to resource.error?.code,
    "error_message" to resource.message
  ))
}
