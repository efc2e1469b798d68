/*
 * Feeds the home carousel and the quick-park sheet from a list of SessionModels that submit
 * replaces as a whole. Every card uses one layout, and CardHolder.bind decides from the model's
 * type which title, message, spinner and rows are visible. Taps never act directly: they become
 * Events pushed onto the model's clicksFromCarousels subject, for the screen that built the
 * models.
 */
package app.newsession

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.newsession.NewSessionFragment.Event
import app.newsession.NewSessionFragment.SessionModel
import app.session.order.bindSessionRow
import app.ui.binding.RelativeCardItemBinding
import app.util.FormatUtils
import app.util.LocaleUtils
import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.data.session.Session
import io.parking.core.data.session.SessionService
import org.threeten.bp.ZoneId

/**
 * The home screen's cards, one per [SessionModel]: a titled list of sessions (2 active, 5 recent,
 * 8 gated, 9 EV charging), the empty-state message (1), loading (4) or a warning (10, 11); and the
 * quick-park tiles of the new-session sheet: sessions to save (3), the information tile (6), the saved ones (7).
 */
class CarouselScreenAdapter(
    private val context: Context,
    private val createSessionEnabled: Boolean,
    private val gatedZoneNumbers: String?,
    private val showAdditionalDetails: Boolean
) : RecyclerView.Adapter<CarouselScreenAdapter.CardHolder>() {

    private var items: List<SessionModel> = emptyList()

    fun submit(items: List<SessionModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * A model without a type counts as 0, which matches none of the cases in bind, so it shows its
     * text as the title plus any rows.
     */
    override fun getItemViewType(position: Int) = items[position].type ?: 0

    /**
     * Every type inflates the same card, and bind shapes it per type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardHolder(LayoutInflater.from(context).inflate(R.layout.carousel_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) = holder.bind(items[position])

    inner class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title = view.findViewById<TextView>(R.id.carousel_title)
        private val message = view.findViewById<TextView>(R.id.carousel_message)
        private val progress = view.findViewById<View>(R.id.carousel_progress)
        private val rows = view.findViewById<LinearLayout>(R.id.carousel_rows)

        fun bind(model: SessionModel) {
            val sessions = model.session.orEmpty()
            // Types 1, 6, 10 and 11 show the message line in place of a title; type 1, for
            // example, hides the title and puts model.text in the message.
            val showsMessage = model.type == 1 || model.type == 6 || model.type == 10 || model.type == 11
            title.text = when (model.type) {
                3 -> context.getString(R.string.quick_park_save_title)
                7 -> context.getString(R.string.quick_park)
                else -> if (showsMessage) null else model.text
            }
            // An empty or null title is hidden, so a list card with no text shows only its rows.
            title.visibility = if (title.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            message.text = when (model.type) {
                1 -> model.text
                6 -> context.getString(R.string.quick_park_information)
                else -> model.warningMessage
            }
            message.visibility = if (showsMessage) View.VISIBLE else View.GONE
            progress.visibility = if (model.type == 4) View.VISIBLE else View.GONE
            // The listener is set on every bind, and cleared for the other types, because holders
            // are reused across types.
            message.setOnClickListener(when (model.type) {
                10 -> View.OnClickListener { dismissWarning(model) }
                6 -> View.OnClickListener { model.clicksFromCarousels.onNext(Event(Event.EventType.REMOVE_INFORMATION_TILE, null)) }
                else -> null
            })
            // Rows are rebuilt from scratch because a reused holder still holds the previous
            // card's rows.
            rows.removeAllViews()
            // Every row but the last gets a divider: with three sessions, indices 0 and 1 have one
            // and index 2 does not. Saved quick parks are added after the sessions.
            sessions.forEachIndexed { index, session -> rows.addView(sessionRow(model, session, index < sessions.lastIndex)) }
            model.savedSessions.orEmpty().forEach { rows.addView(savedSessionRow(model, it)) }
        }

        private fun sessionRow(model: SessionModel, session: Session, showDivider: Boolean): View {
            val row = RelativeCardItemBinding.inflate(LayoutInflater.from(context), rows, false)
            val locale = LocaleUtils.getLocale(context)
            // The shared row binder fills the row using the device's language and country, and
            // then the first text is replaced with the zone name.
            bindSessionRow(row, session, locale.language, locale.country, AppResourceReader(context).getLocationType(context), showDivider, null, false)
            row.firstText.text = session.zone.name
            row.detailsLayout.setOnClickListener {
                // The click event depends on the card: saving for type 3, EV charging for type 9,
                // the open-session detail with both ids for type 8, and the plain detail by id for
                // every other type.
                val event = if (model.type == 3) {
                    Event(Event.EventType.SAVE_QUICK_PARK, session)
                } else if (model.type == 9) {
                    Event(Event.EventType.ADD_EV_CHARGING, session)
                } else if (model.type == 8) {
                    Event(Event.EventType.OPEN_SESSION_DETAIL_REQ, Pair(session.id, session.platformSessionId))
                } else {
                    Event(Event.EventType.SESSION_DETAIL_REQ, session.id)
                }
                model.clicksFromCarousels.onNext(event)
            }
            // an active session's expiry, and its add-time action where its zone allows extensions
            if (model.type == 2) session.endTime?.let { end -> row.footerLayout.addView(TextView(context).apply {
                text = context.getString(R.string.session_detail_end, FormatUtils.formatTime(end, context, ZoneId.of(session.zone.timeZone)))
            }) }
            // The button spans the row's width and is added after the expiry line.
            if (model.type == 2 && session.zone.settings.extensionsEnabled) row.footerLayout.addView(Button(context).apply {
                text = context.getString(R.string.session_add_time)
                setOnClickListener { model.clicksFromCarousels.onNext(Event(Event.EventType.ADD_TIME, session.id)) }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            return row.root
        }

        /** A saved quick park: tapping it parks again, its Delete removes it. */
        private fun savedSessionRow(model: SessionModel, saved: SessionService.QPSavedSessionResponse): View {
            val row = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
            // A vehicle's plate is preferred over the space number, and nulls are dropped before
            // joining. So "Zone A" with plate "XYZ1" reads "Zone A · XYZ1", and with neither it
            // reads just "Zone A".
            val plateOrSpace = saved.vehicle?.licensePlateNumber ?: saved.space?.number
            // A width of zero with a weight of 1 lets the text take whatever space the Delete
            // button leaves.
            row.addView(TextView(context).apply {
                text = context.getString(R.string.quick_park_description, listOfNotNull(saved.zone.name, plateOrSpace).joinToString(" · "))
                setPadding(0, 24, 0, 24)
                setOnClickListener { model.clicksFromCarousels.onNext(Event(Event.EventType.QUICK_PARK, saved)) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(context).apply {
                text = context.getString(R.string.delete)
                // Delete sends only the saved session's id, while a tap on the text sends the
                // whole saved entry.
                setOnClickListener { model.clicksFromCarousels.onNext(Event(Event.EventType.DELETE_QUICK_PARK, saved.id)) }
            })
            return row
        }

        private fun dismissWarning(model: SessionModel) {
            // Each warning type maps to its own dismiss event; a model without a warning type
            // sends nothing.
            val type = when (model.warningType) {
                SessionModel.WarningType.LONG_SESSION -> Event.EventType.DISMISS_LONG_OPEN_SESSION_WARNING
                SessionModel.WarningType.REQUIRES_PARKING -> Event.EventType.DISMISS_REQUIRES_PARKING_WARNING
                SessionModel.WarningType.CARD_EXPIRES_SOON -> Event.EventType.DISMISS_CARD_EXPIRES_SOON
                SessionModel.WarningType.CARD_EXPIRED -> Event.EventType.DISMISS_CARD_EXPIRED
                null -> return
            }
            model.clicksFromCarousels.onNext(Event(type, null))
        }
    }
}
