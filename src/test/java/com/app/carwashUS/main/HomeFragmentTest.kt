/*
 * Tests the carwashUS home screen, reached through the launcher. It covers the nearest-store card
 * with a GPS fix, its fallback with no location, the refresh button with the network marked down,
 * and the offers carousel leading to coupon details. Each test signs in its own phone number,
 * launches MainActivity and reads HomeFragment from the navigation host through CarwashMain.shown.
 * Values filled in asynchronously, such as the route distance, the machine status and the map
 * fragment, are polled with waitFor and asserted non-null.
 */
package com.app.carwashUS.main

import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.carwashUS.main.map.MapFragment
import com.circlek.R
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Finger
import testing.waitFor

@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class HomeFragmentTest {

    @Test
    fun theNearestStoreCardShowsItsRouteDistanceAndMachineStatusAndOpensItOnTheMap() {
        CarwashMain.signIn("15550172041")
        CarwashMain.grantLocation()
        val main = CarwashMain.launch()
        // 300 m north of Elm Street Car Wash, the nearest of the three stores, too far for the
        // check-in's redirect to the wash tab
        CarwashMain.fixAt(32.7794, -96.797)

        val home = CarwashMain.shown(main) as HomeFragment
        val card = home.requireView()
        assertEquals("Elm Street Car Wash", card.findViewById<TextView>(R.id.tvStoreName).text.toString())
        // the driving distance comes from the Directions service (the stand-in server)
        val distance = card.findViewById<TextView>(R.id.tvDistance)
        // Kotlin evaluates the message argument before waitFor runs, so a failure reports the text
        // as it was before polling. The lambda yields a value only once the text contains a digit.
        assertNotNull(distance.text.toString(), waitFor { distance.text.takeIf { text -> text.any { it.isDigit() } } })
        val status = card.findViewById<TextView>(R.id.tvShopStatus)
        val statuses = listOf(AppStrings.storeAvailable, AppStrings.storeNotAvailable)
        // isShown is required as well, so a matching status inside a hidden view keeps the poll
        // going.
        assertNotNull(status.text.toString(), waitFor { status.takeIf { it.isShown && it.text.toString() in statuses } })

        Finger.tap(card.findViewById(R.id.storeContainer))
        // The tap navigates asynchronously, so the shown fragment is polled. The as? cast gives
        // null instead of throwing while HomeFragment is still shown.
        val map = waitFor { CarwashMain.shown(main) as? MapFragment }!!
        // The map fragment must hold the card's store as its selected store.
        assertEquals("Elm Street Car Wash", map.storeFromSelect?.name)
    }

    @Test
    fun withoutLocationTheCardOffersTheStoreListAndACouponOpensTheWashTab() {
        CarwashMain.signIn("15550172042")
        val main = CarwashMain.launch()
        val home = CarwashMain.shown(main) as HomeFragment

        // With no location permission granted, the card shows its no-stores title in place of a
        // store.
        assertEquals(AppStrings.genericTitleNoStores, home.requireView().findViewById<TextView>(R.id.tvNoStore).text.toString())
        // the carousel's card (the basic wash, schedule 1) tapped
        val carousel = home.requireView().findViewById<ViewPager2>(R.id.vp_coupons_pager)
        // This asks the enclosing scroll to bring the whole carousel into view, so the tap lands
        // on a visible item.
        carousel.requestRectangleOnScreen(Rect(0, 0, carousel.width, carousel.height), true)
        // The first child of ViewPager2 is its internal RecyclerView, and the holder at adapter
        // position 0 is the first card.
        Finger.tap((carousel.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView)
        CarwashMain.settle()
        val controller = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.wash, controller.currentDestination?.id)
        // getInt returns 0 for a missing key, so this check also fails if the wash destination got
        // no scheduleId argument.
        assertEquals(1, CarwashMain.shown(main)!!.requireArguments().getInt("scheduleId"))
    }

    @Test
    fun aRefreshWithTheNetworkOffEndsItsProgress() {
        CarwashMain.signIn("15550100145")
        val main = CarwashMain.launch()
        val manager = CarwashMain.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Wi-Fi is reported as the active network but disconnected. This is set only after launch,
        // so it is the refresh that meets the offline state.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))

        Finger.tap(main.findViewById(R.id.refresh))
        CarwashMain.settle()
        // The progress bar must be GONE, not just INVISIBLE, once the failed refresh has ended.
        assertEquals(View.GONE, main.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun theOffersShowAndAnOfferOpensTheirDetailsOnItWhichSlideOnTheirOwn() {
        CarwashMain.signIn("15550171701")
        val main = CarwashMain.launch()
        val home = CarwashMain.shown(main) as HomeFragment
        // the stand-in's two offers, side by side on one page
        val offers = home.requireView().findViewById<ViewPager2>(R.id.vp_small_coupons_pager)
        assertEquals(View.VISIBLE, offers.visibility)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.emptySmallCoupons).visibility)
        // The adapter holds the offers in server order, and topText carries each offer's title.
        assertEquals(listOf("Tire shine 50% off", "Free vacuum"), home.twoCouponsAdapter.items.map { it.topText })

        // scrolled down to the offers as a finger would, then the second is tapped
        (offers.parent.parent as NestedScrollView).scrollTo(0, offers.top)
        // The right-hand slot of the single page holds the second offer.
        Finger.tap(main.findViewById(R.id.item_right))
        CarwashMain.settle(500)
        val details = CarwashMain.shown(main) as CouponDetailsFragment
        val pager = details.requireView().findViewById<ViewPager2>(R.id.couponsPager)
        // The details pager holds every offer, not only the tapped one; bottomText is each offer's
        // code.
        assertEquals(listOf("TIRE-50", "VAC-FREE"), details.adapter.items.map { it.bottomText })
        assertEquals(View.VISIBLE, details.requireView().findViewById<View>(R.id.couponsIndicator).visibility)
        // open on the tapped offer; the slider moves on every 2.5 s and wraps from the last offer to the first
        assertEquals(1, pager.currentItem)
        // 2600 ms is 100 ms past one 2.5 s period, so each settle moves exactly one slide: from
        // index 1 it wraps to 0, then the next settle goes back to 1.
        CarwashMain.settle(2600)
        assertEquals(0, pager.currentItem)
        CarwashMain.settle(2600)
        assertEquals(1, pager.currentItem)
    }
}
