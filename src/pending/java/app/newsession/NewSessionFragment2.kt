/*
 * Drives a bottom-sheet screen for starting a new parking session, backed by a NewSessionViewModel
 * that is scoped to the host activity and shared with it. onCreate gets the view model,
 * onCreateView inflates the binding, and onViewCreated sets up the sheet, the list and the click
 * listeners, then subscribes to the view model's LiveData streams. Those streams feed the list,
 * the empty state, sheet collapsing, the loading button and the two reload rows. Taps are mostly
 * written back to the view model as flags. The lorvoTorEnabled flag is read from arguments, so
 * instances should come from newInstance; otherwise requireArguments throws.
 */
package app.newsession

import androidx.core.os.bundleOf
import app.base.BaseFragment
import app.marketing.OpenSessionData
import app.session.order.createQrCode
import app.session.order.getColorCompat
import app.ui.binding.DetailScreenBinding
import app.util.ActionSheetItems
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.parking.core.R
import io.parking.core.config.AppResourceReader
import io.parking.core.data.payments.cards.CardRepository
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.reObserve
import io.parking.core.data.session.SessionRepository
import io.parking.core.data.usersettings.UserSettingsProvider
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.utils.BottomSheetStates
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject

class NewSessionFragment2 : BaseFragment() {
    private var _binding: DetailScreenBinding? = null
    /**
     * Force-unwraps _binding, so reading it before onCreateView assigns the binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so other components of the same
     * activity see the same instance and its flags.
     */
    private lateinit var newSessionSharedViewModel: NewSessionViewModel
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var behavior: BottomSheetBehavior<*>

    private lateinit var lorvoTorRV: RecyclerView
    private lateinit var lorvoTorAdapter: LorvoTorAdapter

    @Inject
    lateinit var configProvider: AppResourceReader

    @Inject
    lateinit var sessionRepository: SessionRepository

