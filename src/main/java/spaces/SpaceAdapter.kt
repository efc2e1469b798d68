/*
 * Each holder keeps the Space it last bound; its click listener is set once and pushes that Space
 * into `subject`.
 */
package spaces

import adapters.ItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LabelCardBinding
import io.parking.core.data.space.Space

/** The zone's spaces as cards showing their number; a click picks the space. */
class SpaceAdapter : ItemAdapter<Space>() {

    inner class SpaceHolder(val binding: LabelCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set by `bind` before the row can be clicked, because the listener reads it.
         */
        lateinit var space: Space

        init {
            binding.root.setOnClickListener { subject.onNext(space) }
        }

        fun bind(item: Space) {
            space = item
            binding.label.text = item.number
        }
    }

    /**
     * A null list counts as no rows.
     */
    override fun getItemCount(list: List<Space>?): Int = list?.size ?: 0

    /**
     * The same id means the same row; contents equal by `==` mean there is nothing to redraw.
     */
    override fun areItemsTheSame(oldItem: Space, newItem: Space): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Space, newItem: Space): Boolean = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SpaceHolder(LabelCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The cast holds because `onCreateViewHolder` makes only SpaceHolders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SpaceHolder).bind(items[position])
    }
}
