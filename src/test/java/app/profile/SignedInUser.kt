/*
 * Drives a fresh user through sign-up in Robolectric, then reaches the backend directly as that
 * user. signedIn goes from onboarding through PIN setup and the terms screen to the pager, and
 * openFromAccount then clicks an entry of the account page. Robolectric only records started
 * activities, so each step builds the next activity from the intent the previous one started.
 * backend and backendUser do not sign in themselves: they read the access token from the
 * "preferences" shared preferences and send it as a bearer header.
 */
package app.profile

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.legal.TermsAndConditionsController
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.parking.core.R
import io.parking.core.data.auth.Token
import io.parking.core.login.SignInCodes
import io.parking.core.login.signInByPhone
import io.parking.core.login.startToSignIn
import io.parking.core.login.type
import io.parking.core.login.waitFor
import io.parking.core.login.waitForStarted
import io.parking.core.login.waitForTop
import io.parking.core.ui.activities.controller.ControllerActivity
import io.parking.core.ui.activities.main.MainActivity
import io.parking.core.ui.scenes.pager.PagerActivity
import io.parking.core.ui.widgets.LoadingButton
import org.robolectric.Robolectric
import java.net.HttpURLConnection
import java.net.URL

/** Signs a new user in by phone or e-mail, accepts the terms and returns the main screen. */
fun signedIn(codes: SignInCodes, phone: String? = null, email: String? = null): PagerActivity {
    // The e-mail goes into the "preferences" file before onboarding starts; commit() writes
    // synchronously, so the value is stored before startToSignIn runs.
    if (email != null) {
        androidx.test.core.app.ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString("email", email).commit()
    }
    val onBoarding = startToSignIn()
    // A phone number takes precedence when both are given; with neither, email!! below throws, so
    // callers must pass one of them.
    val pin = if (phone != null) signInByPhone(onBoarding, phone, codes) else {
        // The e-mail path fills the start form, submits it and types the code that codes holds for
        // that address. It ends on the same PIN screen that the phone path returns.
        val start = onBoarding.router.waitForTop<app.receivecode.EmailGetStartedScreen>()
        val form = app.ui.binding.LoginFormBinding.bind(start.view!!)
        form.inputEditText.setText(email)
        form.primaryButton.performClick()
        val entry = onBoarding.router.waitForTop<app.login.LoginCodeEntryFragment>()
        app.ui.binding.CodeEntryBinding.bind(entry.view!!).editText.setText(codes.codeFor(email!!))
        onBoarding.router.waitForTop<app.pinentry.PinEntryController>()
    }
    // The PIN is typed twice, once to choose it and once on the ConfirmRegister step; the wait
    // between them makes sure the second entry reaches that step.
    pin.type("4826")
    waitFor("the confirm step") { pin.viewModel.status.value == app.pinentry.PinEntryViewModel.AuthStep.ConfirmRegister }
    pin.type("4826")
    // waitForStarted yields the intent onboarding started, and buildActivity(...).setup() creates
    // and resumes MainActivity from it.
    val main = Robolectric.buildActivity(MainActivity::class.java, onBoarding.waitForStarted(MainActivity::class.java)).setup().get()
    val terms = main.router.waitForTop<TermsAndConditionsController>()
    // Accept is clicked only after the terms have loaded.
    waitFor("the documents") { terms.viewModel.terms.isNotEmpty() }
    // accept_button is a LoadingButton, so the click goes to its inner button.
    terms.view!!.findViewById<LoadingButton>(R.id.accept_button).button.performClick()
    return Robolectric.buildActivity(PagerActivity::class.java, main.waitForStarted(PagerActivity::class.java)).setup().get()
}

/** The account page's entry [label], opened in the controller host as the page starts it. */
fun openFromAccount(pager: PagerActivity, label: String): ControllerActivity {
    pager.findViewById<View>(R.id.pager_account).performClick()
    // Rows appear only once the account page has loaded, so the test polls until one row's first
    // text equals the label exactly.
    waitFor("the account menu") { menuRows(pager).any { text(it) == label } }
    menuRows(pager).first { text(it) == label }.performClick()
    return Robolectric.buildActivity(ControllerActivity::class.java, pager.waitForStarted(ControllerActivity::class.java)).setup().get()
}

/** The account menu's rows, laid out tall enough that every entry has its row. */
fun menuRows(pager: PagerActivity): List<View> {
    // Depth-first search that returns the first RecyclerView under the given view, or null.
    fun find(v: View): RecyclerView? = v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    val list = find(pager.findViewById(R.id.pager_content)) ?: return emptyList()
    // Measuring and laying out at a fixed 1080 by 5000 pixels makes the list create its rows; only
    // rows that fit in that height are returned.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 5000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/**
 * Returns the first non-empty text found depth-first, so a row matches a label only when that
 * label is its first non-empty text.
 */
private fun text(v: View): String? = when (v) {
    is TextView -> v.text?.toString()?.takeIf { it.isNotEmpty() }
    is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
    else -> null
}

/** The signed-in user's access token. */
fun accessToken(context: Context): String =
    Gson().fromJson(context.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString(Token.Type.ACCESS, null), Token::class.java).value

/** A call to the backend with the user's token, as another app of the user would make it. */
fun backend(context: Context, method: String, path: String, body: String? = null): JsonObject {
    // The request goes to the local test server with the stored token. When a body is given it is
    // sent as JSON, and doOutput is set before the output stream is opened.
    val c = URL("http://127.0.0.1:8089$path").openConnection() as HttpURLConnection
    c.requestMethod = method
    c.setRequestProperty("Authorization", "Bearer ${accessToken(context)}")
    if (body != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    // The response must be a JSON object, because asJsonObject throws for arrays and primitives;
    // reading inputStream also throws when the server answers with an error status.
    return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
}

/** The user as the backend holds it. */
fun backendUser(context: Context): JsonObject = backend(context, "GET", "/v1/parking/users")

/**
 * Treats both a missing member (Kotlin null) and an explicit JSON null as null; any other element
 * goes through asString.
 */
fun JsonElement?.asStringOrNull(): String? = if (this == null || isJsonNull) null else asString
