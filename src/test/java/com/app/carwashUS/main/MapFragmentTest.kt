package com.app.carwashUS.main

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.app.carwashUS.main.map.MapFragment
import com.app.carwashUS.main.map.StoreDetailActivity
import com.circlek.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
class MapFragmentTest {

    @Test
    fun storesArePinnedTheNearestIsChosenAndATappedPinGetsItsRoute() {
        CarwashMain.signIn()
        CarwashMain.grantLocation()
        val main = CarwashMain.main()
        // next to the second store
        val second = CarwashMain.server.state.store(102L)!!
        CarwashMain.fixAt(second.get("Latitude").asDouble + 0.001, second.get("Longitude").asDouble)
        main.findViewById<BottomNavigationView>(R.id.bnv_nav_view).selectedItemId = R.id.stores
        CarwashMain.settle()

        val map = CarwashMain.shown(main) as MapFragment
        val view = map.requireView()
        assertEquals(3, map.listMarkers.size)
        assertEquals(second.get("Name").asString, view.findViewById<TextView>(R.id.storeTitle).text.toString())

        // a tapped pin is selected and the driving route to it is asked for
        val elm = map.listMarkers.first { it.tag == 5101L }
        map.onMarkerClick(elm)
        CarwashMain.settle()
        assertEquals("Elm Street Car Wash", view.findViewById<TextView>(R.id.storeTitle).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.distanceTime).text.isNotEmpty())
        assertTrue(view.findViewById<TextView>(R.id.distance).text.any { it.isDigit() })

        // the info area opens the store's details: address, opening state, route
        view.findViewById<View>(R.id.infoLayout).performClick()
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val details = Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup().get()
        CarwashMain.fixAt(second.get("Latitude").asDouble + 0.001, second.get("Longitude").asDouble)
        assertEquals("Elm Street Car Wash", details.findViewById<TextView>(R.id.storeName).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.storeAddress).text.isNotBlank())
        assertTrue(details.findViewById<TextView>(R.id.openStatus).text.isNotBlank())
        assertTrue(details.findViewById<TextView>(R.id.directionTime).text.isNotEmpty())
    }

    @Test
    @Category(CarwashUSLauncher::class)
    fun aResultTappedWhileTheSearchIsOpenShowsItsStoreOnTheMapAndNoMatchSaysSo() {
        CarwashMain.signIn("15550171702")
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.stores)
        Finger.tap(main.findViewById(R.id.searchStore))
        CarwashMain.settle(500)
        // the toolbar's search item opens the field
        Finger.tap(main.findViewById(R.id.action_search))
        val search = main.findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<SearchView>().single()

        search.setQuery("zzz", false)
        CarwashMain.settle(500)
        val list = main.findViewById<RecyclerView>(R.id.registrationStoreRecyclerView)
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(main.findViewById<View>(R.id.emptyView).isShown)
        assertEquals(AppStrings.noStores, main.findViewById<TextView>(R.id.emptyView).text.toString())

        search.setQuery("Elm", false)
        CarwashMain.settle(500)
        Finger.tap(list.getChildAt(0))
        CarwashMain.settle()
        val map = CarwashMain.shown(main) as MapFragment
        assertEquals("Elm Street Car Wash", map.requireView().findViewById<TextView>(R.id.storeTitle).text.toString())
        assertTrue(main.findViewById<View>(R.id.toolbarLogo).isShown)
    }

    @Test
    @Category(CarwashUSLauncher::class)
    fun theNearestStoreWithoutMetadataShowsItsPanelAndDetails() {
        CarwashMain.signIn("15550171799")
        CarwashMain.grantLocation()
        val main = CarwashMain.launch()
        val harbor = CarwashMain.server.state.store(103L)!!
        CarwashMain.fixAt(harbor.get("Latitude").asDouble + 0.001, harbor.get("Longitude").asDouble)
        CarwashMain.tab(main, R.id.stores)

        val view = (CarwashMain.shown(main) as MapFragment).requireView()
        assertEquals("Harbor Car Wash", view.findViewById<TextView>(R.id.storeTitle).text.toString())
        testing.drawFrames(main)
        testing.Finger.tap(view.findViewById(R.id.infoLayout))
        val details = Robolectric.buildActivity(StoreDetailActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Harbor Car Wash", details.findViewById<TextView>(R.id.storeName).text.toString())
        assertEquals(0, details.findViewById<android.view.ViewGroup>(R.id.metadataLayout).childCount)
        // bound once located: no hours on Sunday (null), the store's status in their place
        CarwashMain.fixAt(harbor.get("Latitude").asDouble + 0.001, harbor.get("Longitude").asDouble)
        CarwashMain.settle()
        assertEquals(AppStrings.storeStateMaintenance, details.findViewById<TextView>(R.id.sundayValue).text.toString())
    }
}
