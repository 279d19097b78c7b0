/*
 * Stateless Android helpers for RxJava error logging, date and age arithmetic, dp-to-pixel
 * conversion, contact phone lookup, device and network queries, price text and view visibility.
 * Each works only from its arguments and platform state, so they can be called in any order.
 */
package com.zalnetia.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.provider.Settings
import android.util.Log
import android.view.View

import androidx.annotation.DimenRes

import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.math.roundToInt

object Utils {
    /**
     * Returns a Consumer for use as an RxJava error callback; it logs the prefix joined to the
     * throwable's message, together with the stack trace.
     */
    fun logError(message: String = "message: "): Consumer<in Throwable> =
            Consumer {
                Log.e("Utils", message + it.message, it)
            }

    @SuppressLint("SimpleDateFormat")
    fun convertStringDateToLong(DateStr: String?): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        var data = 0L
        try {
            // The pattern has no zone, so the text is read in the default time zone; a null input
            // fails at !! inside the try and therefore also ends as 0.
            data = sdf.parse(DateStr!!)?.time!!
        } catch (ex: Exception) {
            // missing or unparsable dates fall back to 0
        }
        return data
    }

    fun dimen(context: Context, @DimenRes dimen: Int): Int {
        return context.resources.getDimension(dimen).toInt()
    }

    fun extractPhoneNumber(context: Context, uri: Uri?): String? {
        val contentResolver = context.contentResolver
        // A null uri throws here, outside any try; only the number column of the first row is
        // read, and the finally closes the cursor even when returning early.
        val cursor = contentResolver.query(uri!!, null, null, null, null)
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                }
            } finally {
                cursor.close()
            }
        }
        return null
    }

    fun getDeviceId(context: Context): String {
        // Each term is a length modulo 10 and adds exactly one digit; for example, a BOARD of 12
        // characters adds 2. The result is the Android ID followed by "35" and these digits.
        val m_szDevIDShort = "35" + Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
                Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 + Build.USER.length % 10 //13 digits
        val serial: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return serial + m_szDevIDShort
    }

    fun getLanguage(context: Context): String {
        return context.resources.configuration.locale.language
    }

    fun getPxFromDp(context: Context, dp: Int): Int {
        // Truncates: with density 2.625, 3 dp gives 7.875 and returns 7, while toPx rounds the
        // same value to 8.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    fun getUserAge(birthMillis: Long): Int {
        if (birthMillis == 0L) return 0
        val dateOfBirth = Calendar.getInstance()
        dateOfBirth.timeInMillis = birthMillis
        val today = Calendar.getInstance()
        // Example: born in June and checked in March of the year 30 later, this gives 30, and the
        // check below lowers it to 29.
        var age = today.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR)
        // The age is lowered by one while today's month and day are still before the birthday's.
        if (today.get(Calendar.MONTH) < dateOfBirth.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == dateOfBirth.get(Calendar.MONTH) &&
                    today.get(Calendar.DAY_OF_MONTH) < dateOfBirth.get(Calendar.DAY_OF_MONTH))) {
            age--
        }
        return age
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // True only when an active network exists and reports itself as connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    fun priceInEuroWithTwoOO(summa: Double, currencySymbol: String): String {
        // Formats in the default locale, then turns the decimal point into a comma and a ",00"
        // ending into ",-": 12.0 with "€" gives "12,- €", and 3.5 gives "3,50 €".
        return String.format("%.2f", summa).replace(".", ",").replace(",00", ",-") + " " + currencySymbol
    }

    fun priceWith00(priceToShow: Double, currencySymbol: String): String {
        // Locale.US keeps a dot whatever the device locale, so 3.5 with "$" gives "$3.50".
        return currencySymbol + String.format(Locale.US, "%.2f", priceToShow)
    }

    fun priceWithCurrency(priceToShow: Double?, currencyText: String): String {
        // A null price shows as zero, for example "$0.00".
        return priceWith00(priceToShow ?: 0.0, currencyText)
    }

    fun setVisible(view: View?, visible: Boolean?) {
        view?.let {
            // A null visible counts as false and hides the view with GONE; a null view is ignored.
            it.visibility = if (visible == true) View.VISIBLE else View.GONE
        }
    }

    fun toPx(dp: Int, context: Context): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
