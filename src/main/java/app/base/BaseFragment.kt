package app.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics.EventLogger
import app.analytics.FirebaseEventLogger
import com.google.android.material.appbar.MaterialToolbar
import dagger.android.HasAndroidInjector
import io.parking.core.R
import io.reactivex.disposables.CompositeDisposable

/** A fragment that the app's component injects when it is attached, as [BaseActivity] does for activities. */
abstract class BaseFragment : Fragment() {

    abstract fun getScreenName(): String

    override fun onAttach(context: Context) {
        (requireActivity().application as HasAndroidInjector).androidInjector().inject(this)
        super.onAttach(context)
    }

    /** Called once [setupToolbar] has made [toolbar] the activity's action bar. */
    open fun onToolbarCreated(toolbar: MaterialToolbar) {}

    /** Sets the toolbar as the activity's action bar, with the back arrow when [home] is true. */
    fun setupToolbar(toolbar: MaterialToolbar, home: Boolean) {
        val appCompatActivity = activity as? AppCompatActivity ?: return
        appCompatActivity.setSupportActionBar(toolbar)
        this.toolbar = toolbar
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(home)
        onToolbarCreated(toolbar)
    }

    fun showError(resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_LONG).show() }
    }

    fun showLoadError() = showError(R.string.serverError)

    fun showMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
    }

    // Helpers of the home screen: subscriptions cleared with the fragment, analytics and messages.
    val compositeDisposable = CompositeDisposable()

    /** The toolbar [setupToolbar] set up, if any. */
    var toolbar: MaterialToolbar? = null

    val eventLogger: EventLogger by lazy { FirebaseEventLogger(requireContext()) }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }

    fun eventLogger(): EventLogger = eventLogger

    fun showToast(resId: Int) = showError(resId)

    fun showToastRes(resId: Int) = showError(resId)

    fun showSuccessToast(resId: Int) {
        context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
    }

    // Helpers of the SMS settings screen: its subscriptions, analytics, messages and keyboard.
    fun disposables(): CompositeDisposable = compositeDisposable

    fun analyticsService(): EventLogger = eventLogger

    fun showErrorMessage(resId: Int) = showError(resId)

    fun showNetworkError() = showLoadError()

    /** Shows the keyboard for the view that has the focus, if any. */
    fun showDefaultFocus() {
        val focused = activity?.currentFocus ?: return
        ContextCompat.getSystemService(focused.context, InputMethodManager::class.java)?.showSoftInput(focused, 0)
    }
}
