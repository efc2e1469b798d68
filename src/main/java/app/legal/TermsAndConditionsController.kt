/*
 * Runs the legal-agreement flow: a view model supplies the screen state, the app settings and the
 * list of agreement documents, and the controller swaps transition scenes into a scene root to
 * match. Documents are shown in a WebView from their own HTML, or from a bundled asset when that
 * is missing. The accept button turns on only once the page cannot scroll further down, or at once
 * below Android M. Accepting moves from terms to the privacy policy, submits every document id and
 * goes home, or opens a get-started screen built from the bundle arguments.
 */
package app.legal

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.transition.Scene
import base.BaseController
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.appbar.MaterialToolbar
import app.session.order.navigateToDestination
import app.session.order.clicksThrottled
import io.parking.core.config.AppSettings
import io.parking.core.config.GetStartedType
import io.parking.core.data.Resource
import io.parking.core.data.Status
import io.parking.core.data.reObserve
import io.parking.core.data.termsconditions.TermsAndConditions
import io.parking.core.R
import io.parking.core.ui.widgets.AlphaButton
import io.parking.core.ui.widgets.LoadingButton
import io.parking.core.utils.NotificationQueue
import io.reactivex.disposables.Disposable
import app.navigation.Navigator
import app.receivecode.EmailGetStartedScreen
import app.receivecode.PhoneLoginController
import app.screens.BottomSheetController
import app.screens.WebViewController
import timber.log.Timber
import java.io.IOException

