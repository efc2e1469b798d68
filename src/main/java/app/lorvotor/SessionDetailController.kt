/*
 * Chooses how to load the session from its arguments, wires the receipt, stop and validation
 * buttons to LorvoTorViewModel, and redraws from the view model's state. The session is shown
 * again on each state change, but request outcomes are one-shot, so each success or error toast
 * appears once. Start and end times are shown in the zone's own time zone.
 */
package app.lorvotor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.navigation.Navigator
import app.session.order.formatSessionTotal
import app.util.FlagDrawables
import app.util.FormatUtils
import base.BaseController
import io.parking.core.R
import io.parking.core.data.Status
import io.parking.core.data.mapBaseApiError
import io.parking.core.data.quote.QuoteService
import io.parking.core.data.session.Session
import org.threeten.bp.ZoneId

/**
 * The detail of one parking session (SESSION_DETAIL_CONTROLLER, a history row): its zone, space or vehicle,
 * start, expiry and cost from the backend; the receipt by e-mail, a validation code, stopping it.
 */
class SessionDetailController(args: Bundle) : BaseController(args) {
    lateinit var viewModel: LorvoTorViewModel
    lateinit var navigator: Navigator

    override fun getScreenName(): String = "session_detail"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.view_session_detail, container, false)

    override fun onViewCreated(view: View) {
        setupToolbar(view.findViewById(R.id.session_detail_toolbar), true)
        // containsKey tells a missing id apart from a stored 0, since getLong returns 0 for an
        // absent key; newInstance writes the key only for a non-null id.
        val sessionId = if (args.containsKey(SESSION_ID)) args.getLong(SESSION_ID) else null
        val platformSessionId = args.getString(PLATFORM_SESSION_ID)
        // An open session is loaded by its platform id only when the flag is set and that id
        // exists. Anything else falls back to the zone-session request, with an id that may be
        // null.
        if (args.getBoolean(IS_OPEN_SESSION) && platformSessionId != null) {
            viewModel.requestOpenSession(sessionId, platformSessionId)
        } else {
            viewModel.requestZoneSession(sessionId)
        }
        // Without a session id the receipt button does nothing.
        view.findViewById<Button>(R.id.session_detail_receipt).setOnClickListener { sessionId?.let(viewModel::requestReceipts) }
        view.findViewById<Button>(R.id.session_detail_stop).setOnClickListener { viewModel.requestStopParking() }
        view.findViewById<Button>(R.id.session_detail_validation_submit).setOnClickListener {
            viewModel.submitValidationCode(view.findViewById<EditText>(R.id.session_detail_validation_code).text.toString().trim())
        }
        viewModel.getState().observe(this) { render(view, it) }
    }

    private fun render(view: View, state: LorvoTorViewModel.ViewState) {
        // peekContent reads the session without consuming it, so every state change redraws it.
        // The requests below use getContentIfNotHandled, so each result is acted on once.
        state.session?.peekContent()?.data?.let { show(view, it) }
        state.receiptRequest?.getContentIfNotHandled()?.let {
            if (it.status == Status.SUCCESS) showToast(R.string.session_detail_receipt_sent)
            else if (it.status == Status.ERROR) showGenericError()
        }
        state.addValidationRequest?.getContentIfNotHandled()?.takeIf { it.status == Status.ERROR }?.let { error ->
            val message = mapBaseApiError(error.message, 0).message
            // The backend error text is mapped and then matched against each QuoteErrorType's
            // errorType. A match shows that type's own string; anything else shows the generic
            // error.
            showError(QuoteService.QuoteErrorType.values().firstOrNull { it.errorType == message }?.errorString ?: R.string.error_generic)
        }
        state.stopParkingRequest?.getContentIfNotHandled()?.let {
            if (it.status == Status.SUCCESS) showToast(R.string.session_detail_stopped)
            else if (it.status == Status.ERROR) showGenericError()
        }
    }

    private fun show(view: View, session: Session) {
        val context = view.context
        val zoneId = ZoneId.of(session.zone.timeZone)
        view.findViewById<TextView>(R.id.session_detail_zone).text = context.getString(R.string.session_detail_zone, session.zone.name, session.zone.number)
        // The space number wins over the licence plate; with neither, the line is empty.
        view.findViewById<TextView>(R.id.session_detail_space).text = session.space?.number ?: session.vehicle?.licensePlateNumber ?: ""
        view.findViewById<TextView>(R.id.session_detail_start).text =
            context.getString(R.string.session_detail_start, FormatUtils.formatTime(session.startTime, context, zoneId))
        view.findViewById<TextView>(R.id.session_detail_end).text =
            context.getString(R.string.session_detail_end, session.endTime?.let { FormatUtils.formatTime(it, context, zoneId) } ?: "")
        view.findViewById<TextView>(R.id.session_detail_cost).text =
            context.getString(R.string.session_detail_cost, session.formatSessionTotal(FlagDrawables.languageCode(context), FlagDrawables.countryCode(context)))
        // A session with no end time counts as running; otherwise it runs while its end is still
        // ahead. With an end of 10:00, for example, Stop shows at 09:30 and is hidden at 10:05.
        val active = session.endTime?.isAfter(org.threeten.bp.OffsetDateTime.now()) ?: true
        view.findViewById<View>(R.id.session_detail_stop).visibility = if (active) View.VISIBLE else View.GONE
    }

    companion object {
        const val SESSION_ID = "BUNDLE_SESSION_ID"
        const val PLATFORM_SESSION_ID = "BUNDLE_PLATFORM_SESSION_ID"
        const val IS_OPEN_SESSION = "BUNDLE_IS_OPEN_SESSION"

        fun newInstance(
            sessionId: Long?,
            platformSessionId: String?,
            isModal: Boolean = false,
            isNewSession: Boolean = false,
            isFlagged: Boolean = false
        ) = SessionDetailController(Bundle().apply {
            sessionId?.let { putLong(SESSION_ID, it) }
            putString(PLATFORM_SESSION_ID, platformSessionId)
            // isFlagged becomes the open-session flag that onViewCreated reads.
            putBoolean(IS_OPEN_SESSION, isFlagged)
        })
    }
}
