package manageVehicle

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.legal.TermsAndConditionsController
import com.google.gson.Gson
import com.google.gson.JsonElement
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
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** A signed-in user on the main screen, and the access token the app keeps for them. */
class SignedIn(val pager: PagerActivity, val token: String)

/** Signs a new user in by [phone] and accepts the terms, as a person does: the main screen opens. */
fun signIn(phone: String, codes: SignInCodes): SignedIn {
    val onBoarding = startToSignIn()
    val pin = signInByPhone(onBoarding, phone, codes)
    /**
     * A new user sets the PIN twice; the second entry counts as the confirmation only once the
     * confirm step is showing.
     */
    pin.type("4826")
    waitFor("the confirm step") { pin.viewModel.status.value == app.pinentry.PinEntryViewModel.AuthStep.ConfirmRegister }
    pin.type("4826")
    /**
     * Robolectric only records started activities, so the next screen is built here from the
     * intent the previous one started.
     */
    val main = Robolectric.buildActivity(MainActivity::class.java, onBoarding.waitForStarted(MainActivity::class.java)).setup().get()
    val terms = main.router.waitForTop<TermsAndConditionsController>()
    waitFor("the documents") { terms.viewModel.terms.isNotEmpty() }
    /**
     * Accepting is only possible once the documents have loaded.
     */
    terms.view!!.findViewById<LoadingButton>(R.id.accept_button).button.performClick()
    val pager = Robolectric.buildActivity(PagerActivity::class.java, main.waitForStarted(PagerActivity::class.java)).setup().get()
    /**
     * The access token is read where the app keeps it: Token JSON in "preferences" under the
     * ACCESS key.
     */
    val token = Gson().fromJson(main.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString(Token.Type.ACCESS, null), Token::class.java).value
    return SignedIn(pager, token)
}

/** Opens the account tab and taps its menu entry [entry]: the host of that entry's screen opens. */
fun SignedIn.openAccountEntry(entry: String): ControllerActivity = app.profile.openFromAccount(pager, entry)

/** What a person does on the backend's side in another app: a call with the user's token. */
fun SignedIn.call(method: String, path: String, body: String? = null): JsonElement {
    // The local test backend, over plain HTTP.
    val c = URL("http://127.0.0.1:8089$path").openConnection() as HttpURLConnection
    c.requestMethod = method
    c.setRequestProperty("Authorization", "Bearer $token")
    if (body != null) {
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // Headers are set before the body is written, since HttpURLConnection fixes them once
        // output starts.
        c.outputStream.use { it.write(body.toByteArray()) }
    }
    // An empty body parses as JSON null instead of failing; an error status throws from
    // inputStream.
    return JsonParser.parseString(c.inputStream.bufferedReader().readText().ifEmpty { "null" })
}

/**
 * The Compose nodes on screen (merged as a person perceives them), with what each says. The main looper's
 * clock moves on a little first, so that frames are drawn and screen changes finish as time passes.
 */
fun Activity.nodes(): List<SemanticsNode> {
    // Moving the clock 100 ms lets frames draw and animations finish, so each poll sees newer
    // state.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    // Every Compose root anywhere under the decor view, then every node of each tree.
    return roots(window.decorView).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
}

/**
 * Plain text plus the content of an editable field, so typed values are found too.
 */
fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

/**
 * A substring match: "SCA100" is also found inside a longer line.
 */
fun Activity.shows(text: String): Boolean = nodes().any { node -> node.texts().any { text in it } }

/** Taps the node that says [text]. */
fun Activity.tap(text: String) {
    // The text must sit on a node with a click action, since a label alone can be on a node that
    // cannot be tapped.
    waitFor("a tappable \"$text\"") { nodes().any { n -> n.texts().any { text in it } && n.config.getOrNull(SemanticsActions.OnClick) != null } }
    // With several matches the first in tree order is tapped.
    nodes().first { n -> n.texts().any { text in it } && n.config.getOrNull(SemanticsActions.OnClick) != null }
        .config[SemanticsActions.OnClick].action!!.invoke()
}

/** Types [value] into the text field labelled [label], replacing what it held. */
fun Activity.typeInto(label: String, value: String) {
    lateinit var field: SemanticsNode
    waitFor("the field \"$label\"") { fieldFor(label)?.also { field = it } != null }
    // SetText replaces the field's whole content rather than appending.
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
}

/** The text field of the label [label]: the one that holds it, or the one beside it on screen. */
private fun Activity.fieldFor(label: String): SemanticsNode? {
    // Unlike shows(), the label must match one text exactly.
    val labelled = nodes().firstOrNull { label in it.texts() } ?: return null
    // The nearest editable node by vertical centre: a label at y=300 with fields at 320 and 500
    // picks 320.
    return nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        .minByOrNull { kotlin.math.abs(it.boundsInRoot.center.y - labelled.boundsInRoot.center.y) }
}

/**
 * Compose views can be nested anywhere in the view tree, so the whole tree is searched.
 */
private fun roots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
}

private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** The first text of a (non-Compose) view. */
fun findText(view: View): String? = when (view) {
    is TextView -> view.text?.toString()?.takeIf { it.isNotEmpty() }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
    else -> null
}
