/*
 * Runs the add-or-edit payment card screen: an ID argument of 0 adds a new card, and any other
 * value loads that card for editing. Feature flags from viewModel.settings decide between the
 * plain and tokenized save paths and whether billing address fields show. submit validates the
 * form and then calls saveCard for a new card or updateCard for an existing one. Every save ends
 * in handleSaveResult, which plays a brand animation and then hands off to handleCardResult.
 * Removal runs checkOpenSessions, checkWalletReload and optionally observeGatedUser before
 * deleteCard.
 */
package io.parking.core.ui.scenes.payments.card

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import app.payments.ui.CardType as CardBrand
import app.payments.ui.LoadingViewModel as CardListSharedViewModel
import app.payments.ui.detectCardType
import app.payments.ui.getExpiryText
import app.payments.ui.getIconDrawable
import app.payments.ui.isMalformedExpiry
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import cuelisteners.CueCompletionListener
import cuelisteners.CuePreparedListener
import app.ui.binding.AddCardFormBinding as ViewAddCardBinding
import dialog.AlertDialogBuilder
import app.session.order.applyColorSpan as applyColor
import app.session.order.clicksThrottled
import app.session.order.hideKeyboard
import extensions.playSensoryBranding
import extensions.playSensoryVideo
import extensions.plusAssign
import app.session.order.toNonEmptyString
import io.parking.core.R
import io.parking.core.config.AppSettings as AppConfig
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.payments.CardPaymentTokenService
import io.parking.core.data.payments.cards.Card
import io.parking.core.data.payments.cards.CardService
import io.parking.core.data.payments.cards.isExpired
import io.parking.core.data.reObserve
import io.parking.core.data.session.Session
import io.parking.core.data.user.Gated
import io.parking.core.data.wallet.Wallet
import io.parking.core.utils.SharedPreferencesHelper
import io.parking.core.utils.viewBinding
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import jurisdiction.JurisdictionOption
import app.notification.NotificationConfig.ToastMessageFactory
import app.navigation.Navigator as MainNavigationEventHandler
import app.login2.LoginNavigator as OnBoardingNavigationEventHandler
import app.payment.methods.SelectedPaymentSharedViewModel as PaymentSharedViewModel
import scene.BaseScene
import sonic.CueEnvironment
import sonic.CueType
import vehicle.VehicleViewModel

class PaymentCardEditScene(args: Bundle) : BaseScene(args) {

    /**
     * Builds the argument Bundle that every flag and id read later in the scene comes from; the
     * keys written here must match the args.get calls below.
     */
    companion object ArgsFactory {

        /**
         * Accepted-card icons are sized as a fraction of the screen width; for example, a
         * 1080-pixel-wide display gives 1080 / 8 = 135-pixel square icons.
         */
        private const val maxIconColumns = 8

        /**
         * Each boolean is always written, so an unset flag reads back as false. Nullable values
         * are written only when present, so an absent quoteId or id reads back as 0 from getLong.
         */
        fun newInstance(
            quoteId: Long? = null,
            acceptedCardTypes: String? = null,
            fromRenewSession: Boolean = false,
            fromPurchase: Boolean = false,
            fromRenewWallet: Boolean = false,
            fromQuoteInfoFooter: Boolean = false,
            fromCardListSceneHeader: Boolean = false,
            fromGatedWallet: Boolean = false,
            fromEvWallet: Boolean = false,
            fromPurchaseGatedWallet: Boolean = false,
            fromPurchaseCharging: Boolean = false,
            id: Long? = null,
            setupProfileScreenDuringOnboarding: Boolean = false,
            isWalletOnly: Boolean = false
        ): PaymentCardEditScene {
            val args = Bundle()
            args.putBoolean("FROM_SESSION_CREATION", fromRenewSession)
            args.putBoolean("FROM_PURCHASE_WALLET", fromPurchase)
            args.putBoolean("FROM_WALLET_RELOAD", fromRenewWallet)
            args.putBoolean("FROM_CARD_CHECKOUT", fromQuoteInfoFooter)
            args.putBoolean("FROM_CARD_LIST", fromCardListSceneHeader)
            args.putBoolean("FROM_GATED_PARKING", fromGatedWallet)
            args.putBoolean("FROM_EV_CHARGING", fromEvWallet)
            args.putBoolean("FROM_PURCHASE_GATED_WALLET", fromPurchaseGatedWallet)
            args.putBoolean("FROM_PURCHASE_EV_CHARGING_WALLET", fromPurchaseCharging)
            // Expected to be a JSON array of card type names; loadAcceptedCardTypes parses it with
            // Gson when FROM_SESSION_CREATION is set.
            acceptedCardTypes?.let { args.putString("ACCEPTED_CARD_TYPES_FROM_QUOTE", it) }
            quoteId?.let { args.putLong("QUOTE_ID", it) }
            id?.let {
                args.putLong("ID", it)
            }
            // The onboarding flag suppresses the Remove menu and adds a required-field message in
            // onViewCreated.
            args.putBoolean("SETUP_PROFILE_SCREEN_DURING_ONBOARDING", setupProfileScreenDuringOnboarding)
            args.putBoolean("IS_WALLET_ONLY", isWalletOnly)
            return PaymentCardEditScene(args)
        }

        // The forms Navigator and LoginNavigator call: their arguments in the order of newInstance's.
        val factory get() = this

        /**
         * Pass-through is positional: cardId fills quoteId, plate fills acceptedCardTypes, and the
         * nine booleans after plate fill the nine origin flags in order. receiptId fills id, and
         * isUXRefreshEnabled is passed by name as isWalletOnly.
         */
        fun create(
            cardId: Long? = null, plate: String? = null, extraButton: Boolean = false, extraState: Boolean = false,
            scanResult: Boolean = false, isFullScreen: Boolean = false, isOnStart: Boolean = false,
            isSpaceNumberEnabled: Boolean = false, finishAllScreens: Boolean = false, isQuickstart: Boolean = false,
            showOnlySpin: Boolean = false, isUXRefreshEnabled: Boolean = false, receiptId: Long? = null,
        ) = newInstance(cardId, plate, extraButton, extraState, scanResult, isFullScreen, isOnStart, isSpaceNumberEnabled,
            finishAllScreens, isQuickstart, showOnlySpin, receiptId, isWalletOnly = isUXRefreshEnabled)

        /**
         * Only the onboarding flag is set; every other argument keeps its default, so ID is absent
         * and the scene opens in add mode.
         */
        fun createArgs(fromLogin: Boolean) = newInstance(setupProfileScreenDuringOnboarding = fromLogin)
    }

