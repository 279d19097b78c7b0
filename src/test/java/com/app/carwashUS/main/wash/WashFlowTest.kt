package com.app.carwashUS.main.wash

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.hardware.Camera
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppDriver
import com.app.carwashUS.main.CarwashMain
import com.app.carwashUS.main.MainActivity
import com.circlek.R
import com.zalnetia.translation.AppStrings
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region
import stub.beacon.BeaconInRange
import stub.camera.ScannerCamera
import stub.server.Subscription
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Backend
import testing.Finger
import java.util.concurrent.TimeUnit

/**
 * The wash tab from the coupon card's start button to the wash status sheet, against the
 * stand-in server: store 101 (QR and wash code, bay 1 free) and store 103 (its only bay out of
 * order) of its data.
 */
@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
// a phone's height: the plate sheet opens at its peek height, which shows all of it on a phone
@Config(qualifiers = "w411dp-h891dp")
class WashFlowTest {

    private val server = Backend.start()
    private val time = TestScheduler()
    private lateinit var activity: MainActivity
    private lateinit var fragment: WashFragment
    private lateinit var userId: String

    @Before
    fun setUp() {
        // the job status is polled every 10 s of Rx computation time
        RxJavaPlugins.setComputationSchedulerHandler { time }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER).forEach { shadowOf(locations).setProviderEnabled(it, true) }
        userId = Backend.signIn("+1555" + (1000000..9999999).random()).userId
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /** The app from the launcher, then the wash tab of the bottom navigation. */
    private fun openWash() {
        activity = CarwashMain.launch()
        Finger.tap(activity.findViewById(R.id.wash))
        AppDriver.settle()
        fragment = AppDriver.shownFragment(activity) as WashFragment
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun <T : View> sheet(id: Int): T = dialog().findViewById(id)

    /** The start button of the "Basic wash" card tapped, then the store's code held up to the scanner. */
    private fun startWashAt(latitude: Double, longitude: Double) {
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.vpCoupons)
        val position = fragment.couponAdapter.items.indexOfFirst { it.bottomText == "WASH-BASIC" }
        pager.setCurrentItem(position, false)
        AppDriver.settle(300)
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as CouponsViewHolder
        Finger.tap(holder.buttonStartWash)
        scan("STORE-CODE")
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis(); accuracy = 5f
        }
        val locations = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).simulateLocation(location)
        shadowOf(locations).simulateLocation(Location(location).apply { provider = LocationManager.NETWORK_PROVIDER })
        AppDriver.settle()
    }

    /** Runs the scanner the screen started, holds [code] up to its camera and hands its result back. */
    private fun scan(code: String) {
        val started = shadowOf(activity).nextStartedActivityForResult
        val scanner = AppDriver.start(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent)
        cameraShowing(scanner)
        ScannerCamera.holdUp(scanner, code)
        AppDriver.settle(500)
        shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        AppDriver.settle()
    }

    /** The plate sheet refuses an empty or over-long plate and saves a good one; the upsell is confirmed. */
    private fun plateAndOptions() {
        val plate = sheet<EditText>(R.id.etWashConfirmLicensePlate)
        val confirm = sheet<Button>(R.id.btnWashConfirmation)
        plate.setText("")
        assertFalse(confirm.isEnabled)
        plate.setText("ABCDEFGHIJKLMNO")
        assertFalse(confirm.isEnabled)
        plate.setText("KX 512")
        assertTrue(confirm.isEnabled)
        Finger.tap(confirm)
        AppDriver.settle(2500)
        // the app saves the plate without spaces
        assertEquals("KX512", server.state.users[userId]!!.plate?.get("PlateNumber")?.asString)

        // the upselling options: the upsell (last, preselected) is confirmed
        Finger.tap(sheet(R.id.btnCouponsOptionsConfirm))
        AppDriver.settle()
    }

    @Test
    fun washStartsAtTheNearestStoreAndEndsReady() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        openWash()
        startWashAt(32.7767, -96.797)
        assertEquals("Elm Street Car Wash", sheet<TextView>(R.id.tvWashConfirmStore).text.toString())
        plateAndOptions()

        // the store's beacon is heard close by: the instructions, then Ready sends the trigger
        BeaconInRange.range(activity, Region("radius-uuid", Identifier.parse(CouponsWashFragment.BEACON_UUID), null, null), -60)
        AppDriver.settle()
        Finger.tap(sheet(R.id.btnConfirm))
        AppDriver.settle()
        repeat(3) {
            time.advanceTimeBy(10, TimeUnit.SECONDS)
            AppDriver.settle()
        }

        assertEquals(AppStrings.washReady, sheet<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Elm Street Car Wash", sheet<TextView>(R.id.tvStoreNameBottom).text.toString())
        assertTrue(server.state.users[userId]!!.machineCodes.values.all { !it.get("UseDate").isJsonNull })

        // closing the sheet leaves no sheet over the tab
        Finger.tap(sheet(R.id.scanSuccessCloseImage))
        AppDriver.settle(300)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun washCodeStoreGivesACodeKeptOnTheTab() {
        openWash()
        startWashAt(32.7767, -96.797)
        plateAndOptions()

        // no beacon to hear: the store's scanner, where the wash-code button asks for a code
        val started = shadowOf(activity).nextStartedActivityForResult
        val scanner = AppDriver.start(CodeScannerActivity::class.java, started.intent)
        Finger.tap(scanner.findViewById(R.id.btnScannerWashCode))
        shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        AppDriver.settle()

        val code = server.state.users[userId]!!.machineCodes.keys.single()
        assertEquals(AppStrings.washCodeHeader, sheet<TextView>(R.id.tvTitle).text.toString())
        assertEquals(code, sheet<TextView>(R.id.tvWashCode).text.toString())
        Finger.tap(sheet(R.id.scanSuccessCloseImage))
        AppDriver.settle(300)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

        // the code stays on the tab for an hour, with the way to the wash history
        val label = fragment.requireView().findViewById<View>(R.id.washCodeView)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals(code, label.findViewById<TextView>(R.id.tvWashCode).text.toString())
        assertEquals("Elm Street Car Wash", label.findViewById<TextView>(R.id.tvStoreName).text.toString())
        Finger.tap(label.findViewById<Button>(R.id.btnViewWashCodeHistory))
        AppDriver.settle(300)
        assertEquals("com.app.carwashUS.main.receipts.ReceiptsActivity", shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aMachineCodeHeldUpToTheStoresScannerShowsTheInstructions() {
        openWash()
        startWashAt(32.7767, -96.797)
        plateAndOptions()

        // no beacon to hear: the store's scanner reads the machine's code and hands it back
        scan("MACHINE-BAY-3")
        assertEquals(AppStrings.instructionsHeader, sheet<TextView>(R.id.textViewReadyToWash).text.toString())
    }

    @Test
    fun storeOutOfServiceIsRefused() {
        openWash()
        startWashAt(32.7357, -97.1081)

        assertEquals(AppStrings.storeNotAvailable, sheet<TextView>(R.id.tvErrorTitle).text.toString())
        assertEquals(View.GONE, sheet<Button>(R.id.btnContactUs).visibility)
    }

    @Test
    fun failedRenewalOffersThePaymentUpdate() {
        val user = server.state.users[userId]!!
        user.paymentMethods += 7 to "Visa: 4242"
        server.state.subscriptions[900] = Subscription(900, userId, 1003, "Unlimited", false).apply { renewalState = "RenewingInProgress" }
        openWash()

        assertEquals(AppStrings.renewalFailedTitle, sheet<TextView>(R.id.tvSubscriptionFailedTitle).text.toString())
        assertEquals("Visa", sheet<View>(R.id.btnPaymentMethod).findViewById<TextView>(R.id.tvProviderName).text.toString())
        Finger.tap(sheet(R.id.btnUpdate))
        AppDriver.settle()

        val nav = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.webFragment, nav.currentDestination?.id)
        assertNotNull(nav.currentBackStackEntry?.arguments?.getString("url_id"))
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("isRenewalUpdateTask"))
    }
}
