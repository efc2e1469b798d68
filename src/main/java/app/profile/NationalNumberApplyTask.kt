/*
 * Parses a phone number as a US number and keeps only its national part. On the UI thread it
 * writes that part into the simple phone field and into the dropdown phone input, which is then
 * set to US and unfocused.
 */
package app.profile

import android.telephony.PhoneNumberUtils
import android.view.View
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.parking.core.R
import io.parking.core.ui.widgets.PhoneNumberEditText

internal class NationalNumberApplyTask(
        private val number: String,
        private val controller: ProfileController,
        private val root: View
) : () -> Unit {
  override fun invoke() {
    val number = try {
      PhoneNumberUtil
        .getInstance()
        .parse(PhoneNumberUtils.stripSeparators(this.number), "US")
        .nationalNumber
        .toString()
    } catch (e: NumberParseException) {
      // A number that cannot be parsed leaves both fields untouched.
      return
    }
    controller.activity?.runOnUiThread {
      setNationalNumber(root, number, controller)
    }
  }

  private fun setNationalNumber(root: View, number: String, controller: ProfileController) {
    root.findViewById<PhoneNumberEditText?>(R.id.simplePhoneNumberEditText)?.setText(number)
    controller.binding.dropdownSection.phoneInput.apply {
      setText(number)
      setIso("US")
      clearFocus()
    }
  }
}