    /**
     * Holds the stored account key that submit reads and writes through SharedPreferencesHelper.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var viewModel: CardViewModel
    /**
     * Returned by getScreenName.
     */
    private var screenName = "account_card"
    /**
     * Set in onViewCreated from QUOTE_ID, with 0 mapped to null; navigateAfterCardSaved pushes a
     * quote-based target only when it is non-null.
     */
    private var quoteId: Long? = null
    /**
     * The three flags below stay false until handleConfigResult receives a SUCCESS config, so a
     * submit before then takes the non-tokenized path without address fields.
     */
    private var addressFieldsEnabled = false
    private var tokenizedPaymentEnabled = false
    private var verificationRequired = false
    /**
     * Used by showVerificationError only together with verificationRequired.
     */
    private var verificationLink: String? = null

    @Inject
    lateinit var onBoardingNavigationEventHandler: OnBoardingNavigationEventHandler

    @Inject
    lateinit var mainNavigationEventHandler: MainNavigationEventHandler
    /**
     * Scoped to the activity rather than this scene, so values set here are visible to other
     * screens under the same activity; handleCardResult sets its loading flag.
     */
    private lateinit var cardListSharedViewModel: CardListSharedViewModel
    private lateinit var paymentSharedViewModel: PaymentSharedViewModel

    @Inject
    lateinit var vehicleViewModel: VehicleViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Binds the add_card_form views. Several field names do not match what they hold: postalInput
     * carries the security code, searchInput the postal code, amountInput the nickname, and
     * securityCodeInput and nameInput the first and last names.
     */
    private val addCardBinding by viewBinding(ViewAddCardBinding::bind)

