/*
 * Hosts the app's main screens in a Conductor router and, on each resume, decides whether to block
 * on a forced upgrade, show the terms screen, or hand off to the pager and finish. onCreate
 * attaches the router to the inflated frame. onResume then re-observes the user, stores it in the
 * session and sets the analytics id. It checks for a forced upgrade, and only when the router has
 * no root does it subscribe to the terms status. The result of that subscription picks the route.
 */
package io.parking.core.ui.activities.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.ui.styles.AppConfig
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.parking.core.BuildConfig
import io.parking.core.R
import io.parking.core.config.ConfigRepository
import app.legal.TermsAndConditionsController
import app.navigation.Navigator
import app.terms.TermsConditionsViewModel
import app.ui.binding.PanelFrameBinding
import app.util.SessionHandler
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.google.firebase.analytics.FirebaseAnalytics
import io.parking.core.config.AppResourceReader
import io.parking.core.data.reObserve
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.data.user.User
import javax.inject.Inject

class MainActivity : BaseActivity() {

    @Inject
    lateinit var viewModel: TermsConditionsViewModel
    @Inject
    lateinit var mainNavigationEventHandler: Navigator
    @Inject
    lateinit var preferences: AppResourceReader
    @Inject
    lateinit var configRepository: ConfigRepository
    private lateinit var activityMainBinding: PanelFrameBinding
    lateinit var router: Router
    private val sessionHandler = SessionHandler
    /**
     * Fixed name that getScreenName reports for this activity.
     */
    private var screenName = "main"

    override fun getScreenName(): String {
        return screenName
    }

    /**
     * Null users are ignored; otherwise the user goes to SessionHandler and its id, passed through
     * toLong(), becomes the analytics user id.
     */
    private val userObserver = Observer<User?>() {
        it?.let {
            storeUser(it)
            val analytics = FirebaseAnalytics.getInstance(this)
            it.id?.let { id -> analytics.setUserId(id.toLong().toString()) }
        }
    }

    /**
     * Stores the user data
     */
    fun storeUser(user: User) {
        sessionHandler.setUser(user)
    }

    /**
     * Navigate back to previous screen
     *
     * If conductor router does not handle the back navigation then we super back to android
     *
     */
    override fun onBackPressed() {
        // handleBack is false when the router has nothing left to pop, so the activity's default
        // back handling runs.
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The router is attached to the binding root, so the layout must be set first; passing
        // savedInstanceState lets Conductor restore its controller stack.
        activityMainBinding = PanelFrameBinding.inflate(layoutInflater)
        setContentView(activityMainBinding.root)

        // Initialize Conductor Router
        router = Conductor.attachRouter(this,
            activityMainBinding.root, savedInstanceState)
        // Keeps the keyboard hidden when the window opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    /**
     * Action handler for when user presses back button in action bar
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home button pops one controller and consumes the event; any other item
                // returns false so other handlers can process it.
                router.popCurrentController()
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the user is re-stored each time the activity returns to the
        // foreground.
        viewModel.loadUser().reObserve(this, userObserver)
        // The upgrade check comes before any routing, so no screen is set up behind the blocking
        // dialog.
        if (forceUpgradeRequired()) return
        // A restored or earlier root keeps its stack; the terms decision runs only for an empty
        // router.
        if(router.hasRootController()) return
        // doOnSubscribe disposes whatever the view model holds in disposable before the new
        // subscription starts.
        viewModel.addDisposable(
            viewModel.observeTermsStatus().doOnSubscribe {
                disposeSubscription()
            }.subscribe({ termsAccepted ->
                if (termsAccepted) {
                    if (preferences.isTermsScreenBeforeGetStarted()) {
                        // When the terms screen comes before get started, every loaded document id
                        // is accepted; a null or empty list accepts nothing.
                        viewModel.observeDocuments().reObserve(this) {
                            if (it.data != null && !it.data.isEmpty()) {
                                val ids = it.data.map { t: TermsAndConditions -> t.id }
                                viewModel.acceptTerms(ids)
                            }
                        }
                        // The pager opens right away, without waiting for the documents observer
                        // to fire.
                        mainNavigationEventHandler.openPagerAndFinish(
                            this)
                    } else {
                        router.setRoot(RouterTransaction.with(TermsAndConditionsController.newInstance()))
                    }
                } else {
                    mainNavigationEventHandler.openPagerAndFinish(
                        this)
                }
            }, {
                // If the status stream fails, the terms screen becomes the root.
                router.setRoot(RouterTransaction.with(TermsAndConditionsController.newInstance()))
            })
        )
    }

    // The prompt shown: each resume checks again, and one already open stays the only one.
    private var upgradePrompt: android.app.Dialog? = null

    /** A version below the configured minimum, or one listed for a forced upgrade, blocks the app until it is updated. */
    private fun forceUpgradeRequired(): Boolean {
        val settings = configRepository.settings
        // Returns false unless the default settings report an upgrade for the configured minimum,
        // this build's version code and the forced-upgrade setting.
        if (!AppConfig().createDefaultSettings().isUpgradeRequired(settings.min_version(), BuildConfig.VERSION_CODE.toLong(), settings.force_upgrade())) return false
        // A dialog that is already showing counts as blocking, and no second one is built.
        if (upgradePrompt?.isShowing == true) return true
        // The dialog cannot be cancelled. Its button dismisses it and opens the store listing for
        // this package, and the next resume shows it again.
        upgradePrompt = MaterialAlertDialogBuilder(this).setTitle(R.string.force_upgrade_title).setMessage(R.string.force_upgrade_message).setCancelable(false)
            .setPositiveButton(R.string.force_upgrade_button) { _, _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))) }
            .show()
        return true
    }

    /**
     * Disposes only the subscription held in the view model's disposable field.
     */
    private fun disposeSubscription() {
        viewModel.disposable?.dispose()
    }
}
