package com.app.main

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppDriver
import com.app.main.deals.DealsActivity
import com.circlek.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class HomeFragmentTest {

    @Test
    fun carouselOpensItsDealAPendingRatingOpensTheRatingAndRefreshShowsThePromo() {
        val user = DrawerApp.signIn("15550100011")
        DrawerApp.washedAt(user, 101L, 9101L)
        val main = AppDriver.start(MainActivity::class.java)
        AppDriver.settle(3000)
        val home = AppDriver.shownFragment(main) as HomeFragment
        assertEquals(1001L, home.adapter.items.first().contentId)

        // a carousel coupon opens its deal
        val pager = main.findViewById<ViewPager2>(R.id.couponsPager)
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1000, 600)
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppDriver.settle(500)
        val deal = shadowOf(main).nextStartedActivity
        assertEquals(DealsActivity::class.java.name, deal.component?.className)
        assertEquals(1001L, deal.getLongExtra("couponId", 0))

        // the wash's rating waits 48 h: its minutes left, and "rate now" opens the coffee rating
        val left = main.findViewById<TextView>(R.id.timeToLive).text.toString().toLong()
        assertTrue("$left minutes left", left in 2870..2880)
        main.findViewById<TextView>(R.id.bottomRateText).performClick()
        AppDriver.settle(1000)
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.coffeeReview, nav.currentDestination?.id)
        main.onBackPressed()
        AppDriver.settle(1500)

        // once rated elsewhere, a refresh shows the coffee promo in the bar
        user.pendingRatings.clear()
        shadowOf(main).clickMenuItem(R.id.refresh)
        AppDriver.settle(2000)
        assertEquals(View.GONE, main.findViewById<TextView>(R.id.timeToLive).visibility)
        val more = main.findViewById<Button>(R.id.bottomButton)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        AppDriver.settle(1000)
        assertEquals(R.id.coffeeReview, nav.currentDestination?.id)
    }
}
