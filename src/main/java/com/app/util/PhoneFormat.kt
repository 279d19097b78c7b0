/*
 * Formats a phone string in international form, parsing it with US as the default region and
 * grouping digits with five custom patterns. It returns the literal text "Invalid number" when
 * parsing fails.
 */
package com.app.util

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonemetadata

object PhoneFormat {

	@JvmStatic
	fun toMsnPhoneFormat(phone: String): String {
		val phoneUtil = PhoneNumberUtil.getInstance()
		try {

			val intlPattern1 = Phonemetadata.NumberFormat()
			intlPattern1.setPattern("(\\d{2})(\\d{2})(\\d{2})")
			intlPattern1.setFormat("$1 $2-$3")

			val intlPattern2 = Phonemetadata.NumberFormat()
			intlPattern2.setPattern("(\\d{2})(\\d{2})(\\d{3})")
			intlPattern2.setFormat("$1 $2-$3")

			val intlPattern3 = Phonemetadata.NumberFormat()
			intlPattern3.setPattern("(\\d{2})(\\d{2})(\\d{2})(\\d{2})")
			intlPattern3.setFormat("$1 $2-$3-$4")

			val intlPattern4 = Phonemetadata.NumberFormat()
			intlPattern4.setPattern("(\\d{2})(\\d{2})(\\d{2})(\\d{3})")
			intlPattern4.setFormat("$1 $2-$3-$4")

			val intlPattern5 = Phonemetadata.NumberFormat()
			intlPattern5.setPattern("(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})")
			intlPattern5.setFormat("$1 $2-$3-$4-$5")

			// formatByPattern uses the first pattern in list order whose regex matches the whole
			// national number, so 6, 7, 8, 9 and 10 digits each get a grouping; other lengths are
			// left ungrouped. For example, a 10-digit number matches only the last pattern, so
			// "2015550123" becomes "+1 20 15-55-01-23".
			val intlNumberFormats: MutableList<Phonemetadata.NumberFormat> = ArrayList()
			intlNumberFormats.add(intlPattern1)
			intlNumberFormats.add(intlPattern2)
			intlNumberFormats.add(intlPattern3)
			intlNumberFormats.add(intlPattern4)
			intlNumberFormats.add(intlPattern5)

			// US applies only when the string has no leading '+'; a number written with '+' keeps
			// its own country code.
			val phoneNumberLocal = phoneUtil.parse(phone, "US")
			return phoneUtil.formatByPattern(phoneNumberLocal, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL, intlNumberFormats).toString()



		} catch (e: NumberParseException) {
			// The error is only logged, and control falls through to the fixed fallback text.
			System.err.println("NumberParseException was thrown: $e")
		}
		return "Invalid number"
	}
}