internal class TermsAndConditionsController(
    args: Bundle
) : BaseController(args) {
    private var screenName = "login_terms_and_conditions"

    lateinit var viewModel: TermsViewModel
    lateinit var navigationEventHandler: Navigator

    private lateinit var titleTextView: TextView
    private lateinit var acceptButton: LoadingButton

    /**
     * Set only from a SUCCESS settings resource. Until then it is false, so the document links
     * open in the in-app bottom sheet.
     */
    private var canOpenExternal: Boolean = false
    private var privacyPolicyUrl: String? = null
    private var termsUrl: String? = null

    private var acceptDisposable: Disposable? = null

    private val resourceObserver = Observer<Resource<AppSettings>> {
        applyConfigLinks(it)
    }

    private val stateObserver = Observer<TermsViewModel.TermsState> {
        onScreenStateChanged(it)
    }

    /**
     * Loading and error statuses leave the earlier values as they were. A missing agreements-flags
     * object gives false and null links.
     */
    private fun applyConfigLinks(data: Resource<AppSettings>) {
        if (data.status == Status.SUCCESS) {
            canOpenExternal = data.data?.getAgreementsFlags()?.agreementsFlagsEnabled ?: false
            privacyPolicyUrl = data.data?.getAgreementsFlags()?.privacyPolicyLink
            termsUrl = data.data?.getAgreementsFlags()?.termsAndConditionsLink
        }
    }

    override fun getScreenName(): String = screenName

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.controller_terms_and_conditions, container, false)
    }

    /**
     * Disposes the accept-click subscription so a destroyed view's button can no longer submit or
     * navigate.
     */
    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        acceptDisposable?.dispose()
    }

    override fun onAttach() {
        super.onAttach()
        viewModel.state.observe(this, stateObserver)
    }

    /**
     * The toolbar starts hidden, and onTermsLoaded shows it again only on the privacy policy
     * screen. The lateinit title and button are assigned here; the scene helpers check them before
     * use.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)!!
        setupToolbar(toolbar, home = true)
        toolbar.visibility = View.GONE
        viewModel.resource.reObserve(this, resourceObserver)
        titleTextView = view.findViewById(R.id.title_view)!!
        acceptButton = view.findViewById(R.id.accept_button)!!
        viewModel.attach(view)
        viewModel.termsResource.reObserve(this) {
            onTermsLoaded(view, toolbar, it)
        }
    }

    /**
     * Leaving while on the privacy policy step clears the stored terms approval that the terms
     * step set, and tells the view model to finish.
     */
    override fun onDestroy() {
        if (viewModel.state.value?.screen == TermsScreenType.PRIVACY_POLICY_SCREEN) {
            NotificationQueue(viewModel.preferences).isTermsAndConditionsApproved = false
            viewModel.finish()
        }
    }

    /**
     * For the terms and privacy steps, the setup runs in the scene's enter action, after the new
     * layout is entered, so the title, button and WebView lookups see that layout. The default
     * step only enters its layout and binds no links here.
     */
    private fun onScreenStateChanged(state: TermsViewModel.TermsState) {
        when (state.screen) {
            TermsScreenType.DEFAULT_DOCUMENTS_SCREEN -> createSceneForLayout(R.layout.default_documents_screen_layout).navigateToDestination(activity, null)
            TermsScreenType.TERMS_AND_CONDITIONS_SCREEN -> {
                getRootView()?.visibility = View.GONE
                val termsConditionsScene = createSceneForLayout(R.layout.terms_and_conditions_scene_layout).apply {
                    setEnterAction {
                        showTermsScene(this)
                    }
                }
                termsConditionsScene.navigateToDestination(activity, null)
            }
            TermsScreenType.PRIVACY_POLICY_SCREEN -> {
                getRootView()?.visibility = View.VISIBLE
                val privacyScene = createSceneForLayout(R.layout.privacy_policy_screen_layout).apply {
                    setEnterAction {
                        showPrivacyScene(this)
                    }
                }
                privacyScene.navigateToDestination(activity, null)
            }
        }
    }

    /**
     * State can arrive before onViewBound assigns the views, hence the isInitialized guards.
     * Without the button no document is loaded. Accept starts disabled until loadDocument's scroll
     * check turns it on.
     */
    private fun showPrivacyScene(privacyScene: Scene) {
        if (::titleTextView.isInitialized) {
            titleTextView.setText(R.string.privacy_policy_title)
        }
        if (::acceptButton.isInitialized) {
            acceptButton.buttonText = getString(R.string.accept_and_continue_button)
            acceptButton.isEnabled = false

            loadDocument(privacyScene, PRIVACY_POLICY_TYPE, "privacy.html")
        }
    }

    /**
     * Same sequence as the privacy step, with the terms title, the plain accept label and the
     * terms document.
     */
    private fun showTermsScene(termsConditionsScene: Scene) {
        if (::titleTextView.isInitialized) {
            titleTextView.setText(R.string.terms_and_conditions_title)
        }
        if (::acceptButton.isInitialized) {
            acceptButton.buttonText = getString(R.string.accept_button)
            acceptButton.isEnabled = false

            loadDocument(termsConditionsScene, TERMS_OF_SERVICE_TYPE, "terms.html")
        }
    }

    /**
     * Only a non-null empty list returns early. A null list, as while loading, continues with
     * empty terms, so loadDocument then falls back to the asset file.
     */
    private fun onTermsLoaded(view: View, toolbar: MaterialToolbar, data: Resource<List<TermsAndConditions>>) {
        if (data.data?.isEmpty() == true) return

        viewModel.terms = data.data.orEmpty().toMutableList()

        bindAcceptButton(view)

        // Unlike onScreenStateChanged, this loads the document straight after entering the scene.
        // Only the default screen binds the document link buttons.
        when (viewModel.state.value?.screen) {
            TermsScreenType.DEFAULT_DOCUMENTS_SCREEN -> {
                val defaultScreen = createSceneForLayout(R.layout.default_documents_screen_layout)
                defaultScreen.navigateToDestination(activity, null)
                bindDocumentLinks(defaultScreen)
            }
            TermsScreenType.TERMS_AND_CONDITIONS_SCREEN -> {
                val termsOfServiceScene = createSceneForLayout(R.layout.terms_and_conditions_scene_layout)
                termsOfServiceScene.navigateToDestination(activity, null)
                loadDocument(termsOfServiceScene, TERMS_OF_SERVICE_TYPE, "terms.html")
            }
            TermsScreenType.PRIVACY_POLICY_SCREEN -> {
                toolbar.visibility = View.VISIBLE
                val privacyPolicyScene = createSceneForLayout(R.layout.privacy_policy_screen_layout)
                privacyPolicyScene.navigateToDestination(activity, null)
                loadDocument(privacyPolicyScene, PRIVACY_POLICY_TYPE, "privacy.html")
            }
            null -> Unit
        }
    }

    /**
     * The old subscription is disposed first so repeated loads don't stack click handlers. On the
     * terms step a click records approval, then submits or moves to the privacy step. On the
     * default and privacy steps it either goes to get-started or submits.
     */
    private fun bindAcceptButton(view: View) {
        acceptDisposable?.dispose()
        acceptDisposable = view.findViewById<LoadingButton>(R.id.accept_button)?.button?.clicksThrottled()?.subscribe {
            when (viewModel.state.value?.screen) {
                TermsScreenType.DEFAULT_DOCUMENTS_SCREEN, TermsScreenType.PRIVACY_POLICY_SCREEN -> {
                    eventLogger.logEvent("login_terms_and_conditions_accept")
                    if (viewModel.loginConfig.isTermsScreenBeforeGetStarted()) {
                        navigateToGetStarted()
                    } else {
                        submitAcceptedTerms()
                    }
                }
                TermsScreenType.TERMS_AND_CONDITIONS_SCREEN -> {
                    NotificationQueue(viewModel.preferences).isTermsAndConditionsApproved = true
                    if (viewModel.loginConfig.isPrivacyPolicyScreenSkipped()) {
                        submitAcceptedTerms()
                    } else {
                        viewModel.showPrivacyPolicy()
                    }
                }
                null -> Unit
            }
        }
    }

    /**
     * If two documents share a type, the later one's listener replaces the earlier. Types other
     * than the two constants get no button.
     */
    private fun bindDocumentLinks(scene: Scene) {
        viewModel.terms.forEach { terms ->
            when (terms.type) {
                PRIVACY_POLICY_TYPE -> {
                    scene.sceneRoot.findViewById<AlphaButton>(R.id.privacy_policy_link_button)?.setOnClickListener {
                        openPrivacyDocument(terms, it)
                    }
                }
                TERMS_OF_SERVICE_TYPE -> {
                    scene.sceneRoot.findViewById<AlphaButton>(R.id.terms_and_conditions_button)?.setOnClickListener {
                        openTermsDocument(terms, it)
                    }
                }
            }
        }

        scene.sceneRoot.findViewById<View>(R.id.accept_decline_container)?.isVisible = viewModel.canShowAll()
    }

    /**
     * The browser is used only when the settings enable it and give a non-empty URL. If no app can
     * handle the intent, an error is shown. Otherwise the document's HTML, or the bundled
     * terms.html when its content is null, opens in a bottom sheet.
     */
    private fun openTermsDocument(terms: TermsAndConditions, view: View) {
        eventLogger.logEvent("login_terms_selected")

        if (canOpenExternal && !termsUrl.isNullOrEmpty()) {
            try {
                val uri = Uri.parse(termsUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                showNoBrowserError()
            }
        } else {
            BottomSheetController.create(router, terms.content?.let { WebViewController.create(it) }
                ?: WebViewController.create(assetFile = "terms.html"))
        }
    }

    /**
     * Mirrors openTermsDocument, using the privacy link and privacy.html.
     */
    private fun openPrivacyDocument(terms: TermsAndConditions, view: View) {
        eventLogger.logEvent("login_privacy_policy_selected")

        if (canOpenExternal && !privacyPolicyUrl.isNullOrEmpty()) {
            try {
                val uri = Uri.parse(privacyPolicyUrl)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                showNoBrowserError()
            }
        } else {
            BottomSheetController.create(router, terms.content?.let { WebViewController.create(it) }
                ?: WebViewController.create(assetFile = "privacy.html"))
        }
    }

    /**
     * On M and later, every scroll and the page reaching 100% progress check again whether more
     * content lies below. The post defers that check until after layout, so a page that fits the
     * view enables accept at once.
     */
    private fun loadDocument(targetScene: Scene, type: String, fallbackFile: String) {
        targetScene.sceneRoot.findViewById<WebView>(R.id.webview)?.let { webView ->
            webView.isHorizontalScrollBarEnabled = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                webView.setOnScrollChangeListener { _, _, _, _, _ ->
                    updateAcceptEnabled(webView)
                }
                webView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        if (newProgress == 100) view.post { updateAcceptEnabled(webView) }
                    }
                }
            } else {
                acceptButton.isEnabled = true
            }
        }
        // Uses the first document of the matching type. If there is none, or its content is null,
        // the bundled asset URL loads instead.
        viewModel.terms.firstOrNull { it.type == type }?.content?.let { html ->
            targetScene.sceneRoot.findViewById<WebView>(R.id.webview)?.loadDataWithBaseURL(
                null,
                html,
                "text/html; charset=utf-8",
                null,
                null
            )
        } ?: run {
            try {
                targetScene.sceneRoot.findViewById<WebView>(R.id.webview)?.loadUrl("file:///android_asset/$fallbackFile")
            } catch (e: IOException) {
                Timber.d(e)
            }
        }
    }

    // Accept stays disabled until the document has been scrolled to the bottom.
    private fun updateAcceptEnabled(webView: WebView) {
        // A positive direction asks whether content remains below, so false means the bottom is
        // reached.
        acceptButton.isEnabled = !webView.canScrollVertically(ScrollDirection.Downwards.direction)
    }

    /**
     * Submits the ids of every loaded document, then pushes home only while an activity is
     * attached.
     */
    private fun submitAcceptedTerms() {
        viewModel.submit(viewModel.terms.map { it.id })

        activity?.let {
            navigationEventHandler.pushHome(router)
        }
    }

    /**
     * A missing type does nothing. Only the exact EMAIL name picks the email screen; any other
     * value, including the newInstance default, opens phone login.
     */
    private fun navigateToGetStarted() {
        val getStartedType = args.getString("getStartedType")
        if (getStartedType != null) {
            val fbAvailable = args.getBoolean("fbAvailable")

            val controller = if (getStartedType == GetStartedType.EMAIL.name) {
                EmailGetStartedScreen.newInstance(fbAvailable)
            } else {
                PhoneLoginController.newInstance(fbAvailable)
            }

            router.pushController(RouterTransaction.with(controller))
        }
    }

    /**
     * Throws if the view or activity is gone, so call it only while the view is bound.
     */
    private fun createSceneForLayout(sceneLayoutResId: Int): Scene {
        return Scene.getSceneForLayout(view?.findViewById<ViewGroup>(R.id.scene_root)!!, sceneLayoutResId, activity!!)
    }

    private enum class ScrollDirection(val direction: Int) {
        Downwards(1)
    }

    companion object {
        /**
         * These must equal the documents' type strings exactly, or matching in loadDocument and
         * bindDocumentLinks fails.
         */
        private const val PRIVACY_POLICY_TYPE = "Privacy Policy"
        private const val TERMS_OF_SERVICE_TYPE = "Terms of Service"

        /**
         * These bundle keys are read back by navigateToGetStarted.
         */
        fun newInstance(fbAvailable: Boolean = false, getStartedType: String = ""): TermsAndConditionsController {
            val bundle = Bundle()
            bundle.putBoolean("fbAvailable", fbAvailable)
            bundle.putString("getStartedType", getStartedType)
            return TermsAndConditionsController(bundle)
        }
    }
}
