/*
 * Orders sessions by endTime, latest first, by subtracting their epoch seconds and converting the
 * result to Int.
 */
package app.session.order

import io.parking.core.data.session.Session

internal object EndTimeDescComparator : (Session, Session) -> Int {
    override fun invoke(obj1: Session, obj2: Session): Int {
        return (obj2.endTime!!.toEpochSecond() - obj1.endTime!!.toEpochSecond()).toInt()
    }
}
