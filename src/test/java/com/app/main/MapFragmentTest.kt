package com.app.main

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.app.AppDriver
import com.app.main.map.MapFragment
import com.app.main.map.StoreDetailActivity
import com.app.main.map.StoreSearchActivity
import com.circlek.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.material.navigation.NavigationView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import com.zalnetia.core.repository.StoreRepository
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.DrawerLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
class MapFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Signed in, location allowed, and the device a few hundred metres from the first store. */
    @Before
    fun nearElmStreet() {
        DrawerApp.signIn("15550100014")
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        fix()
    }

    private fun fix() {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 32.7800; longitude = -96.7990; accuracy = 5f; time = System.currentTimeMillis()
        })
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    @Category(DrawerLauncher::class)
    fun pinsPanelWithHoursAndDistanceAndCall() {
        val main = DrawerApp.launch()
        AppDriver.settle(1500)
        main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.mapFragment, 0)
        AppDriver.settle(3000)
        val map = AppDriver.shownFragment(main) as MapFragment
        @Suppress("UNCHECKED_CAST")
        val pins = GoogleMap::class.java.getDeclaredField("markers").apply { isAccessible = true }
            .get(map.googleMap) as List<Marker>
        assertEquals(3, pins.size)

        // the panel's strip shows the nearest store under the map
        val panel = map.requireView()
        val strip = panel.findViewById<View>(R.id.mapContainer)
        assertTrue(strip.isShown && strip.height > 0)
        assertEquals("Elm Street Car Wash", text(panel, R.id.storeTitle))
        assertTrue(text(panel, R.id.distance), text(panel, R.id.distance).endsWith(AppStrings.meters))

        // the pins at the map's centre: the topmost one is picked, and the strip shows its store
        Finger.tap(map.childFragmentManager.findFragmentById(R.id.map)!!.requireView())
        assertEquals("Harbor Car Wash", text(panel, R.id.storeTitle))
        assertEquals("55 Harbor Road", text(panel, R.id.storeSubtitle))
        assertTrue(text(panel, R.id.distance), text(panel, R.id.distance).endsWith(AppStrings.kilometers))

        // a tap on the strip opens the panel: hours and the phone
        Finger.tap(strip)
        testing.drawFrames(main)
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState)
        assertEquals("8:00-20:00", text(panel, R.id.mondayValue))
        assertEquals(AppStrings.storeClosedLabel, text(panel, R.id.sundayValue))
        Finger.tap(panel.findViewById(R.id.phoneContainer))
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:%2B12145550103", dial.dataString)
    }

    @Test
    fun searchFindsAStoreAndItsDetailShowsTheRouteCallAndDirections() {
        // the stores the map screen keeps on the device
        GlobalContext.get().get<StoreRepository>().loadStores().blockingGet()
        val search = AppDriver.start(StoreSearchActivity::class.java)
        AppDriver.settle(500)
        fix()
        AppDriver.settle(1500)
        assertEquals(listOf("Elm Street Car Wash", "Lakeside Car Wash", "Harbor Car Wash"), search.adapter.items.map { it.name })
        val query = shadowOf(search).optionsMenu.findItem(R.id.search).actionView as SearchView
        val list = search.findViewById<RecyclerView>(R.id.storeRecyclerView)
        val empty = search.findViewById<TextView>(R.id.emptyView)
        // a query matching no store says so
        query.setQuery("Nowhere", false)
        AppDriver.settle(1000)
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(AppStrings.noStores, empty.text.toString())
        query.setQuery("Lake", false)
        AppDriver.settle(1000)
        assertEquals(listOf("Lakeside Car Wash"), search.adapter.items.map { it.name })
        assertEquals(View.GONE, empty.visibility)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Lakeside Car Wash", shadowOf(search).resultIntent.getStringExtra("storeName"))

        val store = search.adapter.items.single()
        val detail = AppDriver.start(StoreDetailActivity::class.java, Intent(app, StoreDetailActivity::class.java)
            .putExtra("storeId", store.serverId).putExtra("storeName", store.name).putExtra("storeMetadata", store.metadata))
        AppDriver.settle(500)
        fix()
        AppDriver.settle(3000)
        val screen = detail.window.decorView
        assertEquals("8 Lake Drive", text(screen, R.id.storeAddress))
        assertEquals(View.GONE, detail.findViewById<View>(R.id.progressBar).visibility)
        // the route of the stand-in Directions service: straight line x 1.3 at 40 km/h
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.directionTime).visibility)
        assertTrue(text(screen, R.id.distance), text(screen, R.id.distance).isNotEmpty())
        detail.findViewById<View>(R.id.callLayout).performClick()
        assertEquals("tel:%2B12145550102", shadowOf(detail).nextStartedActivity.dataString)
        detail.findViewById<View>(R.id.directionLayout).performClick()
        val route = shadowOf(detail).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, route.component?.className)
        assertTrue(route.getStringExtra("url")!!, route.getStringExtra("url")!!.contains("daddr=32.81"))
    }
}
