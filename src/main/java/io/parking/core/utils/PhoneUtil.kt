package io.parking.core.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/** Parses and formats phone numbers with libphonenumber. */
class PhoneUtil {
    private val phoneNumberUtil = PhoneNumberUtil.getInstance()

    fun parse(phone: String, defaultRegion: String): PhoneNumber = phoneNumberUtil.parse(phone, defaultRegion)

    fun getRegionCode(countryCode: Int): String = phoneNumberUtil.getRegionCodeForCountryCode(countryCode)

    /** The number's digits without the country code of [region], as the phone field shows them. */
    fun formatNationalNumber(phoneNumber: PhoneNumber, region: String): String =
        if (phoneNumberUtil.getRegionCodeForNumber(phoneNumber) == region || phoneNumberUtil.getCountryCodeForRegion(region) == phoneNumber.countryCode)
            phoneNumberUtil.getNationalSignificantNumber(phoneNumber)
        else phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)

    /** The number with its country code, e.g. +15550003333. */
    fun formatWithCode(phoneNumber: PhoneNumber): String = phoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
}
