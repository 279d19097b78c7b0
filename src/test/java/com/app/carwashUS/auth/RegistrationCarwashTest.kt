package com.app.carwashUS.auth

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.location.LocationManager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.app.AppDriver
import com.app.SplashScreenActivity
import com.app.auth.registration.RegistrationActivity
import com.app.carwashUS.main.CarwashMain
import com.app.carwashUS.main.MainActivity
import com.circlek.R
import com.hbb20.CCPCountry
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Backend
import testing.Finger

/**
 * carwashUS start of a new user: launcher → registration (store, phone) → terms → PIN (a wrong one
 * first) → consents → main; the next start passes the splash's consent check; after a logout the
 * store picker still lists the stores.
 */
@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegistrationCarwashTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun carwashStart() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(CarwashMain.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    private fun launch(): SplashScreenActivity =
        AppDriver.start(SplashScreenActivity::class.java, AppDriver.launcher()).also { AppDriver.settle() }

    private fun shown(activity: RegistrationActivity) = AppDriver.shownFragment(activity)!!.requireView()

    /** Picks the first store of the picker and types the phone; the registration screen's view. */
    private fun storeAndPhone(activity: RegistrationActivity, phone: String): View {
        Finger.tap(shown(activity).findViewById(R.id.registrationSelectStoreLayout))
        AppDriver.settle()
        val stores = shown(activity).findViewById<RecyclerView>(R.id.registrationStoreRecyclerView)
        Finger.tap(stores.findViewHolderForAdapterPosition(0)!!.itemView)
        AppDriver.settle()
        return shown(activity).also { it.findViewById<EditText>(R.id.phoneNumber).setText(phone) }
    }

    /** Store, phone, register, terms accepted: the PIN the server sent. */
    private fun pinSent(activity: RegistrationActivity, phone: String): String {
        val view = storeAndPhone(activity, phone)
        val code = (view.findViewById<Spinner>(R.id.countryCodes).selectedItem as CCPCountry).phoneCode
        Finger.tap(view.findViewById(R.id.registerUserButton))
        AppDriver.settle()
        Finger.tap(shown(activity).findViewById(R.id.accept))
        AppDriver.settle()
        return Backend.start().lastPin(code + phone)!!
    }

    @Test
    fun newUserRegistersFromTheLauncherAndTheNextStartPassesTheConsentCheck() {
        Backend.start() // before the app reads its base URL
        val activity = AppDriver.follow(launch()) as RegistrationActivity
        AppDriver.settle()

        val pin = pinSent(activity, "5550123")

        // a wrong PIN's alert closed with Back; the next wrong PIN alerts again
        shown(activity).findViewById<EditText>(R.id.password).setText("%04d".format((pin.toInt() + 1) % 10000))
        Finger.tap(shown(activity).findViewById(R.id.sendPinButton))
        AppDriver.settle()
        val alert = ShadowDialog.getLatestDialog()
        alert.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        alert.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        AppDriver.settle(300)
        assertFalse(alert.isShowing)
        Finger.tap(shown(activity).findViewById(R.id.sendPinButton))
        AppDriver.settle()
        assertEquals(AppStrings.apiErrorMessage("34"), AppDriver.closeAlert())
        shown(activity).findViewById<EditText>(R.id.password).setText(pin)
        Finger.tap(shown(activity).findViewById(R.id.sendPinButton))
        AppDriver.settle()

        // the consents' Done shows on the white toolbar: its icon has pixels that aren't white
        val done = activity.findViewById<View>(R.id.done)
        val icon = Bitmap.createBitmap(done.width, done.height, Bitmap.Config.ARGB_8888).also { done.draw(Canvas(it)) }
        assertTrue((0 until icon.width * icon.height).map { icon.getPixel(it % icon.width, it / icon.width) }
            .any { Color.alpha(it) > 128 && Color.red(it) + Color.green(it) + Color.blue(it) < 600 })
        Finger.tap(done)
        AppDriver.settle()
        val main = AppDriver.follow(activity)!!
        assertEquals(AppDriver.mainActivity, main.javaClass.name)
        assertTrue(main.intent.getBooleanExtra("shouldShowHowToNavigateBottomSheet", false))
        assertTrue(activity.isFinishing)
        AppDriver.settle()
        // a fix far from every store: the how-to-navigate sheet the registration asked for
        CarwashMain.fixAt(40.0, -100.0)
        assertEquals(R.id.howToNavigateFragment, main.findNavController(R.id.nav_host_fragment).currentDestination?.id)
        assertTrue((main as MainActivity).instructionUris!!.isNotEmpty())

        // the main screen stored the sign-in, which the next start's consent check reads
        assertTrue(app.getSharedPreferences("circleK", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false))
        assertEquals(AppDriver.mainActivity, AppDriver.follow(launch())!!.javaClass.name)
    }

    @Test
    fun aUserWhoLogsOutCanRegisterAgainAtOnce() {
        Backend.signIn("15550100143")
        val main = AppDriver.follow(launch())!!
        AppDriver.settle()
        Finger.tap(main.findViewById(R.id.more))
        AppDriver.settle()
        Finger.tap(AppDriver.shownFragment(main)!!.requireView().findViewById(R.id.itemMyPage))
        AppDriver.settle()
        val page = AppDriver.follow(main)!!
        AppDriver.settle()
        // log out is the page's last row: scrolled up into sight first
        val logout = AppDriver.shownFragment(page)!!.requireView().findViewById<View>(R.id.cpvProfileLogOut)
        page.findViewById<ScrollView>(R.id.mainContainer).scrollTo(0, logout.bottom)
        Finger.tap(logout)
        Finger.tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        AppDriver.settle()

        val registration = AppDriver.follow(page) as RegistrationActivity
        AppDriver.settle()
        assertTrue(storeAndPhone(registration, "5550144").findViewById<View>(R.id.registerUserButton).isEnabled)
    }

    @Test
    fun aUserTheServerForgotRegistersAgainAndTheHomeRefreshes() {
        val server = Backend.start()
        val forgotten = Backend.signIn("15550100147")
        val main = AppDriver.follow(launch())!!
        AppDriver.settle()
        // the server forgot the user: the wash tab's renewal check hears error 8 and opens registration
        server.state.users.remove(forgotten.userId)
        Finger.tap(main.findViewById(R.id.wash))
        AppDriver.settle()
        val registration = AppDriver.follow(main) as RegistrationActivity
        AppDriver.settle()

        val pin = pinSent(registration, "5550148")
        shown(registration).findViewById<EditText>(R.id.password).setText(pin)
        Finger.tap(shown(registration).findViewById(R.id.sendPinButton))
        AppDriver.settle()
        Finger.tap(registration.findViewById(R.id.done))
        AppDriver.settle()

        // the new main screen's home refreshes: the content loads and the progress ends
        val again = AppDriver.follow(registration)!!
        AppDriver.settle()
        Finger.tap(again.findViewById(R.id.refresh))
        AppDriver.settle()
        assertEquals(View.GONE, again.findViewById<View>(R.id.progressBar).visibility)
    }
}