    @Inject
    lateinit var cardRepository: CardRepository

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var settingsProvider: UserSettingsProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping to the activity rather than the fragment is what lets flags set here reach
        // listeners elsewhere in the activity; a detached fragment has no activity and gets the
        // exception below.
        newSessionSharedViewModel = activity?.let {
            ViewModelProvider(it).get(NewSessionViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DetailScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isLorvoTorEnabled()) {
            binding.coordinatorLayout.visibility = View.VISIBLE
            val bgColor = ContextCompat.getColor(activity as Context, R.color.santeGrey)
            binding.headerLayout.setBackgroundColor(bgColor)
        } else {
            binding.coordinatorLayout.visibility = View.GONE
        }

        // BottomSheetBehavior.from throws IllegalArgumentException unless bodyLayout is a child of
        // a CoordinatorLayout that carries a BottomSheetBehavior.
        behavior = BottomSheetBehavior.from(binding.bodyLayout)
        // Set the peek height of the bottom sheet set by the percentage of the screen height
        val percentage = 0.05
        // Uses the whole display's metrics, not the window's; for example, a 2000 px tall screen
        // gives 2000 * 0.05 = 100 px of peek.
        val height = (Resources.getSystem().displayMetrics.heightPixels * percentage).toInt()
        behavior.peekHeight = height

        behavior.addBottomSheetCallback(sheetCallback)

        // Must run before the lorvoTorItems observer fires, because that observer uses the
        // lateinit lorvoTorAdapter created here.
        lorvoTorRV = setupLorvoTorList()

        // button is nullable, so without it no listener is set; a tap only raises a request flag
        // on the view model.
        binding.loadingButton.button?.setOnClickListener {
            newSessionSharedViewModel.setNewSessionRequested(true)
        }

        binding.icon.setOnClickListener {
            openParkingHistory()
        }
        binding.primaryButton.setOnClickListener {
            openParkingHistory()
        }
        // Toggles only between expanded and collapsed; while the sheet is dragging or settling, a
        // tap does nothing.
        binding.footerRow.setOnClickListener {
            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Each emission replaces the whole item list and redraws every row.
        newSessionSharedViewModel.lorvoTorItems().observe(viewLifecycleOwner) {
            lorvoTorAdapter.setItems(it)
            lorvoTorAdapter.notifyDataSetChanged()
        }
        // Shows either the sheet or the empty state, never both; the message is rebuilt every time
        // true arrives.
        newSessionSharedViewModel.showEmptyState().observe(viewLifecycleOwner) {
            if (it) {
                binding.sheet.visibility = View.GONE
                binding.emptyState.visibility = View.VISIBLE
                binding.titleText.text = buildEmptyStateMessage()
            } else {
                binding.emptyState.visibility = View.GONE
                binding.sheet.visibility = View.VISIBLE
            }
        }

        // Only collapses a fully expanded sheet; false values and other states are ignored.
        newSessionSharedViewModel.collapseSheetRequest().observe(viewLifecycleOwner) {
            if (it) {
                if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        newSessionSharedViewModel.isLoading().observe(viewLifecycleOwner) {
            binding.loadingButton.loading = it
        }

        // Each emission refreshes both reload rows from the same snapshot.
        newSessionSharedViewModel.openSessionData().reObserve(viewLifecycleOwner) { state ->
            updateAutoReloadButton(state)
            updateEvReloadButton(state)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the adapter reference is cleared; lorvoTorRV and lorvoTorAdapter are reassigned on
        // the next onViewCreated.
        lorvoTorRV.adapter = null
    }

    private fun setupLorvoTorList(): RecyclerView {
        lorvoTorAdapter = LorvoTorAdapter(activity as Context, isLorvoTorEnabled(), null, false)

        // Vertical list; the RecyclerView is returned from inside let so onViewCreated can keep it
        // in lorvoTorRV.
        binding.lorvoTorCarousels.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = lorvoTorAdapter
            return it
        }
    }

    /**
     * Draws an icon over the spot where the short string appears in the formatted description; if
     * the short string is 3 characters long and found at index 4, the span covers 4 to 7 and the
     * icon replaces those characters.
     */
    private fun buildEmptyStateMessage(): SpannableString {
        try {
            val newSessionStr = getString(R.string.quick_park_description_short)
            val message1 = getString(R.string.quick_park_description, newSessionStr)
            val message = SpannableString(message1)

            val drawable = ContextCompat.getDrawable(activity as AppCompatActivity, R.drawable.ic_add_outline_24)
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(activity as Context, R.color.nobelGrey))
                val width = drawable.intrinsicWidth
                val height = drawable.intrinsicHeight
                // Without bounds the drawable has zero size and the ImageSpan draws nothing.
                drawable.setBounds(0, 0, width, height)
                val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
                // If the formatted text lacks the short string, indexOf gives -1 and setSpan
                // throws; the catch below then turns this into empty text.
                val startPos = message1.indexOf(newSessionStr)
                message.setSpan(imageSpan, startPos, startPos + newSessionStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

            return message
        } catch (e: Exception) {
            return SpannableString("")
        }
    }

    private fun isLorvoTorEnabled(): Boolean {
        // A missing key reads as false.
        return requireArguments().getBoolean("lorvoTorEnabled")
    }

    private fun updateAutoReloadButton(state: OpenSessionData) {
        val isGated = (state.obriNixEnabled == true)
        val hasFunding = (state.hasFunding == true)
        // The token is needed only for the success state below; the EV row has no such check.
        val hasToken = (state.token != null)
        // True when a wallet has neither a valid reload card nor a PayPal account
        val shouldEnableReload =
            state.wallets?.any { wallet -> (wallet.reload == null || wallet.reload?.isExpired() == true) && wallet.reload_paypal_id == null } ?: false

        // The row shows only when gated. For the flag above, a null wallet list gives false, while
        // a wallet with an expired card and no PayPal id makes it true even if other wallets are
        // valid.
        binding.secondItem.buttonWithIconView.visibility = if (isGated) View.VISIBLE else View.GONE

        if (isGated) {
            val autoReloadEnabled = settingsProvider.autoReloadEnabled
            // All three must hold; with funding and the setting on but no token, the row falls
            // back to the enable prompt.
            if (hasFunding && autoReloadEnabled && hasToken) {
                binding.secondItem.trailingIcon.visibility = View.VISIBLE
                binding.secondItem.trailingIcon.setImageResource(R.drawable.ic_auto_reload_gated_24)
                binding.secondItem.trailingIcon.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.blueAccent, null))
                binding.secondItem.titleText.text = getString(R.string.auto_reloading_payment_success)

                // The listener is replaced on every emission, and the lambda captures this
                // emission's shouldEnableReload.
                binding.secondItem.buttonWithIconView.setOnClickListener { onAutoReloadToggled(shouldEnableReload) }
                binding.secondItem.endIcon.visibility = if (shouldEnableReload) View.VISIBLE else View.GONE
            } else {
                binding.secondItem.trailingIcon.visibility = View.GONE
                // Outside the success state, the end icon also needs the stored setting to be on.
                binding.secondItem.endIcon.visibility = if ((shouldEnableReload && autoReloadEnabled)) View.VISIBLE else View.GONE
                binding.secondItem.titleText.text = getString(R.string.enable_auto_reload)

                binding.secondItem.buttonWithIconView.setOnClickListener { onAutoReloadEnable() }
            }
        }
    }

    private fun onAutoReloadToggled(shouldEnable: Boolean) {
        // A true flag turns auto reload off in the view model; otherwise the QR confirmation
        // dialog is shown.
        if (shouldEnable) {
            newSessionSharedViewModel.setAutoReloadEnabled(false)
        } else {
            showConfirmDialog()
        }
    }

    private fun onAutoReloadEnable() {
        newSessionSharedViewModel.setAutoReloadEnabled(true)
    }

    private fun updateEvReloadButton(state: OpenSessionData) {
        val isEv = (state.evChargingEnabled == true)
        val hasFunding = (state.hasFunding == true)
        // True when a wallet has neither a valid reload card nor a PayPal account
        val shouldEnableReload =
            state.wallets?.any { wallet -> (wallet.reload == null || wallet.reload?.isExpired() == true) && wallet.reload_paypal_id == null } ?: false

        // Stroke and text colors are applied even when the row is hidden.
        val greyColor = ColorStateList.valueOf(getColorCompat(resources, R.color.evButtonColor))
        binding.firstItem.buttonWithIconView.setStrokeColor(greyColor)
        binding.firstItem.titleText.setTextColor(greyColor)

        binding.firstItem.buttonWithIconView.visibility = if (isEv) View.VISIBLE else View.GONE

        if (isEv) {
            val evAutoReloadEnabled = settingsProvider.evAutoReloadEnabled
            // Unlike the auto reload row, no token is needed here.
            if (hasFunding && evAutoReloadEnabled) {
                binding.firstItem.trailingIcon.setImageResource(R.drawable.ic_auto_reload_24)
                binding.firstItem.trailingIcon.imageTintList = greyColor
                binding.firstItem.titleText.text = getString(R.string.auto_refill_description)

                binding.firstItem.buttonWithIconView.setOnClickListener { onEvAutoReloadToggled(shouldEnableReload) }
                binding.firstItem.endIcon.visibility = if (shouldEnableReload) View.VISIBLE else View.GONE
            } else {
                binding.firstItem.trailingIcon.setImageResource(R.drawable.ic_key_24)
                // Clearing the tint lets the key icon keep its own colors.
                binding.firstItem.trailingIcon.imageTintList = null
                binding.firstItem.titleText.text = getString(R.string.enable_ev_reloading)
                binding.firstItem.endIcon.visibility = if ((shouldEnableReload && evAutoReloadEnabled)) View.VISIBLE else View.GONE

                binding.firstItem.buttonWithIconView.setOnClickListener { onEvAutoReloadEnable() }
            }
        }
    }

    /**
     * Instead of a dialog, a prompt flag is raised for the view model's observers.
     */
    private fun onEvAutoReloadToggled(shouldEnable: Boolean) {
        if (shouldEnable) {
            newSessionSharedViewModel.setEvReloadEnabled(false)
        } else {
            newSessionSharedViewModel.setEvReloadPrompt(true)
        }
    }

    private fun onEvAutoReloadEnable() {
        newSessionSharedViewModel.setEvReloadEnabled(true)
    }

    private fun showConfirmDialog() {
        // Reads the latest cached value; with no token or user token, no dialog is shown.
        val qr = newSessionSharedViewModel.openSessionData().value?.token?.userToken
        if (qr != null) {
            activity?.let {
                val items = ActionSheetItems(it).apply {
                    setTitle(getString(R.string.import_qr_code_title))
                    setContentLayout(R.layout.action_sheet_text_layout)
                    setActionsLayout(R.layout.action_sheet_positive_negative_actions_layout)
                    setPositiveButtonText(getString(R.string.ok))
                    setNegativeButtonText(getString(R.string.cancel))
                    // requireView throws if the fragment's view has already been destroyed.
                    setCustomView(createQrCode(qr, requireView()))
                    // Confirming only raises a flag on the view model; cancelling sets nothing.
                    setPositiveAction { _ ->
                        newSessionSharedViewModel.setCreateSessionConfirmed(true)
                    }
                    // The dialog is built and shown inside apply.
                    build().show()
                }
                items.build()
            }
        }
    }
    /**
     * Expanded shows lorvoTorView but leaves the divider as dragging left it. Collapsed hides the
     * divider and uses the half shape, and dragging shows the divider with the full shape.
     * Settling, hidden and half-expanded states go to reportUnknownState.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    binding.lorvoTorView.visibility = View.VISIBLE
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // INVISIBLE keeps the divider's space, so the layout does not shift while
                    // collapsing.
                    binding.sheetDivider.visibility = View.INVISIBLE
                    setSheetBackground(false)
                }

                BottomSheetBehavior.STATE_DRAGGING -> {
                    binding.sheetDivider.visibility = View.VISIBLE
                    setSheetBackground(true)
                }

                else -> BottomSheetStates.reportUnknownState()
            }
        }

        // Slide progress is ignored; visuals change only on state changes.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Only the divider's background changes; true selects the full shape and false the half shape.
     */
    private fun setSheetBackground(expanded: Boolean) {
        if (expanded) {
            binding.divider.setBackgroundResource(R.drawable.top_menu_shape)
        } else {
            binding.divider.setBackgroundResource(R.drawable.top_menu_shape_half)
        }
    }

    private fun openParkingHistory() {
        // The extra key and enum value tell ControllerActivity to open the parking history screen.
        val intent = Intent(activity, ControllerActivity::class.java).putExtra("CONTROLLER_KEY", ControllerActivity.Companion.ControllerType.PARKING_HISTORY_CONTROLLER)
        startActivity(intent)
    }

    companion object {
        /**
         * Stores the flag in arguments, which the system restores when it recreates the fragment,
         * so isLorvoTorEnabled reads the same value afterwards.
         */
        fun newInstance(lorvoTorEnabled: Boolean): NewSessionFragment2 {
            val frag = NewSessionFragment2()
            frag.arguments = bundleOf(
                "lorvoTorEnabled" to lorvoTorEnabled,
            )
            return frag
        }
    }
}
