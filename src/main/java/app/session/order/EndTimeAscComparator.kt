/*
 * Orders sessions by endTime, earliest first, by subtracting their epoch seconds and converting
 * the result to Int.
 */
package app.session.order

import io.parking.core.data.session.Session

internal object EndTimeAscComparator : (Session, Session) -> Int {
    override fun invoke(obj1: Session, obj2: Session): Int {
        return (obj1.endTime!!.toEpochSecond() - obj2.endTime!!.toEpochSecond()).toInt()
    }
}
