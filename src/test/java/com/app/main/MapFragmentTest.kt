/*
 * Drives the store map screen end to end under Robolectric, with sign-in, both location
 * permissions, an enabled GPS provider and one simulated position all set up before any screen
 * opens. Each test opens the store section from the drawer. The first test reads the map's pins
 * through reflection, then checks the strip under the map, the expanded panel and the dial intent.
 * The other two follow the search activity and the store detail activity. fix() is called again
 * once a new screen is up, so that screen receives a position after it has asked for one.
 */
package com.app.main

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.AppDriver
import com.app.main.map.MapFragment
import com.app.main.map.StoreDetailActivity
import com.app.main.map.StoreSearchActivity
import com.circlek.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppTestRunner
import testing.DrawerLauncher
import testing.Finger
import testing.waitFor

@RunWith(AppTestRunner::class)
class MapFragmentTest {
    /**
     * The Robolectric application: its shadow takes the permission grants, and its LocationManager
     * takes the GPS state and the simulated positions.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Signed in, location allowed, and the device a few hundred metres from the first store. */
    @Before
    fun nearElmStreet() {
        // Runs before any activity is launched, so every test starts signed in, with permissions
        // granted and GPS on before the map asks for a location.
        DrawerApp.signIn("15550100014")
        // Both fine and coarse location are granted, so no runtime permission request interrupts
        // the map.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The GPS provider must be enabled, because every position fix() posts comes from
        // GPS_PROVIDER.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        fix()
    }

