/*
 * Formats a phone number, read as US, to E.164. On the UI thread it then sends that number, with
 * the email field's text, to the controller's user update, unless the email is non-empty and
 * invalid.
 */
package app.profile

import android.widget.EditText
import app.session.order.toNonEmptyString
import app.util.FormatUtils
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.parking.core.R

internal class PhoneNumberFormattingTask(private val number: String,
                                        private val controller: ProfileController
) : () -> Unit {
  override fun invoke() {
    val phoneUtil = PhoneNumberUtil.getInstance()
    val phone = try {
      val parse = phoneUtil.parse(number, "US")
      phoneUtil.format(parse, PhoneNumberUtil.PhoneNumberFormat.E164)
    } catch (e: NumberParseException) {
      // An unparseable number becomes null and is still passed on to the update.
      null
    }
    controller.activity?.runOnUiThread {
      applyFormattedNumber(controller, phone)
    }
  }

  private fun applyFormattedNumber(controller: ProfileController, s: String?) {
    // A missing field or text gives an empty email, which is accepted below.
    val email = controller.view?.findViewById<EditText?>(R.id.emailInput)?.text?.toNonEmptyString() ?: ""
    if (FormatUtils.isValidEmail(email) || email.isEmpty()) {
      controller.updateUser(email, s)
    } else {
      controller.showToast(R.string.invalid_email)
    }
  }
}
