/*
 * Click listeners for coupon cards on the action screens. A card its adapter says can flip is
 * flipped, and the side now showing is reported. Otherwise the card's contentUrl opens in
 * BrowserActivity for result 2026 after the screen's views are disabled.
 * CouponsAdapterClickListener3 serves ActionsFragment and disables contentLayout.
 * CouponsAdapterClickListener4 serves ActionFragment and disables mainContainer, and it sends
 * unauthorized users to registration. Outside the carwashUS flavor neither listener flips.
 */
package com.app.carwashUS.main.wash

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.main.ActionsFragment
import com.app.main.BrowserActivity
import com.app.main.CouponsFragment
import com.app.main.activities.ActionFragment
import com.app.main.activities.CouponsForActionFragment
import com.app.util.extensions.setAllEnabled
import com.circlek.BuildConfig
import com.circlek.R
import com.zalnetia.core.db.model.Coupon

// The card clicks of the action screens (com.app.main), kept apart from the wash card's.

/**
 * Same flip or browse logic for ActionsFragment, with request code 2026. All views in
 * contentLayout are disabled before the browser starts; without a url nothing is disabled.
 */
class CouponsAdapterClickListener3(
    private val adapter: ActionsFragment.ActionsAdapter,
    private val item: Coupon,
    private val holder: CouponsFragment.ViewHolder,
    private val position: Int
) :
    View.OnClickListener {
    /**
     * The flip test uses item, but the url is read from adapter.items at position; both come from
     * the constructor.
     */
    override fun onClick(view: View) {
        // Flavor check, always true in this build
        if (BuildConfig.FLAVOR == "carwashUS") {
            if (adapter.canFlip(item)) {
                holder.flipView.flipTheView()
                // isFrontSide is read after flipTheView, so the adapter learns the side that is
                // showing now, not the one before the tap.
                adapter.onCurrentSideChanged(item, holder.flipView.isFrontSide)
            } else {
                // The cast requires the adapter's fragment to be an ActionsFragment, and
                // requireView throws if that fragment has no view.
                val f = adapter.fragment as ActionsFragment
                val contentLayout = f.requireView().findViewById<LinearLayout>(R.id.contentLayout)
                val url = adapter.items[position].contentUrl
                if (url != null) {
                    // Views disabled here take no clicks until something enables them again.
                    contentLayout.setAllEnabled(false)
                    val i = Intent(adapter.context, BrowserActivity::class.java)
                    i.putExtra("url", url)
                    // Started from the fragment, so the 2026 result is delivered to the fragment's
                    // onActivityResult.
                    adapter.fragment.startActivityForResult(i, 2026)
                }
            }
        } else {
            // The non-carwashUS path has no flip test and goes straight to the browser steps.
            val f = adapter.fragment as ActionsFragment
            val contentLayout = f.requireView().findViewById<LinearLayout>(R.id.contentLayout)
            val url = adapter.items[position].contentUrl
            if (url != null) {
                contentLayout.setAllEnabled(false)
                val i = Intent(adapter.context, BrowserActivity::class.java)
                i.putExtra("url", url)
                adapter.fragment.startActivityForResult(i, 2026)
            }
        }
    }
}

/**
 * Works like CouponsAdapterClickListener3 but for ActionFragment, with the holder type of
 * CouponsForActionFragment and an authorization check before the browser.
 */
class CouponsAdapterClickListener4(
    private val adapter: ActionFragment.ActionsAdapter,
    private val item: Coupon,
    private val holder: CouponsForActionFragment.ViewHolder,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Flavor check, always true in this build
        if (BuildConfig.FLAVOR == "carwashUS") {
            if (adapter.canFlip(item)) {
                holder.flipView.flipTheView()
                adapter.onCurrentSideChanged(item, holder.flipView.isFrontSide)
            } else {
                val f = adapter.fragment as ActionFragment
                // Without authorization the user goes to registration whether or not the coupon
                // has a url, and nothing is disabled.
                if (f.authorized) {
                    val contentLayout =
                        f.requireView().findViewById<FrameLayout>(R.id.mainContainer)
                    // Every view in mainContainer is disabled only when the browser starts, and
                    // ActionFragment.onResume enables them again.
                    val url = adapter.items[position].contentUrl
                    if (url != null) {
                        contentLayout.setAllEnabled(false)
                        val i = Intent(adapter.context, BrowserActivity::class.java)
                        i.putExtra("url", url)
                        adapter.fragment.startActivityForResult(i, 2026)
                    }
                } else {
                    f.goToRegistration()
                }
            }
        } else {
            // Same authorization and browser steps as above, without a flip test.
            val f = adapter.fragment as ActionFragment
            if (f.authorized) {
                val contentLayout = f.requireView().findViewById<FrameLayout>(R.id.mainContainer)
                val url = adapter.items[position].contentUrl
                if (url != null) {
                    contentLayout.setAllEnabled(false)
                    val i = Intent(adapter.context, BrowserActivity::class.java)
                    i.putExtra("url", url)
                    adapter.fragment.startActivityForResult(i, 2026)
                }
            } else {
                f.goToRegistration()
            }
        }
    }
}
