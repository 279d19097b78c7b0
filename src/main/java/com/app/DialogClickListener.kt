/*
 * Opens this app's store listing when the dialog button is clicked, dismissing the dialog first;
 * the market: scheme is tried and, if no activity handles it, the same listing opens through the
 * https web address.
 */
package com.app

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

class DialogClickListener(private val activity: SplashScreenActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val appPackageName = activity.packageName
        val url = "market://details?id=$appPackageName"
        val marketUri = "https://play.google.com/store/apps/details?id=$appPackageName"
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (ignored: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)))
        }
    }
}