    /**
     * Both shared view models are fetched here, before any view work, because later callbacks use
     * them. A scene without an activity throws instead of continuing with uninitialised lateinit
     * fields.
     */
    override fun onAttach() {
        super.onAttach()
        cardListSharedViewModel = activity?.let {
            ViewModelProvider(it as FragmentActivity)[CardListSharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
        paymentSharedViewModel = activity?.let {
            ViewModelProvider(it as FragmentActivity, viewModelFactory)[PaymentSharedViewModel::class.java]
        } ?: throw Exception("Invalid Activity")
    }

    /**
     * The Remove action is added only for an existing card (ID not 0) that is not opened from
     * onboarding, wallet reload or card checkout.
     */
    override fun onCreateToolbar(toolbar: MaterialToolbar) {
        super.onCreateToolbar(toolbar)

        val cardId = args.getLong("ID")
        val setupProfileScreenDuringOnboarding =
            args.getBoolean("SETUP_PROFILE_SCREEN_DURING_ONBOARDING")
        val fromWalletReload = args.getBoolean("FROM_WALLET_RELOAD")
        val fromCardCheckout = args.getBoolean("FROM_CARD_CHECKOUT")

        if (cardId != 0L && !setupProfileScreenDuringOnboarding && !fromWalletReload && !fromCardCheckout) {
            toolbar.inflateMenu(R.menu.menu_nav_general)
            val title =
                SpannableString(getString(R.string.remove).uppercase(Locale.ROOT)).apply {
                    // Tints the uppercased Remove label with the error colour before it is set as
                    // the menu item title.
                    applyColor(activity as Context, R.color.error)
                }
            toolbar.menu.findItem(R.id.action_nav).title = title

            toolbar.setOnMenuItemClickListener {
                onMenuItemSelected(cardId, it)
            }
        }
    }

    /**
     * Remove starts the open-session check rather than deleting at once; any other item falls back
     * to the base handling.
     */
    private fun onMenuItemSelected(cardId: Long, it: MenuItem) = when (it.itemId) {
        R.id.action_nav -> {
            checkOpenSessions(cardId)
            true
        }
        else -> super.onOptionsItemSelected(it)
    }

    override fun getScreenName(): String = screenName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.add_card_form, container, false)

    /**
     * Wires every observer for this scene. The config observer is registered first so that feature
     * flags and button visibility arrive as early as possible.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val toolbar: MaterialToolbar = addCardBinding.toolbar

        setupToolbar(toolbar)

        viewModel.settings.reObserve(this, resourceObserver)

        // A missing ID reads as 0 here, which selects add mode below.
        val cardId = args.getLong("ID")

        if (args.getBoolean("SETUP_PROFILE_SCREEN_DURING_ONBOARDING")) {
            addCardBinding.errorText.text =
                resources?.getString(R.string.field_required, getString(R.string.vehicle))

            addCardBinding.errorText.visibility = View.VISIBLE
        }

        // setEnabled(false) marks add mode. submit and validateInputs later read
        // viewModel.isEnabled to choose between adding and updating and to decide whether the card
        // number and security code are required.
        if (cardId == 0L) {
            viewModel.setEnabled(false)
            addCardBinding.titleText.visibility = View.GONE
            addCardBinding.statusText.text = activity?.getString(R.string.profile_card_add_new_card)
        } else {
            addCardBinding.statusText.text = activity?.getString(R.string.format_card_information)
            // In edit mode the security code cannot be changed, so it is masked and disabled.
            addCardBinding.postalInput.setText("***")
            addCardBinding.postalInput.isEnabled = false

            // Drives the edit form from the selected card. LOADING hides the form behind the
            // progress bar, and SUCCESS binds the card and copies its isDefault value to the
            // switch.
            viewModel.getSelectedCardProperty().observe(this, CardFunctionObserver { resource: Resource<Card>? ->
                if (resource != null) {
                    when (resource.status) {
                        Status.SUCCESS -> {
                            val card = resource.data
                            if (card != null) {
                                bindCard(card)
                            }
                            addCardBinding.progressBar.visibility = View.GONE
                            addCardBinding.scrollContainer.visibility = View.VISIBLE
                            addCardBinding.saveCardSwitch.isChecked = resource.data?.isDefault ?: false
                        }

                        Status.ERROR -> {
                            // A 404 means the card no longer exists, so the scene closes. Other
                            // errors still bind any cached card data and only close when there is
                            // none.
                            if (resource.error?.code == 404) {
                                showErrorMessage(R.string.payment_card_not_found)
                                finishScreen()
                            } else {
                                resource.data?.let { it1 ->
                                    bindCard(it1)
                                } ?: run {
                                    showGenericError()
                                    finishScreen()
                                }
                            }
                        }

                        Status.LOADING -> {
                            addCardBinding.scrollContainer.visibility = View.INVISIBLE
                            addCardBinding.progressBar.visibility = View.VISIBLE
                        }

                        else -> {}
                    }
                }
            })

            // Setting the id last ensures the observer above is already attached when the card
            // load starts.
            viewModel.setSelectedCardId(cardId)
        }

        // The default-card switch and its label appear only when the buttonEnabled flag from
        // config is true.
        viewModel.getButtonEnabled().observe(this, CardFunctionObserver { enable: Boolean ->
            with(addCardBinding) {
                textView21.visibility = if (!enable) View.GONE else View.VISIBLE
                saveCardSwitch.visibility = if (!enable) View.GONE else View.VISIBLE
            }
        })

        addCardBinding.submitButton.button?.setOnClickListener { submit() }

        // QUOTE_ID is absent unless newInstance received one, and getLong then returns 0, which is
        // treated as no quote.
        quoteId = if (args.getLong("QUOTE_ID") != 0L) args.getLong("QUOTE_ID") else null

        setupClickingAddressInput()

        setupWatchingNicknameDone()

        viewModel.getLoading().reObserve(this, loadingObserver)

        viewModel.errorCode_.reObserve(this, errorObserver)

        // The action section shows when the user has more than one card or is adding a new one.
        // For example, editing the only saved card hides it.
        viewModel.cards_.observe(this, CardFunctionObserver { resource: Resource<List<Card>> ->
            addCardBinding.actionSection.visibility =
                if ((resource.data?.size ?: 0) > 1 || cardId == 0L) View.VISIBLE else View.GONE
        })

        // The jurisdiction text also supplies the state and country that addCardTokenized and
        // updateCard parse.
        vehicleViewModel.selectedJurisdiction.observe(this, CardFunctionObserver { jurisdiction: JurisdictionOption ->
            addCardBinding.subtitleText.text = jurisdiction.toString()
        })

        loadAcceptedCardTypes(view)
    }

    /**
     * The accepted types come from one of two sources. From the card list they are loaded through
     * the view model; from session creation they are parsed from the quote's JSON argument. In any
     * other case no icons are shown.
     */
    private fun loadAcceptedCardTypes(view: View) {
        // Shared with AcceptedCardTypesHandler so the loaded list can be stored once the observer
        // fires.
        val acceptedCardTypes = AtomicReference<List<String>?>()
        if (args.getBoolean("FROM_CARD_LIST")) {
            viewModel.loadAcceptedCardTypes().observe(
                this,
                CardFunctionObserver(AcceptedCardTypesHandler(acceptedCardTypes, this, view)),
            )
        } else if (args.getBoolean("FROM_SESSION_CREATION")) {
            // A TypeToken subtype keeps the List<String> element type for Gson, which a plain
            // class reference would lose.
            val type = CardTypeListToken().type
            val itemTypes: List<String> =
                Gson().fromJson(args.getString("ACCEPTED_CARD_TYPES_FROM_QUOTE"), type)
            acceptedCardTypes.set(itemTypes)

            showAcceptedCardIcons(itemTypes, view)
        }
    }

    /**
     * Rebuilds the icon row from scratch on each call, so repeated calls do not duplicate icons.
     * An empty list hides the row.
     */
    internal fun showAcceptedCardIcons(list: List<String>, view: View) {
        if (list.isNotEmpty()) {
            addCardBinding.formContainer.visibility = View.VISIBLE
            addCardBinding.formContainer.removeAllViews()

            val iconSize = Resources.getSystem().displayMetrics.widthPixels / maxIconColumns
            val layoutParams = LinearLayout.LayoutParams(iconSize, iconSize)

            for (i in list.indices) {
                val imageView = ImageView(view.context)

                // Spacing is applied between icons only; the check skips the last index.
                if (i < list.size - 1) {
                    layoutParams.rightMargin =
                        resources?.getDimension(R.dimen.massive)?.toInt() ?: 0
                }

                imageView.layoutParams = layoutParams

                // Names are matched without regard to case, so "VISA" and "visa" find the same
                // entry. Names with no matching CardBrand entry get no view added.
                CardBrand.entries
                    .firstOrNull { it.name.lowercase() == list[i].lowercase() }
                    ?.let { type ->
                        imageView.setImageResource(type.icon)
                        addCardBinding.formContainer.addView(imageView)
                    }
            }
        } else {
            addCardBinding.formContainer.visibility = View.GONE
        }
    }

    /**
     * Fills the edit form from a saved card. The full number field is hidden and only the tail is
     * shown, for example "*1234".
     */
    private fun bindCard(card: Card) {
        with(addCardBinding) {
            titleText.setCompoundDrawablesWithIntrinsicBounds(
                getIconDrawable(card, activity as Context), null, null, null,
            )
            titleText.text = "*${card.tail}"
            cardNumberLayout.visibility = View.GONE
            amountInput.setText(card.name)
            searchInput.setText(card.postalCode)
            expirationInput.setText(getExpiryText(card))
            // Address values are copied only when the address flag is on, and only as complete
            // groups: address, city and state together, and first and last name together.
            if (addressFieldsEnabled) {
                if (card.address != null && card.city != null && card.state != null) {
                    cardholderNameInput.setText(card.address)
                    cvvInput.setText(card.city)
                    subtitleText.setText(card.state)
                }
                if (card.firstName != null && card.lastName != null) {
                    securityCodeInput.setText(card.firstName)
                    nameInput.setText(card.lastName)
                }
                if (card.address2 != null) {
                    zipCodeInput.setText(card.address2)
                }
            }
            // An expired card still loads, but its expiry field shows an error so the user is
            // prompted to change it.
            if (card.isExpired()) {
                expirationLayout.error = activity?.getString(R.string.quote_payment_expired)
            }
        }
    }

    /**
     * Drives the submit button spinner from the view model's loading flag, which submit and
     * addCardTokenized set while waiting on the key or the token.
     */
    private val loadingObserver = Observer<Boolean> {
        addCardBinding.submitButton.setLoading(it)
    }

    /**
     * Error codes from the view model go through handleRequestError, which also clears loading.
     */
    private val errorObserver = Observer<Int> {
        handleRequestError(it)
    }

    /**
     * Config results feed handleConfigResult, which sets the flags read by the save paths.
     */
    private val resourceObserver = Observer<Resource<AppConfig>> {
        handleConfigResult(it)
    }

    /**
     * Nothing is sent unless validation passes and the expiry splits into exactly two parts around
     * "/".
     */
    fun submit() {
        if (validateInputs()) {
            val expirySplit = addCardBinding.expirationInput.text.toString().split("/")
            val defaultCard = addCardBinding.saveCardSwitch.isChecked

            if (expirySplit.size == 2) {
                val cardNumber = addCardBinding.cardNumberInput.text.toString()
                // validateInputs has already rejected malformed expiries through
                // isMalformedExpiry. For example, "08/27" gives month 8 and year 27.
                val month = expirySplit[0].toInt()
                val year = expirySplit[1].toInt()
                val postalCode = addCardBinding.searchInput.text.toString()
                val nickname = addCardBinding.amountInput.text?.toNonEmptyString()

                // When isEnabled is false (add mode) a full new card is saved; otherwise only the
                // editable fields of the existing card are updated.
                if (!viewModel.isEnabled) {
                    analytics.logEvent("account_add_card_save")

                    // validateInputs has already required 3 or 4 digits in add mode, so this parse
                    // receives a numeric string.
                    val cvv = addCardBinding.postalInput.text.toString().toInt()
                    val preferencesHelper =
                        SharedPreferencesHelper(sharedPreferences)
                    val apiKey = preferencesHelper.getKey()

                    // An empty stored key normally triggers a fetch. When the configured API URL
                    // contains that host, the card is saved with the empty key instead.
                    if (apiKey.isEmpty()) {
                        // Without a stored key one is fetched first, except on the api.ca backend
                        if (applicationContext?.getString(R.string.asset_api_url)?.contains("api.ca") == true) {
                            saveCard(cardNumber, cvv, month, year, postalCode, nickname, apiKey, defaultCard)
                        } else {
                            // Loading is shown while the key is fetched and cleared in the
                            // callback before saving.
                            viewModel.getLoading().postValue(true)
                            viewModel.getAuthAccountKey(activity as Context)

                            viewModel.getAuthAccountKey().observe(this, CardFunctionObserver { key: String? ->
                                viewModel.getLoading().postValue(false)

                                // A null key is stored as "", so the next submit will try to fetch
                                // again.
                                SharedPreferencesHelper(sharedPreferences).setKey(key ?: "")

                                saveCard(cardNumber, cvv, month, year, postalCode, nickname, key, defaultCard)
                            })
                        }
                    } else {
                        saveCard(cardNumber, cvv, month, year, postalCode, nickname, apiKey, defaultCard)
                    }
                } else {
                    // The edit path does not send the card number or security code.
                    analytics.logEvent("account_edit_card_save")

                    updateCard(month, year, postalCode, nickname, defaultCard)
                }
            }
        }
    }

    /**
     * tokenizedPaymentEnabled, set from config, selects the path. The tokenized path reads the
     * security code straight from the field, so cvv is only used by addCard.
     */
    private fun saveCard(
        cardNumber: String,
        cvv: Int,
        month: Int,
        year: Int,
        postalCode: String,
        nickname: String?,
        apiKey: String?,
        defaultCard: Boolean
    ) {
        if (tokenizedPaymentEnabled) {
            addCardTokenized(cardNumber, month, year, postalCode, nickname, apiKey, defaultCard)
        } else {
            addCard(cardNumber, cvv, month, year, postalCode, nickname, apiKey, defaultCard)
        }
    }

    /**
     * Sends the raw card data through the view model and routes every emitted state to
     * handleSaveResult.
     */
    private fun addCard(
        cardNumber: String,
        cvv: Int,
        month: Int,
        year: Int,
        postalCode: String,
        nickname: String?,
        apiKey: String?,
        defaultCard: Boolean
    ) {
        viewModel.addCard(
            cardNumber,
            cvv,
            month,
            year,
            postalCode,
            nickname,
            apiKey,
            defaultCard
        ).observe(this, CardFunctionObserver { resource: Resource<Card>? ->
            handleSaveResult(resource)
        })
    }

    /**
     * Runs in two steps: the card data first goes to getCardHash, and the resulting hash is then
     * sent to addCardNonPci. Only that second request's result reaches handleSaveResult.
     */
    private fun addCardTokenized(
        cardNumber: String,
        month: Int,
        year: Int,
        postalCode: String,
        nickname: String?,
        apiKey: String?,
        defaultCard: Boolean
    ) {
        var firstName: String? = null
        var lastName: String? = null
        var address: String? = null
        var address2: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
        // Address fields are read only when shown; otherwise they stay null here and are sent as
        // empty strings in the billing data.
        if (addressFieldsEnabled) {
            firstName = addCardBinding.securityCodeInput.text.toString()
            lastName = addCardBinding.nameInput.text.toString()
            address = addCardBinding.cardholderNameInput.text.toString()
            address2 = addCardBinding.zipCodeInput.text.toString()
            city = addCardBinding.cvvInput.text.toString()
            val stateText = addCardBinding.subtitleText.text.toString()
            // The state code sits in parentheses, the country after ", "
            state = stateText.substringAfter("(").substringBefore(")")
            country = stateText.split(", ").getOrElse(1) { "US" }
        }

        // Cleared in the token callback below, so the spinner covers the hash request.
        viewModel.getLoading().postValue(true)

        // The security code comes from postalInput. The year is prefixed with "20", so year 27 is
        // sent as "2027" and month 8 as "8".
        val cardPaymentData = CardPaymentTokenService.CardPaymentData(
            apiKey,
            CardPaymentTokenService.BillingInfo(
                CardPaymentTokenService.BillingAddress(
                    address ?: "",
                    city ?: "",
                    country ?: "",
                    postalCode,
                    state ?: "",
                ),
                firstName ?: "",
                lastName ?: ""
            ),
            cardNumber,
            addCardBinding.postalInput.text.toString(),
            "$month",
            "20$year"
        )

        // The view model's card token is observed right after this call, and its callback builds
        // the add request.
        viewModel.getCardHash(cardPaymentData, activity as Context)

        viewModel.getCardToken_().observe(this, CardFunctionObserver { hash: String ->
            viewModel.getLoading().postValue(false)

            // The card type is detected from the number. The first five characters and everything
            // from index 12 are sent; for a 16-digit number that is the last four digits. Here the
            // year is sent as two digits, unlike the token request.
            val addCardNonPci = CardService.AddCardNonPCI(
                hash,
                detectCardType(cardNumber).name.lowercase(),
                "$month",
                "$year",
                cardNumber.substring(0, 5),
                cardNumber.substring(12),
                firstName,
                lastName,
                address,
                address2,
                city,
                state,
                postalCode,
                nickname,
                defaultCard,
            )
            addNonPciCard(addCardNonPci)
        })
    }

    private fun addNonPciCard(addCardNonPci: CardService.AddCardNonPCI) {
        viewModel.addCardNonPci(addCardNonPci).observe(this, CardFunctionObserver { resource: Resource<Card>? ->
            handleSaveResult(resource)
        })
    }

    /**
     * A null resource is ignored. SUCCESS goes on to branding, while LOADING and ERROR only update
     * the button and messages.
     */
    private fun handleSaveResult(it: Resource<Card>?) {
        if (it == null) return
        when (it.status) {
            Status.SUCCESS -> {
                showCardBrandBranding(it)
            }

            Status.ERROR -> {
                addCardBinding.submitButton.setLoading(false)

                val code = it.error?.code

                analytics.logEvent(
                    "account_card_save_failed",
                    bundleOf("code" to code, "message" to it.message)
                )

                // The order of these checks matters. Any 5xx code shows the verification message,
                // 409 means the card already exists, 400 or 404 means the card is invalid, and
                // anything else, including a null code, shows a generic error.
                if (code != null && code in 500..599) {
                    showVerificationError()
                } else if (code != null && code == 409) {
                    showErrorMessage(R.string.payment_card_existing_payment)
                } else if (code != null && (code == 404 || code == 400)) {
                    showErrorMessage(R.string.payment_card_invalid_payment)
                } else {
                    showGenericError()
                }
            }

            // Hides the keyboard so the spinner and any message are not covered.
            Status.LOADING -> {
                addCardBinding.submitButton.setLoading(true)

                activity?.let { addCardBinding.amountInput.hideKeyboard(it) }
            }

            else -> {}
        }
    }

    /**
     * Picks a success animation by the saved card's type. "mastercard" plays the sound cue, types
     * other than "discover" and "diners" (including a null type) play the branding view, and
     * discover and diners play the video. Every path calls handleCardResult when it finishes.
     */
    private fun showCardBrandBranding(card: Resource<Card>) {
        if (card.data?.type.equals("mastercard")) {
            addCardBinding.brandingView.visibility = View.GONE
            addCardBinding.footerSection.visibility = View.GONE
            addCardBinding.sonicView.visibility = View.VISIBLE
            playMastercardCue(card)
            return
        }
        // A null type makes both equals checks false, so such cards take this branding path.
        if (!card.data?.type.equals("discover") && !card.data?.type.equals("diners")) {
            addCardBinding.sonicView.visibility = View.GONE
            addCardBinding.footerSection.visibility = View.GONE
            addCardBinding.brandingView.playSensoryBranding(activity, card.data) {
                handleCardResult(card)
            }
            return
        }
        addCardBinding.sonicView.visibility = View.GONE
        addCardBinding.brandingView.visibility = View.GONE
        addCardBinding.footerSection.visibility = View.VISIBLE
        addCardBinding.videoView.playSensoryVideo(activity) {
            handleCardResult(card)
        }
    }

    /**
     * Plays the prepared cue on the sonic view and waits for completion before leaving the screen.
     */
    private fun observeSecureVerification(card: Resource<Card>) {
        sonic.playOnView(addCardBinding.sonicView, object : CueCompletionListener {
            override fun onComplete(status: Int) {
                handleCardResult(card)
            }
        })
    }

    /**
     * First step of the cue chain: once the cue is prepared, observeSecureVerification plays it,
     * and its completion calls handleCardResult.
     */
    private fun playMastercardCue(card: Resource<Card>) {
        sonic.playCue(
            CueType.SOUND_AND_ANIMATION,
            "securedby",
            CueEnvironment.PRODUCTION,
            sonicMerchant,
            context = activity as Context,
            listener = object : CuePreparedListener {
                override fun onPrepared(status: Int) {
                    observeSecureVerification(card)
                }
            },
        )
    }

    /**
     * Only the first matching origin applies. Card checkout hands the card to the payment view
     * model; wallet reload only marks a selection; an active viewModel.submitting publishes the
     * card; purchase or onboarding origins navigate; any other origin flags the card list to
     * reload.
     */
    private fun handleCardResult(card: Resource<Card>) {
        val fromCardCheckout = args.getBoolean("FROM_CARD_CHECKOUT")

        if (fromCardCheckout) {
            card.data?.let {
                paymentSharedViewModel.setCard(it)
                paymentSharedViewModel.setPaypalSelected(true)
                paymentSharedViewModel.setCardAdded(true)
            }
        } else if (args.getBoolean("FROM_WALLET_RELOAD")) {
            paymentSharedViewModel.setPaypalSelected(true)
        } else if (viewModel.submitting) {
            viewModel.card_.value = card.data
        } else if (args.getBoolean("FROM_PURCHASE_WALLET") ||
            args.getBoolean("SETUP_PROFILE_SCREEN_DURING_ONBOARDING") ||
            args.getBoolean("FROM_PURCHASE_GATED_WALLET") ||
            args.getBoolean("FROM_PURCHASE_EV_CHARGING_WALLET")
        ) {
            navigateAfterCardSaved(card)
        } else {
            // The card list screen reads this shared flag to reload.
            cardListSharedViewModel.loading.value = true
        }

        // Runs after every branch, so the scene always closes once a save succeeds and the
        // animation ends.
        finishScreen()
    }

    private fun bindZipCodeInput() {
        // The jurisdiction picker (jurisdiction.JurisdictionSearchFragment) waits in src/pending with the vehicle
        // screens; the billing address fields that open it are off unless the card_address_fields_enabled flag is on.
        //val jurisdictionFragment =
        //    JurisdictionSearchFragment.newInstance(null, true)
        //router.X(
        //    RouterTransaction.with(jurisdictionFragment).withFadeTransitions(false),
        //)
//
        //disposables += jurisdictionFragment.queryObservable.subscribe {
        //    addCardBinding.searchInput.prepareInput()
//
        //    vehicleViewModel.setSelectedJurisdiction(it)
        //    jurisdictionFragment.finishScreen()
        //    addCardBinding.searchInput.requestFocus()
        //}
    }

    /**
     * Pressing Next or Enter on the nickname field submits the form, as the submit button does.
     */
    private fun setupWatchingNicknameDone() {
        addCardBinding.amountInput.setOnEditorActionListener { _, actionId, _ ->
            var done = false

            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                submit()

                done = true
            }

            done
        }

        addCardBinding.amountInput.setOnKeyListener { _, keyCode, event ->
            var done = false

            // Only ACTION_UP is handled, so one Enter press submits once and not on both key down
            // and key up.
            if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.action == KeyEvent.ACTION_UP)) {
                submit()

                done = true
            }

