/*
 * Adds one banner view to the activity's content view for each notice whose message is not empty.
 * It does nothing when the controller has no activity, and a notice without a title is titled with
 * the location label and zone number.
 */
package banner

import android.view.ViewGroup
import app.notification.NotificationConfig
import app.notification.NotificationView
import base.BaseController
import io.parking.core.data.zone.Notification
import io.parking.core.data.zone.Zone

/** Shows a zone's notices in banners over the top of a screen. */
object NotificationBanner {
    fun show(
        controller: BaseController,
        zone: Zone,
        locationLabel: String,
        notices: List<Notification>,
        dismissible: Boolean,
        durationMillis: Long
    ) {
        val parent = controller.activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        notices.filter { it.message.isNotEmpty() }.forEach { notice ->
            val title = notice.title.ifEmpty { "$locationLabel ${zone.number}" }
            // A notice that is not dismissible gets a zero duration instead of durationMillis.
            val config = NotificationConfig(message = "$title: ${notice.message}", duration = if (dismissible) durationMillis else 0L)
            lateinit var banner: NotificationView
            // The var is declared before create so that the removal callback can refer to the view
            // create returns, and each banner removes only itself.
            banner = NotificationView.create(parent.context, config) { parent.removeView(banner) }
            parent.addView(banner)
        }
    }
}
