/*
 * Adapter that always reports exactly one row: a simple text row whose text is set to message on
 * every bind.
 */
package app.zone.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseAdapter
import com.mapbox.search.result.SearchResult
import io.parking.core.R
import io.reactivex.Observable

/** One row with [message] ("Search this area") shown under the list until zones come in. */
class HeaderAdapter(private val message: String) : BaseAdapter<SearchResult>() {

    fun clicks(): Observable<SearchResult> = eventSubject()

    override fun getItemCount() = 1

    /**
     * An anonymous ViewHolder is enough, because the only view touched is found again in
     * onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.simple_text_row, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.textView).text = message
    }
}