            done
        }
    }

    /**
     * Throttled clicks avoid repeated handling on rapid taps; the subscription is kept in
     * disposables.
     */
    private fun setupClickingAddressInput() {
        disposables += addCardBinding.zipCodeSection.clicksThrottled().subscribe { bindZipCodeInput() }
    }

    /**
     * Runs at the start of each validation pass so errors from an earlier attempt do not remain.
     */
    private fun clearErrors() {
        with(addCardBinding) {
            expirationLayout.error = null
            securityCodeLayout.error = null
            nameLayout.error = null
            cardholderNameLayout.error = null
            zipCodeLayout.error = null
            cvvLayout.error = null
            infoText.text = null
            searchLayout.error = null
            cardNumberLayout.error = null
            postalLayout.error = null
        }
    }

    /**
     * Before removing, fetches sessions. A default card with any open session (endTime null)
     * cannot be removed and shows a dialog; otherwise the wallet reload check follows.
     */
    private fun checkOpenSessions(cardId: Long) {
        analytics.logEvent("account_edit_card_check_for_open_sessions")

        viewModel.getSessions().observe(this, CardFunctionObserver { resource: Resource<List<Session>>? ->
            if (resource != null) {
                when (resource.status) {
                    Status.SUCCESS -> {
                        val isDefault = viewModel.getSelectedCardProperty().value?.data?.isDefault == true
                        // A null session list counts as having no open sessions.
                        val hasOpenSessions = resource.data?.any { it.endTime == null } ?: false

                        if (isDefault && hasOpenSessions && resource.data != null) {
                            showCancelDialog()
                        } else {
                            checkWalletReload(cardId)
                        }
                    }

                    Status.ERROR -> {
                        addCardBinding.submitButton.setLoading(false)

                        showGenericError()
                    }

                    Status.LOADING -> {
                        addCardBinding.submitButton.setLoading(true)

                        activity?.let {
                            addCardBinding.amountInput.hideKeyboard(it)
                        }
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Informs the user only; the OK button closes the dialog without removing the card.
     */
    private fun showCancelDialog() {
        AlertDialogBuilder(activity as AppCompatActivity)
            .setMessage(R.string.cannot_remove_default_card_without_replacement_message)
            .setNegativeButton(R.string.dialog_action_ok) { dialog, _ ->
                dialog.cancel()
            }
            .create()
            .show()
    }

    /**
     * If any wallet reloads from this card, updateObriNix runs before deletion; otherwise the card
     * is deleted at once. A null wallet list counts as empty.
     */
    private fun checkWalletReload(cardId: Long) {
        viewModel.getWallets().observe(this, CardFunctionObserver { resource: Resource<List<Wallet>> ->
            when (resource.status) {
                Status.SUCCESS -> {
                    val wallets = resource.data ?: emptyList()
                    if (wallets.any { it.reload?.id == cardId }) {
                        observeGatedUser(cardId)
                    } else {
                        deleteCard(cardId)
                    }
                }

                Status.ERROR -> {
                    addCardBinding.submitButton.setLoading(false)

                    showGenericError()
                }

                Status.LOADING -> {
                    addCardBinding.submitButton.setLoading(true)

                    activity?.let {
                        addCardBinding.amountInput.hideKeyboard(it)
                    }
                }

                else -> {}
            }
        })
    }

    /**
     * Reached only from handleCardResult's purchase and onboarding branch. The saved card is
     * shared first, then a destination is chosen; the card-list origin takes precedence over the
     * others.
     */
    private fun navigateAfterCardSaved(card: Resource<Card>) {
        val fromCardList = args.getBoolean("FROM_CARD_LIST")

        card.data?.let { paymentSharedViewModel.setCard(it) }

        when {
            // Shows the payment sheet instead of navigating.
            fromCardList -> {
                paymentSharedViewModel.setSheetVisible(true)
            }

            args.getBoolean("FROM_PURCHASE_GATED_WALLET") -> {
                mainNavigationEventHandler.pushTargetRenewal(router, this, true)
            }

            args.getBoolean("FROM_PURCHASE_EV_CHARGING_WALLET") -> {
                mainNavigationEventHandler.pushTargetMeter(router, this, true)
            }

            // The onboarding profile step (LoginNavigator.openSetupProfile) exists in no version.
            //args.getBoolean("SETUP_PROFILE_SCREEN_DURING_ONBOARDING") -> {
            //    onBoardingNavigationEventHandler.openSetupProfile(router, this, true)
            //}
            //
            args.getBoolean("IS_WALLET_ONLY") -> {
                // With a quote the parking target is pushed; without one the payment sheet is
                // shown.
                quoteId?.let {
                    mainNavigationEventHandler.pushParkingTarget(router, it, this, true, true)
                } ?: paymentSharedViewModel.setSheetVisible(true)
            }

            else -> {
                // Same fallback as the wallet-only branch, but pushes the space target.
                quoteId?.let {
                    mainNavigationEventHandler.pushSpaceTarget(router, it, this, true, true)
                } ?:
                paymentSharedViewModel.setSheetVisible(true)
            }
        }
    }

    /**
     * Deletion waits for updateObriNix to succeed; an error stops the removal with a generic
     * message.
     */
    private fun observeGatedUser(cardId: Long) {
        viewModel.updateObriNix().observe(this, CardFunctionObserver { resource: Resource<Gated> ->
            when (resource.status) {
                Status.SUCCESS -> {
                    deleteCard(cardId)
                }

                Status.ERROR -> {
                    addCardBinding.submitButton.setLoading(false)

                    showGenericError()
                }

                Status.LOADING -> {
                    addCardBinding.submitButton.setLoading(true)

                    activity?.let {
                        addCardBinding.amountInput.hideKeyboard(it)
                    }
                }

                else -> {
                }
            }
        })
    }

    /**
     * Only SUCCESS results change state; loading and error results leave every flag at its current
     * value.
     */
    private fun handleConfigResult(it: Resource<AppConfig>) {
        when (it.status) {
            Status.SUCCESS -> {
                it.data?.featureFlags?.buttonEnabled?.let { flag ->
                    viewModel.setButtonEnabled(flag)
                }

                // Missing feature flags default to false, keeping the plain save path and hiding
                // the address fields.
                tokenizedPaymentEnabled = it.data?.featureFlags?.tokenizedPaymentEnabled ?: false
                addressFieldsEnabled = it.data?.featureFlags?.addressFieldsEnabled ?: false
                updateAddressVisibility()

                // showVerificationError reads both values later when a save fails with a 5xx code.
                verificationRequired = it.data?.cardSaveWarningFlags?.cardSaveWarningMessageEnabled ?: false
                verificationLink = it.data?.cardSaveWarningFlags?.cardSaveWarningMessage
            }

            else -> {}
        }
    }

    /**
     * Shows or hides all billing address fields together. When they show, the status text, hint
     * and button label also change for the wallet reload and card checkout origins.
     */
    private fun updateAddressVisibility() {
        var visibility = View.GONE

        if (addressFieldsEnabled) {
            visibility = View.VISIBLE

            val statusText: TextView = addCardBinding.statusText
            if (args.getBoolean("FROM_WALLET_RELOAD")) {
                statusText.text = activity?.getString(R.string.policy_card_reloading)
            } else if (args.getBoolean("FROM_CARD_CHECKOUT")) {
                statusText.text = activity?.getString(R.string.payment_card_add)
            }

            // Both origins share the hint and the add label; any other origin hides the hint and
            // uses the generic add text.
            if (args.getBoolean("FROM_WALLET_RELOAD") || args.getBoolean("FROM_CARD_CHECKOUT")) {
                addCardBinding.hintText.visibility = View.VISIBLE
                addCardBinding.hintText.text = activity?.getString(R.string.card_add_hint)
                addCardBinding.submitButton.buttonText = activity?.getString(R.string.payment_card_add)
            } else {
                addCardBinding.hintText.visibility = View.GONE
                addCardBinding.submitButton.buttonText = activity?.getString(R.string.details_add_button_text)
            }
        }

        with(addCardBinding) {
            billingSection.visibility = visibility
            cardholderNameLayout.visibility = visibility
            zipCodeLayout.visibility = visibility
            cvvLayout.visibility = visibility
            zipCodeSection.visibility = visibility
        }
    }

    /**
     * Checks every field and records all errors rather than stopping at the first, except the
     * security code check, which returns directly.
     */
    private fun validateInputs(): Boolean {
        var isValid = true

        clearErrors()

        // The card number is checked only in add mode, because the edit form hides the number.
        if (!viewModel.isEnabled && addCardBinding.cardNumberInput.text.toString().length < 10) {
            addCardBinding.cardNumberLayout.error = activity?.getString(R.string.payment_card_number_invalid)
            isValid = false
        }

        // An empty expiry gets the required-field message; a non-empty one is checked for
        // malformation instead.
        if (addCardBinding.expirationInput.text.toString().isEmpty()) {
            addCardBinding.expirationLayout.error = activity?.getString(R.string.validation_field_required)
            isValid = false
        } else if (isMalformedExpiry(addCardBinding.expirationInput.text.toString())) {
            addCardBinding.expirationLayout.error = activity?.getString(R.string.payment_card_expression_invalid)
            isValid = false
        }

        // The address fields are required only while they are shown.
        if (addressFieldsEnabled) {
            if (addCardBinding.securityCodeInput.text.toString().isEmpty()) {
                addCardBinding.securityCodeLayout.error = activity?.getString(R.string.validation_field_required)
                isValid = false
            }
            if (addCardBinding.nameInput.text.toString().isEmpty()) {
                addCardBinding.nameLayout.error = activity?.getString(R.string.validation_field_required)
                isValid = false
            }
            if (addCardBinding.cardholderNameInput.text.toString().isEmpty()) {
                addCardBinding.cardholderNameLayout.error = activity?.getString(R.string.validation_field_required)
                isValid = false
            }
            if (addCardBinding.cvvInput.text.toString().isEmpty()) {
                addCardBinding.cvvLayout.error = activity?.getString(R.string.validation_field_required)
                isValid = false
            }
            // The jurisdiction text is required; its error goes to infoText rather than a field
            // layout.
            if (addCardBinding.subtitleText.text.isNullOrEmpty()) {
                addCardBinding.infoText.text = activity?.getString(R.string.tax_info_text)
                isValid = false
            }
        }

        // The postal code must be non-empty, at most 7 characters, at most 6 without spaces, and
        // only letters, digits or spaces. For example, "K1A 0B1" passes, while "90210-1234" fails
        // on both length and the hyphen.
        if (addCardBinding.searchInput.text.toString()
            .isEmpty() || addCardBinding.searchInput.text.toString().length > 7 ||
            addCardBinding.searchInput.text.toString().replace(" ", "").length > 6 ||
            !addCardBinding.searchInput.text.toString().matches(Regex("^[a-zA-Z0-9 ]*$"))
        ) {
            addCardBinding.searchLayout.error = activity?.getString(R.string.card_error_zip_code)
            isValid = false
        }

        // A new card needs a security code of 3 or 4 digits
        if (!viewModel.isEnabled) {
            // Passes only for 3 or 4 digits; "12a" or "12345" fall through to the security code
            // error. A passing code returns the result of the other checks.
            if (!addCardBinding.postalInput.text.isNullOrEmpty()) {
                val securityCode = addCardBinding.postalInput.text
                if (securityCode == null || TextUtils.isDigitsOnly(securityCode)) {
                    if (addCardBinding.postalInput.text?.length in 3..4) {
                        return isValid
                    }
                }
            }
            addCardBinding.postalLayout.error = activity?.getString(R.string.card_invalid_security_code)
            return false
        }

        return isValid
    }

    /**
     * Shows the configured message as a toast when verification is enabled and a message was
     * configured; otherwise the standard validation error.
     */
    private fun showVerificationError() {
        if (verificationRequired && verificationLink != null) {
            showToast(ToastMessageFactory.create(verificationLink!!))
        } else {
            showErrorMessage(R.string.payment_card_error_validation)
        }
    }

    /**
     * Sends only editable fields, because an existing card's number and security code cannot
     * change. The tokenized flag picks updateCardTsp with address fields or the plain update.
     */
    private fun updateCard(
        month: Int,
        year: Int,
        postalCode: String,
        nickname: String?,
        defaultCard: Boolean
    ) {
        if (tokenizedPaymentEnabled) {
            var firstName: String? = null
            var lastName: String? = null
            var address: String? = null
            var address2: String? = null
            var city: String? = null
            var state: String? = null
            if (addressFieldsEnabled) {
                firstName = addCardBinding.securityCodeInput.text.toString()
                lastName = addCardBinding.nameInput.text.toString()
                address = addCardBinding.cardholderNameInput.text.toString()
                address2 = addCardBinding.zipCodeInput.text.toString()
                city = addCardBinding.cvvInput.text.toString()
                // Parses the state the same way as addCardTokenized, but no country is sent on
                // update.
                state = addCardBinding.subtitleText.text.toString().substringAfter("(").substringBefore(")")
            }

            viewModel.updateCardTsp(
                month,
                year,
                postalCode,
                nickname,
                firstName,
                lastName,
                address,
                address2,
                city,
                state,
                defaultCard
            ).observe(this, CardFunctionObserver { resource: Resource<Card>? ->
                handleSaveResult(resource)
            })
        } else {
            viewModel.updateCard(month, year, postalCode, nickname, defaultCard)
                .observe(this, CardFunctionObserver { resource: Resource<Card>? ->
                    handleSaveResult(resource)
                })
        }
    }

    /**
     * Last step of removal. Success closes the screen; errors re-enable the button and show a
     * generic message.
     */
    fun deleteCard(cardId: Long) {
        analytics.logEvent("account_edit_card_delete")

        viewModel.deleteCard(cardId).observe(this, CardFunctionObserver { resource: Resource<Card>? ->
            if (resource != null) {
                when (resource.status) {
                    Status.SUCCESS -> {
                        finishScreen()
                    }

                    Status.ERROR -> {
                        addCardBinding.submitButton.setLoading(false)

                        showGenericError()
                    }

                    Status.LOADING -> {
                        addCardBinding.submitButton.setLoading(true)

                        activity?.let {
                            addCardBinding.amountInput.hideKeyboard(it)
                        }
                    }

                    else -> {}
                }
            }
        })
    }

    /**
     * Always clears loading first. Known codes map to the same messages as handleSaveResult, plus
     * 403, which shows the required-details message. Other codes show nothing.
     */
    private fun handleRequestError(it: Int) {
        viewModel.getLoading().postValue(false)

        when (it) {
            in 500..599 -> {
                showVerificationError()
            }

            409 -> {
                showErrorMessage(R.string.payment_card_existing_payment)
            }

            404, 400 -> {
                showErrorMessage(R.string.payment_card_invalid_payment)
            }

            403 -> {
                showErrorMessage(R.string.details_required)
            }
        }
    }

    /**
     * releaseObservers runs after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseObservers()
    }

    /**
     * The nickname listeners are removed before the view is torn down, so they no longer hold this
     * scene after the view is gone.
     */
    override fun onDestroyView(view: View) {
        addCardBinding.amountInput.setOnEditorActionListener(null)
        addCardBinding.amountInput.setOnKeyListener(null)
        super.onDestroyView(view)
    }
}
