package scene

import android.os.Bundle
import android.widget.Toast
import app.analytics.EventLogger
import app.notification.NotificationConfig
import base.BaseController
import com.google.android.material.appbar.MaterialToolbar
import sonic.SonicController
import sonic.SonicMerchant

/**
 * A screen of the account's scenes: a [BaseController] with a back-navigating toolbar the scene adds its menu to,
 * the Mastercard sonic cues it plays after a card is saved, and the LiveData it observes, released when it goes.
 */
abstract class BaseScene(args: Bundle) : BaseController(args) {

    val analytics: EventLogger get() = eventLogger

    val sonic = SonicController()

    val sonicMerchant: SonicMerchant
        get() = SonicMerchant(applicationContext?.packageName ?: "", "", "")

    /** Called by [setupToolbar] so the scene adds its menu. */
    open fun onCreateToolbar(toolbar: MaterialToolbar) {}

    fun setupToolbar(toolbar: MaterialToolbar) {
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        toolbar.setNavigationOnClickListener { router.handleBack() }
        onCreateToolbar(toolbar)
    }

    fun showErrorMessage(resId: Int) = showError(resId)

    fun showToast(config: NotificationConfig) {
        activity?.let { Toast.makeText(it, config.message, Toast.LENGTH_LONG).show() }
    }

    /** Closes the scene. */
    fun finishScreen() {
        router.popController(this)
    }

    /** Stops observing what the scene observed: its LiveData observers end with its lifecycle, destroyed with it. */
    fun releaseObservers() {
        disposables.clear()
    }
}
