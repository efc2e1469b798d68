/*
 * Shows each option's text in a stock single-line row. Diffing compares options by equality, and
 * taps go out through a PublishSubject, so only subscribers present at the time of a tap receive
 * it.
 */
package jurisdiction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The jurisdiction search results, one line each; a tapped line is emitted by [queryChanges]. */
class JurisdictionAdapter : ListAdapter<JurisdictionOption, JurisdictionAdapter.Holder>(Diff) {

    /**
     * Emits on the thread that runs the click listeners.
     */
    private val picked = PublishSubject.create<JurisdictionOption>()
    private var query: String = ""

    fun queryChanges(): Observable<JurisdictionOption> = picked

    fun setQuery(query: String) {
        this.query = query
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = getItem(position)
        holder.text.text = option.toString()
        // Set on every bind so that a recycled row emits the option it now shows.
        holder.itemView.setOnClickListener { picked.onNext(option) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(android.R.id.text1)
    }

    private object Diff : DiffUtil.ItemCallback<JurisdictionOption>() {
        /**
         * Equality also serves as identity, so an option whose fields change is animated as a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: JurisdictionOption, newItem: JurisdictionOption) = oldItem == newItem
        override fun areContentsTheSame(oldItem: JurisdictionOption, newItem: JurisdictionOption) = oldItem == newItem
    }
}
