package com.app.main

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.AppDriver
import com.app.carwashUS.main.CarwashMain
import com.app.main.rating.AllReviewsFragment
import com.app.main.rating.CoffeeMainFragment
import com.app.main.rating.RateCoffeeFragment
import com.app.main.rating.StoreRatingsActivity
import com.circlek.R
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import testing.AppTestRunner
import testing.DrawerLauncher
import testing.Backend
import testing.Finger
import testing.waitFor

@RunWith(AppTestRunner::class)
class CoffeeRatingTest {

    private fun Fragment.nested(): Fragment = childFragmentManager
        .findFragmentById(R.id.main_fragment_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    @Category(DrawerLauncher::class)
    fun theWashIsRatedThenTheTopListOpensTheStoreWithItsWeek() {
        val user = DrawerApp.signIn("15550100015")
        DrawerApp.washedAt(user, 102L, 9102L)
        // the store's ratings of earlier weeks, and none that tests before this one gave
        val weeksAgo = { n: Long -> java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).minusWeeks(n) }
        val ratings = Backend.start().state.ratings
        ratings.clear()
        ratings[102L] = java.util.Collections.synchronizedList(mutableListOf(weeksAgo(3) to 2, weeksAgo(2) to 5))
        // the device by the Harbor store, the last in the store list
        CarwashMain.grantLocation()
        CarwashMain.fixAt(32.74, -97.10)
        val main = DrawerApp.launch()
        Finger.tap(waitFor { main.findViewById<TextView>(R.id.bottomRateText).takeIf { it.isShown } }!!)
        AppDriver.settle(2500)

        // the coffee screen opens on its rating tab, with the wash waiting to be rated
        val coffee = AppDriver.shownFragment(main) as CoffeeMainFragment
        val rate = coffee.nested() as RateCoffeeFragment
        var row = rate.requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView).row(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ratingLayout).visibility)
        row.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        Finger.tap(row.findViewById(R.id.rateButton))
        AppDriver.settle(2500)
        val done = AppDriver.closeAlert()!!
        // the level the bar showed for four stars
        assertTrue(done, done.contains(AppStrings.ratingCompletedPrompt.format(AppStrings.getRatingLabelLevel("3"))))
        assertEquals(listOf(2, 5, 4), ratings[102L]!!.map { it.second })
        AppDriver.settle(1500)
        row = rate.requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView).row(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.waitingLayout).visibility)

        // all reviews, top list: the rated store first; its row opens the store's ratings
        Finger.tap(coffee.requireView().findViewById<BottomNavigationView>(R.id.navView).findViewById(R.id.allReviews))
        AppDriver.settle(1500)
        val reviews = coffee.nested() as AllReviewsFragment
        // the near tab lists the stores nearest first
        val near = waitFor { reviews.childFragmentManager.findFragmentByTag("f0")?.view?.findViewById<RecyclerView>(R.id.storeRecyclerView)?.takeIf { it.childCount > 0 } }
        assertNotNull("the near tab shows no store", near)
        assertEquals("Harbor Car Wash", near!!.row(0).findViewById<TextView>(R.id.storeName).text.toString())
        Finger.tap(reviews.requireView().findViewById<TabLayout>(R.id.dotsIndicator).getTabAt(1)!!.view)
        AppDriver.settle(2500)
        // the pages belong to the reviews screen's own fragments
        val top = reviews.childFragmentManager.findFragmentByTag("f1")!!
        val stores = top.requireView().findViewById<RecyclerView>(R.id.storeRecyclerView)
        assertEquals(3, stores.adapter!!.itemCount)
        val first = stores.row(0)
        assertEquals("Lakeside Car Wash", first.findViewById<TextView>(R.id.storeName).text.toString())
        Finger.tap(first)
        val store = AppDriver.follow(main) as StoreRatingsActivity
        assertEquals(102L, store.intent.getLongExtra("storeId", 0))
        AppDriver.settle(2500)
        assertEquals("3", store.findViewById<TextView>(R.id.tot2Rating).text.toString())
        assertEquals("3.67", store.findViewById<TextView>(R.id.av2Rating).text.toString())
        // the weekly line runs oldest to newest and leaves out the week under way
        assertEquals(listOf(2f, 5f), store.findViewById<LineChart>(R.id.chart).data.dataSets.single().entries.map { it.y })
    }
}
