/*
 * Adapter over a list that setItems replaces wholesale. Each bind fills a two-text row, and a tap
 * pushes that row's suggestion through eventSubject().
 */
package app.zone.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseAdapter
import app.ui.binding.TwoTextBinding2
import com.mapbox.search.result.SearchSuggestion
import io.parking.core.R
import io.reactivex.Observable

/** The places offered for a typed address: name over full address; a tap selects the place. */
class SuggestionsAdapter : BaseAdapter<SearchSuggestion>() {
    private var suggestions: List<SearchSuggestion> = emptyList()

    fun clicks(): Observable<SearchSuggestion> = eventSubject()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<SearchSuggestion>?) {
        // null counts as no suggestions. The whole list is redrawn, since per-item changes are not
        // tracked.
        suggestions = items ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount() = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.zone_list_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val suggestion = suggestions[position]
        val binding = TwoTextBinding2.bind(holder.itemView)
        binding.firstText.text = suggestion.name
        // A missing address shows as empty text, so a reused row never keeps the previous address.
        binding.secondText.text = suggestion.fullAddress ?: ""
        // Replaced on every bind. It captures this suggestion rather than the position, so a tap
        // sends what the row shows.
        holder.itemView.setOnClickListener { eventSubject().onNext(suggestion) }
    }
}
