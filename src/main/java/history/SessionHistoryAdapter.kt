/*
 * Turns a list of sessions into RecyclerView rows and puts a month-and-year header row before each
 * run of sessions from the same month. setSessions stores the list and rebuilds the rows, which
 * drive the item count, the view type and the binding. Session rows are bound through
 * bindSessionRow together with the adapter's event subject, so taps reach whatever subscribes to
 * eventSubject().
 */
package history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.session.order.bindSessionRow
import app.ui.base.BaseAdapter
import app.util.FlagDrawables
import app.util.LocaleUtils
import io.parking.core.data.session.Session
import app.ui.binding.RelativeCardItemBinding
import app.ui.binding.RelativeTextBinding
import org.threeten.bp.format.TextStyle

/**
 * HistoryFragment passes the operator-logged-in flag as compact and the getOperatorName string as
 * locationPhrase.
 */
class SessionHistoryAdapter(
  private val context: Context,
  val compact: Boolean,
  val locationPhrase: String
) : BaseAdapter<SessionHistoryAdapter.Event>() {
  private var sessions: List<Session> = emptyList()
  private var rows = mutableListOf<Row>()

  /**
   * Only adjacent sessions are grouped, so order matters. Sessions starting in March, March, then
   * February give the rows header, session, session, header, session, and a month that comes back
   * later gets a second header.
   */
  private fun rebuildRows() {
    rows.clear()
    var lastRow: Row? = null
    sessions.forEach {
      val row = Row(Row.ROW_SESSION, null, it)
      if (isNewSection(lastRow, row)) {
        rows.add(Row(Row.ROW_HEADER, formatMonthYear(it), it))
      }
      rows.add(row)
      lastRow = row
    }
    notifyDataSetChanged()
  }

  /**
   * A session row ends its section when it is the final row or the next row is a header, so the
   * second March row in the example above returns true.
   */
  private fun isLastInSection(position: Int): Boolean {
    val nextIndex = position + 1
    return nextIndex >= itemCount || rows[nextIndex].type != Row.ROW_HEADER
  }

  /**
   * Full month name in the locale from LocaleUtils, followed by the start year.
   */
  private fun formatMonthYear(it: Session) = "${it.startTime.month.getDisplayName(
    TextStyle.FULL,
    LocaleUtils.getLocale(context)
  )} ${it.startTime.year}"

  /**
   * lastRow only ever holds session rows, so this needs a header for the first session and
   * whenever the month or year differs from the previous session.
   */
  private fun isNewSection(last: Row?, next: Row) =
    last == null
        || last.type != Row.ROW_HEADER
        && (last.session.startTime.month !== next.session.startTime.month || last.session.startTime.year != next.session.startTime.year)

  fun setSessions(value: List<Session>) {
    this.sessions = value
    rebuildRows()
  }

  override fun getItemCount(): Int {
    return this.rows.size
  }

  override fun getItemViewType(position: Int): Int {
    return rows[position].type
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val row = rows[position]
    if (row.type == Row.ROW_HEADER) {
      val headerViewHolder: HeaderViewHolder = holder as HeaderViewHolder
      headerViewHolder.setTitle(row.header)
    } else {
      val last = isLastInSection(position)
      val sessionViewHolder: SessionViewHolder = holder as SessionViewHolder
      sessionViewHolder.bind(rows[position].session, FlagDrawables.languageCode(context), FlagDrawables.countryCode(context), last)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (viewType == Row.ROW_HEADER) {
      return HeaderViewHolder(
        RelativeTextBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
    } else {
      // Default case will be for Row.ROW_SESSION
      return SessionViewHolder(
        RelativeCardItemBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
    }
  }

  data class Event(val type: RowType, val data: Any?)

  class Row(var type: Int, var header: String?, var session: Session) {
    companion object {
      const val ROW_HEADER = 0
      const val ROW_SESSION = 1
    }
  }

  inner class HeaderViewHolder(private var binding: RelativeTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun setTitle(title: String?) {
      binding.messageText.text = title
    }
  }

  inner class SessionViewHolder(private var binding: RelativeCardItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: Session, language: String, country: String, isLastInSection: Boolean) {
      bindSessionRow(
        binding,
        data,
        language,
        country,
        locationPhrase,
        isLastInSection,
        eventSubject(),
        compact
      )
    }
  }

  enum class RowType {
    ROW_TAP,
  }
}
