package com.app.carwashUS.main

import android.view.View
import android.widget.TextView
import com.app.carwashUS.main.map.MapFragment
import com.app.carwashUS.main.map.StoreDetailActivity
import com.circlek.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner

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
    fun theNearestStoreWithoutMetadataShowsItsPanelAndDetails() {
        CarwashMain.signIn()
        CarwashMain.grantLocation()
        val main = CarwashMain.main()
        val harbor = CarwashMain.server.state.store(103L)!!
        CarwashMain.fixAt(harbor.get("Latitude").asDouble + 0.001, harbor.get("Longitude").asDouble)
        main.findViewById<BottomNavigationView>(R.id.bnv_nav_view).selectedItemId = R.id.stores
        CarwashMain.settle()

        val view = (CarwashMain.shown(main) as MapFragment).requireView()
        assertEquals("Harbor Car Wash", view.findViewById<TextView>(R.id.storeTitle).text.toString())
        testing.drawFrames(main)
        testing.Finger.tap(view.findViewById(R.id.infoLayout))
        val details = Robolectric.buildActivity(StoreDetailActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        assertEquals("Harbor Car Wash", details.findViewById<TextView>(R.id.storeName).text.toString())
        assertEquals(0, details.findViewById<android.view.ViewGroup>(R.id.metadataLayout).childCount)
    }
}
