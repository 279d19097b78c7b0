package com.app.profile

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.view.View
import com.app.main.BrowserActivity
import com.app.main.map.StoreDetailActivity
import com.zalnetia.core.db.model.Store

/**
 * The store screen's "directions" row: a route from the last known location to the store.
 */
class StoreDirectionClickListener(
    private val activity: StoreDetailActivity,
    private val store: Store
) : View.OnClickListener {

    override fun onClick(view: View?) {
        openRoute(activity, activity.lastKnownLocation, store)
    }

    companion object {
        // Opens a route to the store in Google Maps, or in the in-app browser when Maps can't handle it
        fun openRoute(activity: Activity, lastKnownLocation: Location?, store: Store) {
            // A missing last location falls back to 0,0. With a location of 59.9, 10.7 and a store at
            // 60.1, 11.0, the URL becomes saddr=59.9,10.7&daddr=60.1,11.0.
            val url = "https://maps.google.com/maps?saddr=${lastKnownLocation?.latitude ?: 0},${lastKnownLocation?.longitude ?: 0}" +
                    "&daddr=${store.latitude},${store.longitude}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Limits resolution to the Maps app, so the query below finds a match only when that app
            // can open the URL.
            intent.setPackage("com.google.android.apps.maps")
            if (activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
                activity.startActivity(intent)
            } else {
                // The fallback opens the same URL in the in-app browser.
                val browserIntent = Intent(activity, BrowserActivity::class.java)
                browserIntent.putExtra("url", url)
                activity.startActivity(browserIntent)
            }
        }
    }
}
