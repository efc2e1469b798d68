package notices

import androidx.appcompat.app.AlertDialog
import io.parking.core.data.zone.Notification
import io.parking.core.data.zone.Zone
import session.create.CreateSessionFragment

/**
 * Shows the zone's or space's notices in one dialog, titled with the zone (or the location phrase);
 * errors list the required notices that stop the session.
 */
fun CreateSessionFragment.showNotices(
    zone: Zone?,
    prefix: String,
    notices: List<Notification>,
    noticeLevel: CreateSessionFragment.NoticeLevel,
    autoShow: Boolean = false
) {
    val context = activity ?: return
    if (notices.isEmpty()) return
    if (noticeLevel == CreateSessionFragment.NoticeLevel.DEFAULT && !autoShow) return
    AlertDialog.Builder(context)
        .setTitle(zone?.name ?: "$prefix ${zone?.number ?: ""}")
        .setMessage(notices.joinToString("\n\n") { if (it.title.isEmpty()) it.message else "${it.title}\n${it.message}" })
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
