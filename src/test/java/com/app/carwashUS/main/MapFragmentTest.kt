/*
 * Tests the stores tab's map with the three stores the test backend serves. A helper signs in,
 * grants location, launches, places a GPS fix just north of a chosen store and opens the stores
 * tab. The tests then read MapFragment's markers and panel and drive the map with real taps in
 * native graphics mode. They also search the store list through the toolbar's SearchView, and open
 * StoreDetailActivity by starting the intent the main screen was asked to start for a result. One
 * test edits a store's JSON in the server state and puts the saved fields back in a finally block.
 */
package com.app.carwashUS.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.app.AppDriver
import com.app.carwashUS.main.map.MapFragment
import com.app.carwashUS.main.map.StoreDetailActivity
import com.circlek.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class MapFragmentTest {

    /**
     * The stores tab from the launcher, for a signed-in user standing next to [store]: 330 m away,
     * beyond the check-in's 200 m, so that no redirect to the wash tab comes in between.
     */
    private fun storesTabNear(phone: String, store: JsonObject): MainActivity {
        CarwashMain.signIn(phone)
        CarwashMain.grantLocation()
        val main = CarwashMain.launch()
        // 0.003° of latitude × about 111 km per degree gives the 330 m; with the longitude
        // unchanged, the fix lies due north of the store.
        CarwashMain.fixAt(store.get("Latitude").asDouble + 0.003, store.get("Longitude").asDouble)
        CarwashMain.tab(main, R.id.stores)
        return main
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun storesArePinnedTheNearestIsChosenAndATappedPinGetsItsRoute() {
        // next to the second store
        val second = CarwashMain.server.state.store(102L)!!
        val main = storesTabNear("15550172051", second)

        val map = CarwashMain.shown(main) as MapFragment
        val view = map.requireView()
        // There is one marker for each of the three served stores.
        assertEquals(3, map.listMarkers.size)
        // The panel starts on the nearest store, which the fix makes the second one.
        assertEquals(second.get("Name").asString, view.findViewById<TextView>(R.id.storeTitle).text.toString())

        // the map zoomed out with its zoom-out button until Elm Street's pin shows; the tapped pin is
        // selected and the driving route to it is asked for
        val elm = map.listMarkers.first { it.tag == 5101L }.position
        val mapView = map.childFragmentManager.findFragmentById(R.id.map)!!.requireView()
        val dp = mapView.resources.displayMetrics.density
        // The screen point is recomputed on every call, because each zoom step changes the
        // projection.
        fun pin() = map.googleMap!!.projection.toScreenLocation(elm)
        // The loop keeps zooming out while the pin's screen point lies outside the map view's
        // bounds in x or y.
        while (pin().x !in 0 until mapView.width || pin().y !in 0 until mapView.height) {
            // The point is 30 dp in from the bottom-right corner, converted to pixels by density;
            // at density 3 that is 90 px from each edge.
            Finger.tap(mapView, mapView.width - 30 * dp, mapView.height - 30 * dp)
            CarwashMain.settle(300)
        }
        // A default marker is anchored at its bottom centre, so a point 10 dp above the anchor
        // lands on the pin's body.
        Finger.tap(mapView, pin().x.toFloat(), pin().y - 10 * dp)
        CarwashMain.settle()
        assertEquals("Elm Street Car Wash", view.findViewById<TextView>(R.id.storeTitle).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.distanceTime).text.isNotEmpty())
        assertTrue(view.findViewById<TextView>(R.id.distance).text.any { it.isDigit() })

        // the info area (its upper part, above the tabs, once the panel has slid up to its anchor)
        // opens the store's details: address, opening state, route
        testing.drawFrames(main)
        Finger.tap(view.findViewById(R.id.infoLayout), view.width / 2f, 40 * dp)
        // The main screen asked for StoreDetailActivity for a result; the test starts that intent
        // itself to get a live details screen.
        val details = AppDriver.start(StoreDetailActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)
        // A fix 0.001° north of the second store, about 110 m, is delivered after the details
        // screen has started, so the route is computed from that point.
        CarwashMain.fixAt(second.get("Latitude").asDouble + 0.001, second.get("Longitude").asDouble)
        assertEquals("Elm Street Car Wash", details.findViewById<TextView>(R.id.storeName).text.toString())
        assertTrue(details.findViewById<TextView>(R.id.storeAddress).text.isNotBlank())
        assertTrue(details.findViewById<TextView>(R.id.openStatus).text.isNotBlank())
        assertTrue(details.findViewById<TextView>(R.id.directionTime).text.isNotEmpty())
    }

    @Test
    fun aResultTappedWhileTheSearchIsOpenShowsItsStoreOnTheMapAndNoMatchSaysSo() {
        // located next to Elm Street, so the result must win over the nearest store
        val main = storesTabNear("15550171702", CarwashMain.server.state.store(101L)!!)
        Finger.tap(main.findViewById(R.id.searchStore))
        // The 500 ms settle lets the store list come up before the toolbar's search item is
        // tapped.
        CarwashMain.settle(500)
        // the toolbar's search item opens the field
        Finger.tap(main.findViewById(R.id.action_search))
        // single() fails if the toolbar holds no SearchView or more than one.
        val search = main.findViewById<Toolbar>(R.id.toolbar).children.filterIsInstance<SearchView>().single()

        // With submit set to false the query filters the list as typing would, without submitting.
        search.setQuery("zzz", false)
        CarwashMain.settle(500)
        val list = main.findViewById<RecyclerView>(R.id.registrationStoreRecyclerView)
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(main.findViewById<View>(R.id.emptyView).isShown)
        assertEquals(AppStrings.noStores, main.findViewById<TextView>(R.id.emptyView).text.toString())

        search.setQuery("Lake", false)
        CarwashMain.settle(500)
        // Tapping the first row filtered by Lake must put that store on the map, even though the
        // fix is next to another store.
        Finger.tap(list.getChildAt(0))
        CarwashMain.settle()
        val map = CarwashMain.shown(main) as MapFragment
        assertEquals("Lakeside Car Wash", map.requireView().findViewById<TextView>(R.id.storeTitle).text.toString())
        // The toolbar logo showing again means the search has closed once a result was chosen.
        assertTrue(main.findViewById<View>(R.id.toolbarLogo).isShown)
    }

    @Test
    fun theNearestStoreWithoutMetadataShowsItsPanelAndDetails() {
        val harbor = CarwashMain.server.state.store(103L)!!
        val main = storesTabNear("15550171799", harbor)

        val view = (CarwashMain.shown(main) as MapFragment).requireView()
        assertEquals("Harbor Car Wash", view.findViewById<TextView>(R.id.storeTitle).text.toString())
        testing.drawFrames(main)
        Finger.tap(view.findViewById(R.id.infoLayout))
        val details = AppDriver.start(StoreDetailActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)
        assertEquals("Harbor Car Wash", details.findViewById<TextView>(R.id.storeName).text.toString())
        // A store with no metadata gets no rows in the details' metadata layout.
        assertEquals(0, details.findViewById<android.view.ViewGroup>(R.id.metadataLayout).childCount)
        // bound once located: no hours on Sunday (null), the store's status in their place
        CarwashMain.fixAt(harbor.get("Latitude").asDouble + 0.001, harbor.get("Longitude").asDouble)
        CarwashMain.settle()
        // With Sunday's hours null, that day shows the maintenance state text.
        assertEquals(AppStrings.storeStateMaintenance, details.findViewById<TextView>(R.id.sundayValue).text.toString())
    }

    @Test
    fun aStoreClosedTodayWithATrailingSeparatorInItsMetadataShowsItsPanelAndDetails() {
        val lakeside = CarwashMain.server.state.store(102L)!!
        // The JSON object is the server's own, so edits change what the app loads; deepCopy saves
        // its fields for the finally block.
        val given = lakeside.deepCopy()
        // The trailing ';' leaves an empty last entry, and the single metadata row asserted below
        // shows that it adds no row.
        lakeside.addProperty("Metadata", "wash:soft touch;")
        // Seven entries, all Closed, so today is closed whatever weekday the test runs on.
        lakeside.add("OpeningHours", JsonArray().apply { repeat(7) { add("Closed") } })
        try {
            val main = storesTabNear("15550171704", lakeside)
            val view = (CarwashMain.shown(main) as MapFragment).requireView()
            assertEquals("Lakeside Car Wash", view.findViewById<TextView>(R.id.storeTitle).text.toString())
            assertEquals(AppStrings.storeClosedMap, view.findViewById<TextView>(R.id.openStatus).text.toString())
            assertEquals(1, view.findViewById<ViewGroup>(R.id.metadataLayout).childCount)
            testing.drawFrames(main)
            Finger.tap(view.findViewById(R.id.infoLayout))
            val details = AppDriver.start(StoreDetailActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent)
            assertEquals(1, details.findViewById<ViewGroup>(R.id.metadataLayout).childCount)
        } finally {
            // Puts each saved field back into the shared store object, so later tests see the
            // served values for every key the copy held.
            given.entrySet().forEach { (key, value) -> lakeside.add(key, value) }
        }
    }
}
