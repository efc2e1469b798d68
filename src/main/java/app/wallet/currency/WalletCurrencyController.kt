/*
 * Lists one wallet's transactions in a toolbar-and-list screen. newInstance puts the wallet id and
 * the currency code into the controller's args, and onViewCreated reads them back. It observes the
 * repository's transactions for that id and, on every emission, sorts them, installs a fresh
 * TransactionAdapter and picks the status view state. TransactionAdapter formats each
 * transaction's amount and resulting balance in the given currency.
 */
package app.wallet.currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActionRowBinding
import app.ui.binding.StatusToolbarListBinding
import app.util.FormatUtils
import base.BaseController
import io.parking.core.R
import io.parking.core.data.Status
import io.parking.core.data.wallet.Wallet
import io.parking.core.data.wallet.WalletRepository
import io.parking.core.ui.widgets.StatusViews
import io.parking.core.utils.viewBinding
import javax.inject.Inject

/** A wallet's transactions from the backend, amounts in the wallet's currency; the edit-wallet screen's toolbar opens it. */
class WalletCurrencyController(args: Bundle) : BaseController(args) {

    @Inject
    lateinit var walletRepository: WalletRepository

    private val binding by viewBinding(StatusToolbarListBinding::bind)

    override fun getScreenName(): String = "wallet_transactions"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.status_toolbar_list, container, false)

    override fun onViewCreated(view: View) {
        binding.toolbar.setTitle(R.string.wallet_transactions_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The controller is the lifecycle owner. Each emission replaces the adapter wholesale
        // rather than updating it.
        walletRepository.getTransactions(args.getLong(KEY_WALLET_ID)).observe(this) { resource ->
            val transactions = resource.data.orEmpty().sortedByDescending { it.id }
            // A missing currency argument falls back to an empty currency code.
            binding.recyclerView.adapter = TransactionAdapter(transactions, args.getString(KEY_CURRENCY) ?: "")
            // Order matters here. LOADING shows only while nothing is cached, so a LOADING
            // emission with three cached transactions gives SUCCESS_LOAD. ERROR wins even over
            // cached rows. An empty result that is neither loading nor an error gives EMPTY.
            binding.statusViews.setState(when {
                resource.status == Status.LOADING && transactions.isEmpty() -> StatusViews.State.LOADING
                resource.status == Status.ERROR -> StatusViews.State.ERROR
                transactions.isEmpty() -> StatusViews.State.EMPTY
                else -> StatusViews.State.SUCCESS_LOAD
            })
        }
    }

    /** One row a transaction: its kind and amount, then the balance after it and its date. */
    private class TransactionAdapter(private val items: List<Wallet.Transaction>, private val currency: String) :
        RecyclerView.Adapter<TransactionAdapter.Holder>() {

        class Holder(val binding: ActionRowBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ActionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            val context = holder.itemView.context
            // Every type other than DEBIT is shown with a plus sign.
            val sign = if (item.type == Wallet.Transaction.Type.DEBIT) "-" else "+"
            // The string array is indexed by the enum's ordinal, so its entries must stay in the
            // same order as Wallet.Transaction.Type.
            val kind = context.resources.getStringArray(R.array.wallet_transaction_types)[item.type.ordinal]
            holder.binding.titleText.text = "$kind $sign${FormatUtils.formatCurrencyFromContext(item.amount, currency, context)}"
            holder.binding.subtitleText.visibility = View.VISIBLE
            // take(10) keeps at most the first ten characters of the transaction's date string.
            holder.binding.subtitleText.text = context.getString(R.string.wallet_transaction_balance,
                FormatUtils.formatCurrencyFromContext(item.newBalance, currency, context), item.date.take(10))
            holder.binding.actionButton.visibility = View.GONE
            // INVISIBLE keeps the right icon's space in the row, unlike the action button, which
            // is GONE.
            holder.binding.rightIcon.visibility = View.INVISIBLE
        }
    }

    companion object {
        private const val KEY_WALLET_ID = "WALLET_ID"
        private const val KEY_CURRENCY = "CURRENCY"

        /**
         * The two args keys written here must match the ones onViewCreated reads back.
         */
        fun newInstance(walletId: Long, currency: String) = WalletCurrencyController(Bundle().apply {
            putLong(KEY_WALLET_ID, walletId)
            putString(KEY_CURRENCY, currency)
        })
    }
}
