package io.parking.core.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** Phone number input that knows the country (ISO code) the number is dialled in. */
class PhoneNumberEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    private val phoneUtil = PhoneNumberUtil.getInstance()
    private var iso = "US"
    private var countryLabel: TextView? = null

    /** Prefix written before the country code of an international number. */
    val prePreFix = "+"

    fun getIso(): String = iso

    fun setIso(iso: String) {
        this.iso = iso
        countryLabel?.text = prePreFix + phoneUtil.getCountryCodeForRegion(iso)
    }

    fun setCustomHint(hint: String?) {
        setHint(hint)
    }

    /** Shows the country code in [countryLabel] and [phoneLabel] only while there is a number. */
    fun attachLabels(phoneLabel: View, countryLabel: TextView) {
        this.countryLabel = countryLabel
        setIso(iso)
        phoneLabel.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        setOnFocusChangeListener { _, hasFocus ->
            phoneLabel.visibility = if (hasFocus || !text.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    /** Country code followed by the national number, e.g. 15551234567; empty when no number is typed. */
    fun getPhoneWithCode(callback: (String) -> Unit) {
        callback(parse()?.let { "${it.countryCode}${it.nationalNumber}" } ?: "")
    }

    fun getPhoneNational(callback: (String) -> Unit) {
        callback(parse()?.nationalNumber?.toString() ?: "")
    }

    /** Hands the number typed to [callback]: with its country code when it parses, else as typed. */
    fun onSubmit(callback: (String) -> Unit) {
        callback(parse()?.let { prePreFix + it.countryCode + it.nationalNumber } ?: text.toString())
    }

    fun isInvalidNumber(): Boolean = parse()?.let { !phoneUtil.isValidNumber(it) } ?: true

    private fun parse() = try {
        phoneUtil.parse(text.toString(), iso)
    } catch (e: NumberParseException) {
        null
    }
}