    /**
     * Posts one GPS position with 5 m accuracy, stamped with the current time, to the shadow
     * LocationManager; a screen registered for updates at that moment receives it.
     */
    private fun fix() {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 32.7800; longitude = -96.7990; accuracy = 5f; time = System.currentTimeMillis()
        })
    }

    /**
     * A missing id makes findViewById return null, so the test fails with a null pointer exception
     * on .text rather than with an assertion.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    @Category(DrawerLauncher::class)
    fun pinsPanelWithHoursAndDistanceAndCall() {
        val main = DrawerApp.launch()
        DrawerApp.openFromDrawer(main, AppStrings.titleStoreSection)
        // The cast fails the test if the drawer entry shows any other fragment.
        val map = AppDriver.shownFragment(main) as MapFragment
        // GoogleMap's private "markers" list is read through reflection. waitFor retries until the
        // map exists and has at least one pin, and !! fails the test if that never happens.
        @Suppress("UNCHECKED_CAST")
        val pins = waitFor { map.googleMap?.let { GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }
            .get(it) as List<Marker> }?.takeIf { it.isNotEmpty() } }!!
        assertEquals(3, pins.size)

        // the panel's strip shows the nearest store under the map
        val panel = map.requireView()
        val strip = panel.findViewById<View>(R.id.mapContainer)
        // The strip must be both visible and laid out, so a shown view of zero height still fails.
        assertTrue(strip.isShown && strip.height > 0)
        // The nearest store's title is filled in asynchronously, so it is polled until it is
        // non-empty.
        assertEquals("Elm Street Car Wash", waitFor { text(panel, R.id.storeTitle).takeIf { it.isNotEmpty() } })
        // The unit depends on range: the nearby store's distance ends in metres, while the farther
        // store picked by the tap below ends in kilometres. The distance text is passed as the
        // message, so a failure shows it.
        assertTrue(text(panel, R.id.distance), text(panel, R.id.distance).endsWith(AppStrings.meters))

        // the pins at the map's centre: the topmost one is picked, and the strip shows its store
        Finger.tap(map.childFragmentManager.findFragmentById(R.id.map)!!.requireView())
        assertEquals("Harbor Car Wash", text(panel, R.id.storeTitle))
        assertEquals("55 Harbor Road", text(panel, R.id.storeSubtitle))
        assertTrue(text(panel, R.id.distance), text(panel, R.id.distance).endsWith(AppStrings.kilometers))

        // a tap on the strip opens the panel: hours and the phone
        Finger.tap(strip)
        // Frames are drawn so the panel has finished expanding before its state is read.
        testing.drawFrames(main)
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState)
        assertEquals("8:00-20:00", text(panel, R.id.mondayValue))
        // Monday has opening hours, while Sunday shows the closed label instead of a time range.
        assertEquals(AppStrings.storeClosedLabel, text(panel, R.id.sundayValue))
        Finger.tap(panel.findViewById(R.id.phoneContainer))
        // nextStartedActivity returns the next intent the activity started; if none was started it
        // is null and the next line throws.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The plus sign of the phone number is percent-encoded as %2B in the tel URI.
        assertEquals("tel:%2B12145550103", dial.dataString)
    }

    @Test
    @Category(DrawerLauncher::class)
    @Config(qualifiers = "w411dp-h891dp") // a phone's height: the details' call row shows without scrolling
    fun theMapsSearchFindsAStoreAndItsDetailShowsTheRouteCallAndDirections() {
        val main = DrawerApp.launch()
        DrawerApp.openFromDrawer(main, AppStrings.titleStoreSection)
        // the map's search opens the store search with its field open, stores nearest first
        Finger.tap(main.findViewById(R.id.storeSearchActivity))
        // follow returns the activity the tap started, and the cast fails if it is not the store
        // search.
        val search = AppDriver.follow(main) as StoreSearchActivity
        fix() // the device's fix the screen asks for
        // The search opens as a separate activity, so the map stays the current navigation
        // destination of the main activity.
        assertEquals(R.id.mapFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // The search field is the action view of the options menu's search item; its text field
        // being shown proves the field opened already expanded.
        val query = shadowOf(search).optionsMenu.findItem(R.id.search).actionView as SearchView
        assertTrue(query.findViewById<View>(androidx.appcompat.R.id.search_src_text).isShown)
        // names() re-reads the adapter on each call, so waitFor sees each list the search posts.
        fun names() = search.adapter.items.map { it.name }
        // The order is nearest first to the simulated position, so the expected list depends on
        // the coordinates set in fix().
        assertEquals(listOf("Elm Street Car Wash", "Lakeside Car Wash", "Harbor Car Wash"),
            waitFor { names().takeIf { it.size == 3 } })
        val list = search.findViewById<RecyclerView>(R.id.storeRecyclerView)
        val empty = search.findViewById<TextView>(R.id.emptyView)
        // a query matching no store says so
        query.setQuery("Nowhere", false)
        // If the empty view never shows, waitFor returns null, ?.text gives null, and toString()
        // yields "null", which fails the comparison.
        assertEquals(AppStrings.noStores, waitFor { empty.takeIf { it.isShown } }?.text.toString())
        assertEquals(View.GONE, list.visibility)
        // A partial name narrows the list to one store, and the empty view is hidden again.
        query.setQuery("Lake", false)
        assertEquals(listOf("Lakeside Car Wash"), waitFor { names().takeIf { it.size == 1 } })
        assertEquals(View.GONE, empty.visibility)

        // the row opens the store's details: address, route, call and directions
        Finger.tap(waitFor { list.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { it.isShown } }!!)
        val detail = AppDriver.follow(search) as StoreDetailActivity
        fix() // the device's fix the screen asks for
        val screen = detail.window.decorView
        assertEquals("8 Lake Drive", waitFor { text(screen, R.id.storeAddress).takeIf { it.isNotEmpty() } })
        // the route of the stand-in Directions service: straight line x 1.3 at 40 km/h
        assertTrue(waitFor { detail.findViewById<View>(R.id.directionTime).takeIf { it.isShown } } != null)
        assertEquals(View.GONE, detail.findViewById<View>(R.id.progressBar).visibility)
        assertTrue(text(screen, R.id.distance), text(screen, R.id.distance).isNotEmpty())
        Finger.tap(detail.findViewById(R.id.callLayout))
        // This number differs from the first test's, because the detail belongs to the store found
        // by the query.
        assertEquals("tel:%2B12145550102", shadowOf(detail).nextStartedActivity.dataString)
        Finger.tap(detail.findViewById(R.id.directionLayout))
        val route = shadowOf(detail).nextStartedActivity
        // Directions open in the app's BrowserActivity with the address in the "url" extra, not in
        // an external app.
        assertEquals(BrowserActivity::class.java.name, route.component?.className)
        // The directions URL must carry a daddr destination parameter starting with 32.81; the URL
        // itself is the failure message.
        assertTrue(route.getStringExtra("url")!!, route.getStringExtra("url")!!.contains("daddr=32.81"))
    }

    @Test
    @Category(DrawerLauncher::class)
    fun aQueryTypedBeforeTheDevicesFixKeepsItsResults() {
        val main = DrawerApp.launch()
        DrawerApp.openFromDrawer(main, AppStrings.titleStoreSection)
        Finger.tap(main.findViewById(R.id.storeSearchActivity))
        val search = AppDriver.follow(main) as StoreSearchActivity
        val query = shadowOf(search).optionsMenu.findItem(R.id.search).actionView as SearchView
        // No fix() has been posted since this screen opened, so the query runs before the screen
        // has a position.
        query.setQuery("Lake", false)
        assertEquals(listOf("Lakeside Car Wash"), waitFor { search.adapter.items.map { it.name }.takeIf { it.size == 1 } })

        fix() // the device's fix comes after the query
        // The screen is given time to react to the late position before the list is read without
        // waiting.
        AppDriver.settle(1000)
        assertEquals(listOf("Lakeside Car Wash"), search.adapter.items.map { it.name })
    }
}
