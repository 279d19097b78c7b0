/*
 * Two tests of the deal screen. The first opens DealsActivity directly for coupon 1001 while the
 * shadowed ConnectivityManager reports no network, then restores the saved network, refreshes from
 * the error view and shares the deal twice through the sliding panel. The second reaches the
 * screen from the launcher's loyalty image, flips the shown card with a tap, refreshes, and leaves
 * with back.
 */
package com.app.main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppDriver
import com.app.main.deals.DealsActivity
import com.circlek.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.DrawerLauncher
import testing.Finger
import testing.waitFor

@RunWith(AppTestRunner::class)
class DealsActivityTest {

    @Test
    fun offlineErrorRetriesThenTheDealIsSharedOnceAndRefusedTwice() {
        DrawerApp.signIn("15550100012")
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The active network is saved before it is cleared so the same object can be restored
        // later.
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // A null active network makes the screen show its offline error at start.
        connectivity.setActiveNetworkInfo(null)
        val deals = AppDriver.start(DealsActivity::class.java, Intent(app, DealsActivity::class.java).putExtra("couponId", 1001L))
        AppDriver.settle(2000)
        assertEquals(View.VISIBLE, deals.findViewById<View>(R.id.errorView).visibility)
        assertEquals(AppStrings.noInternetError, deals.findViewById<TextView>(R.id.tvViewErrorMessage).text.toString())

        // back online, the error view's refresh brings the section
        connectivity.setActiveNetworkInfo(online)
        deals.findViewById<Button>(R.id.btnViewErrorRefresh).performClick()
        AppDriver.settle(2500)
        assertEquals(View.GONE, deals.findViewById<View>(R.id.errorView).visibility)
        val pager = deals.findViewById<ViewPager2>(R.id.couponsPager)
        // currentItem indexes the fragment adapter's items, so the page shown must be the couponId
        // passed in the intent.
        assertEquals(1001L, (AppDriver.shownFragment(deals) as CouponsFragment).adapter.items[pager.currentItem].contentId)
        assertTrue(shadowOf(deals).optionsMenu.findItem(R.id.share).isVisible)

        val panel = deals.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
        // Each call opens the panel from the share menu item, types the same number, taps share
        // and returns the closed alert's text. Frames are drawn after that so the panel's state is
        // read after layout.
        fun share(): String? {
            AppDriver.settle(500)
            shadowOf(deals).clickMenuItem(R.id.share)
            testing.drawFrames(deals)
            assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.panelState)
            deals.findViewById<EditText>(R.id.phoneNumber).setText("15550100099")
            deals.findViewById<View>(R.id.shareCoupon).performClick()
            AppDriver.settle(2000)
            return AppDriver.closeAlert().also { testing.drawFrames(deals) }
        }
        // The first share gets the app's message formatted with the coupon id. The second uses the
        // same number and is refused.
        assertEquals(AppStrings.sharedByAppMessage.format(1001L), share())
        assertNotEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.panelState) // closed
        assertEquals("Already shared", share())
    }

    @Test
    @Category(DrawerLauncher::class)
    fun theLoyaltyImageOpensItsCardWhichFlipsUnderAFingerAndARefreshEndsTheProgress() {
        DrawerApp.signIn("15550100151")
        val main = DrawerApp.launch()
        Finger.tap(waitFor { main.findViewById<ImageView>(R.id.loyaltyImage).takeIf { it.drawable != null } }!!)
        val deals = AppDriver.follow(main) as DealsActivity
        val shown = waitFor { (AppDriver.shownFragment(deals) as CouponsFragment?)?.takeIf { it.adapter.items.isNotEmpty() } }!!
        val pager = deals.findViewById<ViewPager2>(R.id.couponsPager)
        assertEquals(4101L, shown.adapter.items[pager.currentItem].contentId)

        // ViewPager2's first child is its RecyclerView; the holder at the current item is cast to
        // the fragment's ViewHolder to reach flipView.
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem) as CouponsFragment.ViewHolder
        Finger.tap(card.itemView)
        // One tap turns the card to its back side.
        assertFalse(card.flipView.isFrontSide)

        shadowOf(deals).clickMenuItem(R.id.refresh)
        // The progress is checked right after the click, before settle, and checked again once the
        // load has ended.
        assertEquals(View.VISIBLE, deals.findViewById<View>(R.id.progressBar).visibility)
        AppDriver.settle(2000)
        assertEquals(View.GONE, deals.findViewById<View>(R.id.progressBar).visibility)

        // one deal screen: back leaves for home
        deals.onBackPressed()
        assertTrue(deals.isFinishing)
    }
}
