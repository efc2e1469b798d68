/*
 * Supplies ViewPager pages for a list of marketing cards, inflating one card layout per page and
 * filling its image, title and body from one MarketingInfo. setMarketingList swaps the list and
 * sets a one-shot flag, so the next getItemPosition call returns POSITION_NONE and the pager
 * rebuilds; later calls fall back to the default.
 */
package app.marketing

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import io.parking.core.R
import io.parking.core.data.marketing.MarketingInfo

@Suppress("deprecation")
class MarketingPagerAdapter(
    private val mContext: Context
) : PagerAdapter() {

    private var marketingList: List<MarketingInfo> = emptyList()

    override fun getCount(): Int = marketingList.size

    /**
     * Each page's key object is the inflated card view itself, as returned by instantiateItem, so
     * a view matches only its own object.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view == item as View

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val currentCard = marketingList[position]

        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val marketingCard: View = inflater.inflate(
            R.layout.marketing_card_item,
            container,
            false
        )
        // arguments is an optional string resource id; its text becomes the format argument for
        // both title and body, and it stays null when no id is given.
        val arg1 = currentCard.arguments?.let { marketingCard.resources.getString(it) }
        marketingCard?.findViewById<ImageView>(R.id.card_image)?.setImageResource(currentCard.icon)
        marketingCard?.findViewById<TextView>(R.id.title)?.text =
            marketingCard.resources.getString(currentCard.title, arg1)
        marketingCard?.findViewById<TextView>(R.id.body)?.text =
            marketingCard.resources.getString(currentCard.body, arg1)

        container.addView(marketingCard)

        return marketingCard
    }

    private var resetPending = false

    /**
     * Only the first call after setMarketingList gets POSITION_NONE, because the flag is cleared
     * at once; any other call gets the PagerAdapter default.
     */
    override fun getItemPosition(obj: Any): Int {
        if (resetPending) {
            resetPending = false
            return POSITION_NONE
        }
        return super.getItemPosition(obj)
    }

    /**
     * Replace the list only through this method so the reset flag and the data-change notification
     * stay paired.
     */
    fun setMarketingList(value: List<MarketingInfo>) {
        marketingList = value
        resetPending = true
        notifyDataSetChanged()
    }
}
