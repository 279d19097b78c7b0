/*
 * One drawer test walks the main screen from the launcher. It checks the start destination and the
 * toolbar, the drawer's rows and their titles, and the push token the app sent with its version.
 * It then opens the coffee rating from the drawer and the profile from the drawer header,
 * returning with back each time. It ends at home, where the progress bar has ended and the loyalty
 * image opens the deal screen.
 */
package com.app.main

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import testing.Backend
import com.app.main.deals.DealsActivity
import com.circlek.R
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.DrawerLauncher
import testing.Finger
import testing.waitFor

@RunWith(AppTestRunner::class)
class MainActivityTest {

    /**
     * Delegates to Backend.settle, with a 2000 ms default.
     */
    private fun settle(millis: Long = 2000) = Backend.settle(millis)

    @Test
    @Category(DrawerLauncher::class)
    fun drawerOverTheGraphRegistersTheDeviceAndTheHeaderOpensTheProfile() {
        val user = DrawerApp.signIn("15550100002")
        val main = DrawerApp.launch()

        val nav = main.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.home, nav.currentDestination?.id)
        // The toolbar id must resolve to the same Toolbar instance whichever type the lookup asks
        // for.
        assertSame(main.findViewById<Toolbar>(R.id.toolbar), main.findViewById<View>(R.id.toolbar))
        assertEquals(View.VISIBLE, main.findViewById<DrawerLayout>(R.id.drawerLayout).visibility)
        val drawer = main.findViewById<NavigationView>(R.id.navView)
        val menu = drawer.menu
        assertEquals(AppStrings.titleStoreSection, menu.findItem(R.id.mapFragment).title.toString())
        assertEquals(AppStrings.titleMyPage, menu.findItem(R.id.profile).title.toString())
        // the content sections' rows take the sections' names
        assertEquals("Coffee rating", waitFor { menu.findItem(R.id.coffeeReview).title?.toString()?.takeIf { it.isNotEmpty() } })
        // the push token went to the server with the app version
        val device = waitFor { user.devices.values.singleOrNull() }!!
        // The expected token is the result of FirebaseMessaging's token task, compared with the
        // DeviceToken stored on the single device.
        assertEquals(FirebaseMessaging.getInstance().token.result, device.get("DeviceToken").asString)
        assertEquals("2.1.4", device.get("AppVersion").asString)

        // a finger on the coffee row opens the coffee screen
        DrawerApp.openFromDrawer(main, "Coffee rating")
        assertEquals(R.id.coffeeReview, nav.currentDestination?.id)
        // Back from the coffee screen returns to the graph's previous destination.
        main.onBackPressed()

        // The first header view of the drawer opens the profile.
        drawer.getHeaderView(0).performClick()
        settle()
        assertEquals(R.id.profile, nav.currentDestination?.id)
        main.onBackPressed()
        assertEquals(R.id.home, nav.currentDestination?.id)
        // home again: its rating load's progress ends, and a finger reaches the loyalty image
        settle()
        assertEquals(View.GONE, main.findViewById<View>(R.id.progressBar).visibility)
        // A finger on the loyalty image starts DealsActivity, read as the activity the main screen
        // started next.
        Finger.tap(main.findViewById(R.id.loyaltyImage))
        assertEquals(DealsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
