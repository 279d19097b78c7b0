package com.app.main

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.time.Duration
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppDriver
import com.app.main.deals.DealsActivity
import com.circlek.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class DealsActivityTest {

    /** Frames for the share panel's slide, which moves on as the screen is drawn. */
    private fun slide(activity: Activity) {
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            activity.window.decorView.draw(canvas)
        }
    }

    @Test
    fun offlineErrorRetriesThenTheDealIsSharedOnceAndRefusedTwice() {
        DrawerApp.signIn("15550100012")
        val app = RuntimeEnvironment.getApplication()
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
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
        assertEquals(1001L, (AppDriver.shownFragment(deals) as CouponsFragment).adapter.items[pager.currentItem].contentId)
        assertTrue(shadowOf(deals).optionsMenu.findItem(R.id.share).isVisible)

        val panel = deals.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
        fun share(): String? {
            AppDriver.settle(500)
            shadowOf(deals).clickMenuItem(R.id.share)
            slide(deals)
            assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.panelState)
            deals.findViewById<EditText>(R.id.phoneNumber).setText("15550100099")
            deals.findViewById<View>(R.id.shareCoupon).performClick()
            AppDriver.settle(2000)
            return AppDriver.closeAlert().also { slide(deals) }
        }
        assertEquals(AppStrings.sharedByAppMessage.format(1001L), share())
        assertNotEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.panelState) // closed
        assertEquals("Already shared", share())
    }
}
