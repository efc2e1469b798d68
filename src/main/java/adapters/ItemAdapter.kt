package adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.ui.widgets.picker.ItemPicker
import io.reactivex.subjects.PublishSubject

/**
 * The list of a filterable picker: its items (changes dispatched by [areItemsTheSame] and [areContentsTheSame]),
 * the selected one, and the items its holders emit on [subject] when clicked, handed to the picker.
 */
abstract class ItemAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemPicker.Adapter<T> {

    /** Items clicked in the list. */
    val subject: PublishSubject<T> = PublishSubject.create()

    /** The colour of the items' cards. */
    var cardColorAttr: Int = android.R.color.white

    override var items: List<T> = emptyList()
        set(value) {
            val old = field
            field = value
            DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize() = old.size
                override fun getNewListSize() = value.size
                override fun areItemsTheSame(oldPosition: Int, newPosition: Int) = areItemsTheSame(old[oldPosition], value[newPosition])
                override fun areContentsTheSame(oldPosition: Int, newPosition: Int) = areContentsTheSame(old[oldPosition], value[newPosition])
            }).dispatchUpdatesTo(this)
        }

    override var selectedPosition: Int = -1

    override var onItemClick: ((Int) -> Unit)? = null

    init {
        subject.subscribe { item -> onItemClick?.invoke(items.indexOf(item)) }
    }

    abstract fun getItemCount(list: List<T>?): Int

    abstract fun areItemsTheSame(oldItem: T, newItem: T): Boolean

    abstract fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    override fun getItemCount(): Int = getItemCount(items)
}
