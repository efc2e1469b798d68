package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.analytics.EventLogger
import com.bluelinelabs.conductor.Controller
import com.google.android.material.appbar.MaterialToolbar
import di.ConductorInjection
import io.parking.core.R
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The app's Conductor screen: a lifecycle owner for LiveData that follows the controller's view,
 * with the toolbar, message and analytics helpers the screens share.
 */
abstract class BaseController(args: Bundle = Bundle()) : Controller(args), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)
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

    protected open fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
        throw IllegalStateException("${javaClass.name} makes no view")

    /** Called once the view is inflated. */
    open fun onViewBound(view: View) {}

    /** Called once the view is the controller's [view] (its view bindings can be read). */
    open fun onViewCreated(view: View) {}

    open fun onAttach() {}

    open fun onDestroyView() {}

    init {
        addLifecycleListener(object : LifecycleListener() {
            override fun preCreateView(controller: Controller) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)

            override fun postCreateView(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                onViewCreated(view)
            }

            override fun postAttach(controller: Controller, view: View) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)

            override fun preDetach(controller: Controller, view: View) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)

            override fun preDestroyView(controller: Controller, view: View) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                disposables.clear()
            }

            override fun preDestroy(controller: Controller) =
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        if (!injected) {
            injected = true
            injectDependencies()
        }
        val view = inflateView(inflater, container)
        onViewBound(view)
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        onAttach()
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        onDestroyView()
    }

    /** Sets the toolbar as the activity's action bar, with the back arrow when [home] is true. */
    fun setupToolbar(toolbar: MaterialToolbar, home: Boolean = false) {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        appCompatActivity.setSupportActionBar(toolbar)
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(home)
    }

    fun getRootView(): View? = view

    fun getString(resId: Int, vararg formatArgs: Any): String =
        resources!!.getString(resId, *formatArgs)

    fun showToast(resId: Int) {
        activity?.let { Toast.makeText(it, resId, Toast.LENGTH_LONG).show() }
    }

    fun showError(resId: Int) = showToast(resId)

    fun showGenericError() = showToast(R.string.error_generic)

    fun showNoBrowserError() = showToast(R.string.error_no_browser)

    /** Leaves the signed-in screens for the first screen of the router. */
    fun logout() {
        router.popToRoot()
    }
}
