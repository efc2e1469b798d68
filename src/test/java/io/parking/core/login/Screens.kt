package io.parking.core.login

import android.app.Activity
import android.os.Looper
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Runs the main looper until [done] holds: the app's network and database work runs on its own threads. */
fun waitFor(what: String, seconds: Int = 15, done: () -> Boolean) {
    // The deadline is in wall-clock time, since the background threads run in real time.
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        // Runs whatever the app has posted to the main thread; background threads move on during
        // the sleep.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("Timed out waiting for $what")
}

/** The screen on top of the router, once it is of type [T]. */
inline fun <reified T : Controller> Router.waitForTop(): T {
    // Also waits for the controller to be attached, so its view exists once this returns.
    waitFor(T::class.java.simpleName) { backstack.lastOrNull()?.controller is T && backstack.last().controller.isAttached }
    return backstack.last().controller as T
}

/** The intent with which the app started an activity of type [started], once it has (other starts are passed over). */
fun Activity.waitForStarted(started: Class<out Activity>): android.content.Intent {
    var intent: android.content.Intent? = null
    waitFor("${started.simpleName} to start") {
        // nextStartedActivity consumes each start, so starts of other activities are passed over
        // for good.
        intent = shadowOf(this).nextStartedActivity
        intent?.component?.className == started.name
    }
    return intent!!
}

/** Reads the sign-in codes the backend stand-in prints, as the text message would bring them. */
class SignInCodes {
    /**
     * Everything printed while the codes are read is kept here.
     */
    private val printed = ByteArrayOutputStream()
    private val out = System.out

    init {
        System.setOut(PrintStream(object : java.io.OutputStream() {
            // Each byte also goes to the real output, so the test log still shows it.
            override fun write(b: Int) { printed.write(b); out.write(b) }
        }, true))
    }

    fun codeFor(to: String): String {
        var code: String? = null
        waitFor("the code for $to") {
            // Regex.escape keeps the "+" of a phone number literal. If several codes were sent,
            // the last one is used.
            code = Regex("Sign-in code for ${Regex.escape(to)}: (\\d+)").findAll(printed.toString()).lastOrNull()?.groupValues?.get(1)
            code != null
        }
        return code!!
    }

    fun close() = System.setOut(out)
}

/** The first start up to the sign-in screens: the terms are accepted, and the onboarding the app opens then runs. */
fun startToSignIn(): io.parking.core.ui.activities.onboarding.OnBoardingActivity {
    val main = org.robolectric.Robolectric.buildActivity(io.parking.core.ui.activities.main.MainActivity::class.java).setup().get()
    val terms = main.router.waitForTop<app.legal.TermsAndConditionsController>()
    waitFor("the documents") { terms.viewModel.terms.isNotEmpty() }
    terms.view!!.findViewById<io.parking.core.ui.widgets.LoadingButton>(io.parking.core.R.id.accept_button).button.performClick()
    val next = main.waitForStarted(io.parking.core.ui.activities.onboarding.OnBoardingActivity::class.java)
    return org.robolectric.Robolectric.buildActivity(io.parking.core.ui.activities.onboarding.OnBoardingActivity::class.java, next).setup().get()
}

/** Types a phone number on the sign-in screen, sends it and enters the code that comes back; returns the PIN screen. */
fun signInByPhone(onBoarding: io.parking.core.ui.activities.onboarding.OnBoardingActivity, digits: String, codes: SignInCodes): app.pinentry.PinEntryController {
    val phone = onBoarding.router.waitForTop<app.receivecode.PhoneLoginController>()
    val form = app.ui.binding.LoginFormBinding.bind(phone.view!!)
    form.inputEditText.setText(digits)
    form.primaryButton.performClick()
    val entry = onBoarding.router.waitForTop<app.login.LoginCodeEntryFragment>()
    // The code is printed for the number with a leading "+", e.g. "+15550001111".
    app.ui.binding.CodeEntryBinding.bind(entry.view!!).editText.setText(codes.codeFor("+$digits"))
    return onBoarding.router.waitForTop<app.pinentry.PinEntryController>()
}

/** Types a PIN into the PIN screen's field, as the keyboard would. */
fun app.pinentry.PinEntryController.type(pin: String) {
    // The field gets focus first, as it would before the keyboard types into it.
    pinEntryBinding.editPinHidden.requestFocus()
    pinEntryBinding.editPinHidden.setText(pin)
}

/**
 * Starts the backend stand-in for the test run. Robolectric loads the classes of each test class anew, so the
 * server a test outside it (or an earlier test class) started may already listen on the port: that one serves.
 */
fun startBackend() {
    try {
        io.parking.backend.Backend.start()
    } catch (e: java.io.UncheckedIOException) {
        // A BindException means a server is already listening on the port, and that one serves.
        // Any other failure is thrown again.
        if (e.cause !is java.net.BindException) throw e
    }
}
