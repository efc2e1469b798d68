package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.analytics.EventLogger
import app.notification.NotificationConfig
import com.bluelinelabs.conductor.Controller
import com.google.android.material.appbar.MaterialToolbar
import di.ConductorInjection
import io.parking.core.R
import io.parking.core.ui.widgets.LoadingButton
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The app's Conductor screen: a lifecycle owner for LiveData that follows the controller's view,
 * with the toolbar, message and analytics helpers the screens share.
 */
abstract class BaseController(args: Bundle = Bundle()) : Controller(args), LifecycleOwner {

    /**
     * A var because a DESTROYED registry can never move again. preCreateView swaps in a new one
     * for each new view.
     */
    private var lifecycleRegistry = LifecycleRegistry(this)
    /**
     * onCreateView runs for every view. This keeps injection and loadArguments to the first one.
     */
    private var injected = false

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    @Inject
    lateinit var eventLogger: EventLogger

    /** Subscriptions that live as long as the view. */
    val disposables = CompositeDisposable()

    abstract fun getScreenName(): String

    /** Injects the screen's members; called once, before the first view is made. */
    open fun injectDependencies() {
        ConductorInjection.inject(this)
    }

    /** Inflates the screen's view (screens override this or [onCreateView]). */
    protected open fun inflateView(inflater: LayoutInflater, container: ViewGroup): View =
        onCreateView(inflater, container)

    /**
     * Throws when a screen overrides neither this nor inflateView.
     */
    protected open fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        throw IllegalStateException("${javaClass.name} makes no view")

    /** Called once the view is inflated. */
    open fun onViewBound(view: View) {}

    /** Called once the view is the controller's [view] (its view bindings can be read). */
    open fun onViewCreated(view: View) {}

    open fun onAttach() {}

    /** Called each time the screen is shown again (its view attached). */
    open fun onResume() {}

    open fun onDestroyView() {}

    /**
     * Registered at construction so the listener sees the very first view.
     */
    init {
        addLifecycleListener(object : LifecycleListener() {
            override fun preCreateView(controller: Controller) {
                // The previous view's teardown left it DESTROYED. Observers of that view stay on
                // the old registry and get no more events.
                if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
                    lifecycleRegistry = LifecycleRegistry(this@BaseController)
                }
                // CREATED before inflation, so the owner is live while the view is being built.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

            // The view is the controller's own by now, so the screens' view bindings can read it.
            override fun postCreateView(controller: Controller, view: View) {
                // Both callbacks run before ON_START. LiveData observed in them delivers only once
                // STARTED, after the view is fully set up.
                onViewBound(view)
                onViewCreated(view)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            }

            // Runs on every attach, so RESUMED follows each time the screen is shown again.
            override fun postAttach(controller: Controller, view: View) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

            // PAUSED before the view detaches, matching the RESUMED given on attach.
            override fun preDetach(controller: Controller, view: View) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)

            override fun preDestroyView(controller: Controller, view: View) {
                // STOP then DESTROY with each view. This removes LiveData observers and ends
                // observations tied to this view.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                // clear() keeps the container usable for the next view, unlike dispose().
                disposables.clear()
            }

            // When the view was already torn down the registry is DESTROYED, and this changes
            // nothing.
            override fun preDestroy(controller: Controller) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Injection runs before loadArguments and inflation, because both may read injected
        // members.
        if (!injected) {
            injected = true
            injectDependencies()
            loadArguments()
        }
        return inflateView(inflater, container)
    }

    override fun onAttach(view: View) {
        // Every attach runs onAttach and then onResume, in that order.
        super.onAttach(view)
        onAttach()
        onResume()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        onDestroyView()
    }

    /** Sets the toolbar as the activity's action bar, with the back arrow when [home] is true. */
    fun setupToolbar(toolbar: MaterialToolbar, home: Boolean = false) {
        // A host that isn't an AppCompatActivity gets no action bar and no options menu from this.
        val appCompatActivity = activity as? AppCompatActivity ?: return
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(home)
        // The toolbar's menu is now the activity's options menu, which the action bar clears and rebuilds.
        this.toolbar = toolbar
        // Without this, onCreateOptionsMenu is never called and onToolbarCreated never runs.
        setHasOptionsMenu(true)
    }

    private var toolbar: MaterialToolbar? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Null when setupToolbar never ran, so screens without it get no callback.
        toolbar?.let { onToolbarCreated(it) }
    }

    /** Called when the toolbar [setupToolbar] made the action bar builds its menu. */
    open fun onToolbarCreated(toolbar: MaterialToolbar) {}

    /** Ends the loading state of the screen's loading buttons. */
    fun dismissLoading() {
        fun stop(v: View) {
            // Walks the whole view tree depth first and stops every LoadingButton found.
            if (v is LoadingButton) v.setLoading(false) else if (v is ViewGroup) (0 until v.childCount).forEach { stop(v.getChildAt(it)) }
        }
        view?.let { stop(it) }
    }

    fun hideProgress() = dismissLoading()

    fun getRootView(): View? = view

    /**
     * Throws when the controller has no activity, since resources is null then.
     */
    fun getString(resId: Int, vararg formatArgs: Any): String =
        resources!!.getString(resId, *formatArgs)

    fun showToast(resId: Int) {
        // Shows nothing when the controller has no activity.
        activity?.let { Toast.makeText(it, resId, Toast.LENGTH_LONG).show() }
    }

    fun showError(resId: Int) = showToast(resId)

    fun showGenericError() = showToast(R.string.error_generic)

    fun showNoBrowserError() = showToast(R.string.error_no_browser)

    /** Closes this screen, back to the one under it. */
    fun popController() = router.popController(this)

    /** Leaves the signed-in screens for the first screen of the router. */
    open fun logout() {
        // Keeps only the router's root, dropping every screen above it.
        router.popToRoot()
    }

    // Vehicles: what the vehicle, LPR and jurisdiction screens call.
    /** Reads the screen's arguments; called once, after injection, before the first view is made. */
    open fun loadArguments() {}

    /** Leaves this screen; the first screen of its host closes the host. */
    fun navigateBack() {
        // With a single screen on the stack, popping would leave the router empty, so the activity
        // is finished instead.
        if (router.backstackSize > 1) router.popController(this) else activity?.finish()
    }

    fun dismiss() = navigateBack()

    fun close() = navigateBack()

    /** Ends the flow this screen belongs to: closes its host. */
    fun finish() {
        activity?.finish()
    }

    fun handleServerError() = showGenericError()

    fun showNotification(config: NotificationConfig) {
        // Shows nothing when the config has no message or there is no activity.
        config.message?.let { message -> activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() } }
    }
}
