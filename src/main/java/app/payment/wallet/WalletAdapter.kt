/*
 * Shows wallet offers as swipeable cards in a ViewPager and reports taps through an Rx subject.
 * Callers push a list of WalletItem plus two display flags. Each setter marks the adapter dirty
 * and then notifies, so the pager asks getItemPosition, gets POSITION_NONE and rebuilds every page
 * through instantiateItem. Each page's inflated view is also its key object: isViewFromObject
 * matches it and destroyItem removes it. Subscribers to events receive CarouselEvent values built
 * from the tapped card's item.
 */
package app.payment.wallet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import app.util.FormatUtils
import io.parking.core.R

import display.DisplayType

import androidx.core.content.ContextCompat

import io.reactivex.subjects.PublishSubject

import payment.PaymentMethod

class WalletCarouselAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Display data for one card. A null balance shows as zero, and the payment row is filled in
     * only when selectedMethod is set.
     */
    data class WalletItem(
        val offerId: Long,
        val type: String,
        val currency: String,
        val balance: Float?,
        val cost: Float,
        val title: String,
        val color: Int?,
        val selectedMethod: PaymentMethod?,
        val showManageWallet: Boolean = false
    )

    /**
     * Pairs the tapped card's data with the kind of action it stands for.
     */
    data class CarouselEvent(val data: WalletItem, val type: CarouselEventType) {
        enum class CarouselEventType {
            CARD_TAP,
            MANAGE_WALLET
        }
    }

    private var items: List<WalletItem> = emptyList()
    private var iconsHidden: Boolean = false
    private var compactLayout: Boolean = false
    /**
     * Set by every setter before notifying and cleared by the notify override, so it is true only
     * while the pager is re-querying page positions.
     */
    private var needsRefresh: Boolean = false

    /**
     * A PublishSubject hands subscribers only the events emitted after they subscribe; earlier
     * taps are not replayed.
     */
    private val eventSubject: PublishSubject<CarouselEvent> = PublishSubject.create()

    /**
     * Replaces the list as a whole; getCount reads its size, so positions past the new size are no
     * longer requested.
     */
    fun setItems(value: List<WalletItem>) {
        items = value
        needsRefresh = true
        notifyDataSetChanged()
    }

    fun setCompactLayout(compact: Boolean) {
        compactLayout = compact
        needsRefresh = true
        notifyDataSetChanged()
    }

    fun setIconsHidden(hidden: Boolean) {
        iconsHidden = hidden
        needsRefresh = true
        notifyDataSetChanged()
    }

    /**
     * Exposes the subject itself, so callers can push events into it as well as subscribe.
     */
    val events: PublishSubject<CarouselEvent> get() = eventSubject

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the inflated root view as the page key, so a page matches its
        // key only when both are the same view.
        return view == obj as View
    }

    private fun onItemClicked(item: WalletItem, view: View) {
        eventSubject.onNext(CarouselEvent(item, CarouselEvent.CarouselEventType.CARD_TAP))
        eventSubject.onNext(CarouselEvent(item, CarouselEvent.CarouselEventType.MANAGE_WALLET))
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Compact mode picks the medium card layout. Both layouts are read through the same view
        // ids below, and any view a layout lacks is skipped by the safe calls.
        val layout = if (compactLayout)
            R.layout.list_item_walletcarousel_card_medium
        else
            R.layout.list_item_walletcarousel_card

        // attachToRoot is false, so the view is added explicitly at the end, after it is filled
        // in.
        val walletCardLayout = inflater.inflate(layout, container, false)

        val drawable = ContextCompat.getDrawable(context, R.drawable.list_item_payment_method_batch_background)

        walletCardLayout?.findViewById<AppCompatImageView>(R.id.ivBackground)?.background = drawable

        // The prefix test ignores case. A title such as "GreenPark Lot" gets the other logo and
        // stays visible even when icons are hidden; all other titles follow iconsHidden.
        if (item.title.startsWith("greenp", true)) {
            walletCardLayout?.findViewById<ImageView>(R.id.ivParkingBoxLogo)?.visibility = View.VISIBLE
            walletCardLayout?.findViewById<ImageView>(R.id.ivParkingBoxLogo)?.setImageResource(R.drawable.logo_greenpark)
        } else {
            walletCardLayout?.findViewById<ImageView>(R.id.ivParkingBoxLogo)?.setImageResource(R.drawable.logo_parkingbox_stroke)
            walletCardLayout?.findViewById<ImageView>(R.id.ivParkingBoxLogo)?.visibility = if (iconsHidden) View.GONE else View.VISIBLE
        }

        // The listener captures this position's item, so a card reports new data only after
        // setItems rebuilds the pages.
        walletCardLayout?.findViewById<ConstraintLayout>(R.id.clBackground)?.setOnClickListener { onItemClicked(item, it) }

        // With no selected method, the icon and subtitle keep whatever the layout defines.
        if(item.selectedMethod != null) {
            walletCardLayout?.findViewById<ImageView>(R.id.ivPaymentMethodIcon)
                ?.setImageDrawable(item.selectedMethod.getIcon(context))

            walletCardLayout?.findViewById<TextView>(R.id.tvPaymentMethodSubtitle)?.text =
                item.selectedMethod.getFormattedAmount(DisplayType.SHORT, context)
        }

        walletCardLayout?.findViewById<ConstraintLayout>(R.id.clManageWallet)?.visibility = if (item.showManageWallet) View.VISIBLE else View.GONE
        walletCardLayout?.findViewById<TextView>(R.id.tvTitle)?.text = item.title
        walletCardLayout?.findViewById<TextView>(R.id.tvLabel)?.text =
            walletCardLayout.resources?.getText(R.string.component_wallet_titlecard_description)
        // A null balance is formatted as 0 in the item's currency.
        walletCardLayout?.findViewById<TextView>(R.id.tvBalance)?.text =
            FormatUtils.formatCurrencyFromContext(item.balance ?: 0.0f, item.currency, context)

        // The page must be in the container before it is returned; destroyItem later removes this
        // same view.
        container.addView(walletCardLayout)

        return walletCardLayout!!
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemPosition(obj: Any): Int {
        // After a data change, make the pager recreate its pages once
        if (needsRefresh) {
            return POSITION_NONE
        }

        return super.getItemPosition(obj)
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // Cleared only after super has run, because the pager asks getItemPosition during that
        // call. Later queries then fall back to the default result, and the pages are kept.
        needsRefresh = false
    }

}
