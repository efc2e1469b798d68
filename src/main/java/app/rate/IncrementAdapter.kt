/*
 * Feeds the list one blank view per Increment, with a width set from its duration and no content
 * bound. Each position's view type comes from comparing its blockIndex with its neighbours', and
 * DiffUtil matches items by blockChainIndex and startTime, so an updated list reuses the views of
 * unchanged increments.
 */
package app.rate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.parking.core.R

/**
 * One view per increment, as wide as its duration (incrementWidth per hour). The view type tells
 * where the increment sits in its block, so that blocks can be spaced apart.
 */
class IncrementAdapter(context: Context) : ListAdapter<Increment, IncrementAdapter.IncrementHolder>(Diff) {

    enum class ViewType { BODY, HEAD, TAIL, COMBINED }

    /**
     * incrementWidth is a width per hour, so dividing by 60 gives pixels per minute; for example,
     * 120 px per hour gives 2 px per minute.
     */
    private val widthPerMinute = context.resources.getDimension(R.dimen.incrementWidth) / 60

    /**
     * Neighbours that share a blockIndex form one block: blockIndex values 0, 0, 0, 1 give HEAD,
     * BODY, TAIL, COMBINED. The enum's ordinal is returned as the view type.
     */
    override fun getItemViewType(position: Int): Int {
        val blockIndex = getItem(position).blockIndex
        val first = position == 0 || getItem(position - 1).blockIndex != blockIndex
        val last = position == itemCount - 1 || getItem(position + 1).blockIndex != blockIndex
        return when {
            first && last -> ViewType.COMBINED
            first -> ViewType.HEAD
            last -> ViewType.TAIL
            else -> ViewType.BODY
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IncrementHolder(View(parent.context))

    override fun onBindViewHolder(holder: IncrementHolder, position: Int) {
        // A zero or negative duration is raised to 1 minute so every increment keeps some width;
        // the product is truncated to whole pixels, so 45 minutes at 2 px per minute gives 90 px.
        val width = (getItem(position).duration.coerceAtLeast(1) * widthPerMinute).toInt()
        holder.itemView.layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    class IncrementHolder(view: View) : RecyclerView.ViewHolder(view)

    private object Diff : DiffUtil.ItemCallback<Increment>() {
        override fun areItemsTheSame(oldItem: Increment, newItem: Increment) =
            oldItem.blockChainIndex == newItem.blockChainIndex && oldItem.startTime == newItem.startTime

        override fun areContentsTheSame(oldItem: Increment, newItem: Increment) = oldItem == newItem
    }
}
