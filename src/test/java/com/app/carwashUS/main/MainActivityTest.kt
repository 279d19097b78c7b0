/*
 * Launches MainActivity under several device states and checks what follows. This covers the
 * GPS-off alert and its settings intent, the bottom navigation titles with the device registered
 * under its push token, the jump to the wash tab when a fix falls near a store, and pushed
 * notifications that open a section screen. Each test signs in its own phone number before
 * launching, and the location tests grant permission first. Results are read from Robolectric
 * shadows of dialogs, started activities and notifications, and from the server's user record.
 */
package com.app.carwashUS.main

import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.provider.Settings
import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.app.AppDriver
import com.app.carwashUS.service.LiquidFirebaseMessagingService
import com.app.carwashUS.util.RedirectController
import com.circlek.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.zalnetia.core.model.Sections
import com.zalnetia.core.utils.prefmanager.PreferencesManager
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class MainActivityTest {

    @Test
    fun withGpsOffTheAlertLeadsToTheLocationSettings() {
        CarwashMain.signIn("15550172001")
        CarwashMain.grantLocation()
        // grantLocation also turns GPS on, so the provider is switched off afterwards; the launch
        // then meets granted permission with GPS disabled.
        shadowOf(CarwashMain.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val main = CarwashMain.launch()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(AppStrings.enableGPSMessage, dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        Finger.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        CarwashMain.settle(100)
        // The settings screen is started for a result, so the test reads it from the
        // started-for-result queue.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun tabsAreTitledAndTheDeviceIsRegisteredWithItsPushToken() {
        val user = CarwashMain.signIn("15550172002")
        val main = CarwashMain.launch()

        val menu = main.findViewById<BottomNavigationView>(R.id.bnv_nav_view).menu
        assertEquals(
            listOf(AppStrings.circlekSectionFirst, AppStrings.circlekSectionSecond, AppStrings.circlekSectionThird,
                AppStrings.circlekSectionFourth, AppStrings.circlekSectionMore),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // the push token went to the server with the app version
        val device = user.devices.values.single()
        // token.result reads the Firebase task's value. single() above fails if the server holds
        // more or fewer than one device for the user.
        assertEquals(FirebaseMessaging.getInstance().token.result, device.get("DeviceToken").asString)
        assertEquals("2.1.4", device.get("AppVersion").asString)
    }

    @Test
    fun aFixWithin200MetresOfAStoreOpensTheWashTabOncePerSession() {
        CarwashMain.signIn("15550172003")
        CarwashMain.grantLocation()
        // as in a new process (other tests of this JVM may have used it up)
        RedirectController.isAutoRedirectToWashAvailable = true
        val main = CarwashMain.launch()

        // 100 m north of Elm Street Car Wash (32.7767, -96.797)
        CarwashMain.fixAt(32.7776, -96.797)
        // 32.7776 − 32.7767 = 0.0009° of latitude, about 100 m at roughly 111 km per degree, which
        // is inside the 200 m in the test's name. So the navigation must have moved to the wash
        // destination.
        assertEquals(R.id.wash, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // the session's check-in is used up
        assertEquals(false, GlobalContext.get().get<PreferencesManager>().isCurrentSession())
    }

    @Test
    fun aPushedItemOpensItsScreenOnceAndBackLeavesIt() {
        CarwashMain.signIn("15550172004")
        CarwashMain.grantLocation()
        CarwashMain.launch()
        val notifications = CarwashMain.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val pushes = listOf(
            Sections.FAQ to "com.app.main.faq.FaqActivity",
            Sections.Information to "com.app.carwashUS.main.information.InformationActivity",
            Sections.Activities to "com.app.main.activities.ActivitiesActivity")
        for ((section, screen) in pushes) {
            // Each pass sets up a new service instance. Push data values are strings, so
            // section.number is sent as text beside the fixed scheduleId.
            Robolectric.setupService(LiquidFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(bundleOf(
                "title" to "News", "body" to "An item for you", "sectionId" to section.number.toString(), "scheduleId" to "51")))
            // the notification tapped: the main screen opens its graph at the pushed screen
            val tap = shadowOf(shadowOf(notifications).allNotifications.last().contentIntent).savedIntents.last()
            val main = AppDriver.start(MainActivity::class.java, tap)
            CarwashMain.settle()
            // follow yields the screen that MainActivity started for the pushed section; the class
            // name check below must match the section's expected activity.
            val pushed = AppDriver.follow(main) as FragmentActivity
            assertEquals(screen, pushed.javaClass.name)
            CarwashMain.settle()
            val host = pushed.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
            // A back stack count of 0 means the pushed screen is the graph's first, so back is
            // expected to finish the activity rather than pop a fragment.
            assertEquals(0, host.childFragmentManager.backStackEntryCount)
            // Both key-down and key-up are dispatched, because a back press is a full key cycle.
            pushed.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            pushed.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            CarwashMain.settle(200)
            assertTrue(pushed.isFinishing)
        }
    }
}
