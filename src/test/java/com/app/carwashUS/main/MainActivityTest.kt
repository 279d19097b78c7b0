package com.app.carwashUS.main

import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import com.app.carwashUS.util.RedirectController
import com.circlek.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.zalnetia.core.utils.prefmanager.PreferencesManager
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class MainActivityTest {

    private fun newSession() = GlobalContext.get().get<PreferencesManager>().setCurrentSession(true)

    @Test
    fun aFixFarFromEveryStoreShowsTheHowToNavigateSheet() {
        CarwashMain.signIn()
        CarwashMain.grantLocation()
        newSession()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(CarwashMain.app, MainActivity::class.java).putExtra("shouldShowHowToNavigateBottomSheet", true))
            .setup().get()
        CarwashMain.settle()

        CarwashMain.fixAt(40.0, -100.0)
        assertEquals(false, RedirectController.isAutoRedirectToWashAvailable)
        assertEquals(R.id.howToNavigateFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertTrue(main.instructionUris!!.isNotEmpty())
    }

    @Test
    fun withGpsOffTheAlertLeadsToTheLocationSettings() {
        CarwashMain.signIn()
        CarwashMain.grantLocation()
        shadowOf(CarwashMain.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val main = CarwashMain.main()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(AppStrings.enableGPSMessage, dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        CarwashMain.settle(100)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun tabsAreTitledAndTheDeviceIsRegisteredWithItsPushToken() {
        val user = CarwashMain.signIn()
        val main = CarwashMain.main()

        val menu = main.findViewById<BottomNavigationView>(R.id.bnv_nav_view).menu
        assertEquals(
            listOf(AppStrings.circlekSectionFirst, AppStrings.circlekSectionSecond, AppStrings.circlekSectionThird,
                AppStrings.circlekSectionFourth, AppStrings.circlekSectionMore),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        // the push token went to the server with the app version
        val device = user.devices.values.single()
        assertEquals(FirebaseMessaging.getInstance().token.result, device.get("DeviceToken").asString)
        assertEquals("2.1.4", device.get("AppVersion").asString)
    }

    @Test
    fun aFixWithin200MetresOfAStoreOpensTheWashTabOncePerSession() {
        CarwashMain.signIn()
        CarwashMain.grantLocation()
        newSession()
        RedirectController.isAutoRedirectToWashAvailable = true
        val main = CarwashMain.main()

        // 100 m north of Elm Street Car Wash (32.7767, -96.797)
        CarwashMain.fixAt(32.7776, -96.797)
        assertEquals(R.id.wash, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        // the session's check-in is used up
        assertEquals(false, GlobalContext.get().get<PreferencesManager>().isCurrentSession())
    }
}
