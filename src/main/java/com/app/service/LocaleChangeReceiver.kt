/*
 * Sends the device's current language, read through Utils.getLanguage, to the presenter of a
 * helper that is built lazily on first use.
 */
package com.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnetia.core.utils.Utils

class LocaleChangeReceiver : BroadcastReceiver(){

    private val localeChangeHelper by lazy { initLocaleChangeHelper() }

    override fun onReceive(context: Context, intent: Intent) {
        localeChangeHelper.presenter.updateUserCulture(Utils.getLanguage(context))
    }
}
