/*
 * Holds a filtered list of language tags and the current one. Binding names each tag in its own
 * language, for example de as Deutsch, and checks the row whose tag matches the current one.
 */
package language

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale

/** The languages the app offers, each by its own name; the chosen one is checked, a tap picks one. */
class LanguageAdapter(private val activity: Activity) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    private var items: List<String> = emptyList()
    private var language = ""
    private val selections = PublishSubject.create<String>()

    fun setLanguage(language: String) {
        this.language = language
        // Every row is rebound so that the old and new checked rows both update.
        notifyDataSetChanged()
    }

    fun setItems(items: List<String>) {
        // Blank codes are dropped before rows are counted.
        this.items = items.filter { it.isNotBlank() }
        notifyDataSetChanged()
    }

    fun selectionEvents(): Observable<String> = selections

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val code = items[position]
        val locale = Locale.forLanguageTag(code)
        holder.view.text = locale.getDisplayName(locale)
        // Plain string equality, so a tag must match exactly, case included.
        holder.view.isChecked = code == language
        holder.view.setOnClickListener {
            // The check moves first; then subscribers present at the tap receive the code.
            setLanguage(code)
            selections.onNext(code)
        }
    }
}
