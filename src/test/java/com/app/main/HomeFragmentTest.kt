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
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.AppTestRunner
import testing.DrawerLauncher
import testing.Backend
import testing.Finger
import testing.waitFor

@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn: the bar's long button label takes its width
@RunWith(AppTestRunner::class)
class HomeFragmentTest {

    @Test
    @Category(DrawerLauncher::class)
    fun carouselOpensItsDealAPendingRatingOpensTheRatingAndRefreshShowsThePromo() {
        val user = DrawerApp.signIn("15550100011")
        DrawerApp.washedAt(user, 101L, 9101L)
        val main = DrawerApp.launch()
        val home = AppDriver.shownFragment(main) as HomeFragment
        // the coupons the app loads after the start
        assertEquals(1001L, waitFor { home.adapter.items.firstOrNull() }?.contentId)

        // a carousel coupon opens its deal
        fun page() = (main.findViewById<ViewPager2>(R.id.couponsPager).getChildAt(0) as RecyclerView).getChildAt(0)
        Finger.tap(page())
        val deal = shadowOf(main).nextStartedActivity
        assertEquals(DealsActivity::class.java.name, deal.component?.className)
        assertEquals(1001L, deal.getLongExtra("couponId", 0))

        // the wash's rating waits 48 h: its minutes left, and "rate now" opens the coffee rating
        val left = waitFor { main.findViewById<TextView>(R.id.timeToLive).takeIf { it.isShown } }!!.text.toString().toLong()
        assertTrue("$left minutes left", left in 2870..2880)
        Finger.tap(main.findViewById<TextView>(R.id.bottomRateText))
        AppDriver.settle(1000)
        val nav = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.coffeeReview, nav.currentDestination?.id)
        main.onBackPressed()
        AppDriver.settle(1500)

        // once rated elsewhere, a refresh shows the coffee promo in the bar, with the carousel over it
        user.pendingRatings.clear()
        shadowOf(main).clickMenuItem(R.id.refresh)
        AppDriver.settle(2000)
        assertEquals(View.GONE, main.findViewById<TextView>(R.id.timeToLive).visibility)
        assertTrue(main.findViewById<View>(R.id.bottomDescription).width > 0)
        Finger.tap(page())
        assertEquals(1001L, shadowOf(main).nextStartedActivity.getLongExtra("couponId", 0))
        Finger.tap(main.findViewById<Button>(R.id.bottomButton))
        AppDriver.settle(1000)
        assertEquals(R.id.coffeeReview, nav.currentDestination?.id)
    }

    @Test
    @Category(DrawerLauncher::class)
    fun theBarsActionOpensItsDealAndTheProgressEnds() {
        DrawerApp.signIn("15550100017")
        // the bar's action is an offer with an image and a link; the stand-in's offers have no link,
        // so the first one is given one while this test runs
        val offer = Backend.start().state.sections.first { it["Id"].asLong == 2L }.getAsJsonArray("Content")[0].asJsonObject
        offer.addProperty("ContentUrl", "pages/tire-shine")
        try {
            val main = DrawerApp.launch()
            val title = main.findViewById<TextView>(R.id.bottomTitle)
            assertEquals("Half price tire shine this month.", waitFor { title.takeIf { it.isShown }?.text?.toString() })
            Finger.tap(main.findViewById(R.id.bottomBarAction))
            assertEquals(View.GONE, main.findViewById<View>(R.id.progressBar).visibility)
            val deals = AppDriver.follow(main) as DealsActivity
            val shown = waitFor { (AppDriver.shownFragment(deals) as CouponsFragment?)?.takeIf { it.adapter.items.isNotEmpty() } }!!
            assertEquals(2001L, shown.adapter.items[deals.findViewById<ViewPager2>(R.id.couponsPager).currentItem].contentId)
        } finally {
            offer.remove("ContentUrl")
        }
    }
}
