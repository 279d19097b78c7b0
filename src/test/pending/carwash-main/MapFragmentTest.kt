package com.app.carwashUS.main

import android.widget.TextView
import com.app.carwashUS.main.map.MapFragment
import com.circlek.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
    }
}
