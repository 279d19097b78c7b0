/*
 * Hosts the app's screens under one NavController that drives the toolbar, action bar and bottom
 * navigation, and serves as the MainView for a MainPresenter. Once the Firebase token arrives, it
 * registers the device and, if the session flag is set, checks or requests location permission. A
 * location fix goes to presenter.checkInStore, whose callbacks either open the wash screen or fall
 * back to the how-to-navigate sheet. When GPS is off, a dialog offers the system settings, and
 * onActivityResult retries the location request on return. The dialog field is shared state: while
 * it is set, the how-to-navigate sheet is held back.
 */
package com.app.carwashUS.main

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.app.base.BaseMvpActivity
import com.app.carwashUS.util.RedirectController
import com.app.util.extensions.setVisible
import com.circlek.R
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.messaging.FirebaseMessaging
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.screens.main.MainView
import com.zalnetia.core.utils.prefmanager.PreferencesManager
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.activity_main.*
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.getKoin

class MainActivity : BaseMvpActivity(), MainView, AppBarConfiguration.OnNavigateUpListener {
    @InjectPresenter
    lateinit var presenter: MainPresenter

    /**
     * Holds the GPS alert while it is shown. Both buttons and onResume clear it, and any non-null
     * value makes showHowToNavigateBottomSheetIfNeeded return early.
     */
    var dialog: AlertDialog? = null

    /**
     * Set to the wash item's id by showSectionName and null until the presenter first calls it.
     */
    var menuItemWash: Int? = null

    /**
     * Top image URLs of the coupons last delivered to showHowToNavigateBottomSheet, filled before
     * navigating to howToNavigateFragment.
     */
    var instructionUris: List<String?>? = null

    /**
     * appBarConfig treats these as top-level, so the toolbar shows no Up arrow on them.
     */
    private val topLevelDestinations = setOf(R.id.home, R.id.wash, R.id.shop, R.id.stores, R.id.more)

    /**
     * Resolved from Koin on first access, not at construction.
     */
    val preferencesManager: PreferencesManager by lazy {
        getKoin().get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        workWithIntent(intent)
        // Read once here; showHowToNavigateBottomSheetIfNeeded resets it after first use, so the
        // sheet is requested at most once per launch.
        shouldShowHowToNavigateBottomSheet = intent.extras?.getBoolean("shouldShowHowToNavigateBottomSheet") ?: false

        toolbar.also { setSupportActionBar(it) }
        val navController = findNavController(R.id.nav_host_fragment)
        toolbar.setupWithNavController(navController, appBarConfig)
        setupActionBarWithNavController(navController, appBarConfig)
        bnv_nav_view.setupWithNavController(navController)
        navController.apply {
            // An empty reselect listener keeps a tap on the already selected tab from navigating
            // again.
            bnv_nav_view.setOnNavigationItemReselectedListener { }
            addOnDestinationChangedListener { _, destination, _ ->
                supportActionBar?.let {
                    // Every destination change drops all progress tags and hides the overlay, so a
                    // spinner left by the previous screen does not carry over.
                    progressMap.clear()
                    showProgress(false)
                    // A destination with a null or empty label shows the logo instead of a title.
                    val isLogo = destination.label.isNullOrEmpty()
                    findViewById<ImageView>(R.id.toolbarLogo).setVisible(isLogo)
                    it.setDisplayShowTitleEnabled(!isLogo)
                }
            }
        }

        // The token is fetched asynchronously; registration and the location steps run only on
        // success.
        FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    presenter.registerDevice(token, "2.1.4")
                    preferencesManager.apply {
                        // setCurrentSession(false) runs after the permission step, so a later
                        // token callback skips it until the flag is set again.
                        if (isCurrentSession()) {
                            if (ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                getCurrentLocation()
                            } else {
                                // The answer comes back through onRequestPermissionsResult under
                                // LOCATION_REQUEST_CODE.
                                ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_CODE)
                            }
                            setCurrentSession(false)
                        }
                    }
                }
    }

    private fun workWithIntent(intent: Intent?) {
        val data = intent?.data
        if (data != null) {
            val deepLink: String = data.toString()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        workWithIntent(intent)
    }

    /**
     * Stored in the private "circleK" preferences; apply writes asynchronously, so a read right
     * after still sees the in-memory values.
     */
    override fun showUserId(userId: String) {
        val sharedPreferences: SharedPreferences = getSharedPreferences("circleK", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("userId", userId)
        editor.putBoolean("IsLoggedIn", true)
        editor.apply()
    }

    /**
     * Titles come from AppStrings, and the wash item's id is kept in menuItemWash.
     */
    override fun showSectionName(sectionName: LiveData<List<Section>>) {
        val menu = bnv_nav_view.menu

        menu.findItem(R.id.home).title = AppStrings.circlekSectionFirst
        menuItemWash = menu.findItem(R.id.wash).apply {
            title = AppStrings.circlekSectionSecond
        }.itemId
        menu.findItem(R.id.shop).title = AppStrings.circlekSectionThird
        menu.findItem(R.id.stores).title = AppStrings.circlekSectionFourth
        menu.findItem(R.id.more).apply {
            title = AppStrings.circlekSectionMore
        }.itemId
    }

    override fun onSupportNavigateUp(): Boolean {
        // The fallback listener in appBarConfig returns false, so Up on a top-level destination
        // reports not handled.
        return NavigationUI.navigateUp(findNavController(R.id.nav_host_fragment), appBarConfig)
    }

    override fun onBackPressed() {
        val navController = findNavController(R.id.nav_host_fragment)
        val navDestination = navController.currentDestination
        super.onBackPressed()
    }

    /**
     * A menu item whose id matches a graph destination navigates there; any other item goes to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return item.onNavDestinationSelected(navController) || super.onOptionsItemSelected(item)
    }

    /**
     * Coming back, for example from the location settings screen, dismisses a leftover GPS dialog
     * and clears the field so the sheet is no longer blocked.
     */
    override fun onResume() {
        super.onResume()
        dialog?.dismiss()
        dialog = null
    }

    /**
     * The permission checks sit at the call sites in onCreate and onRequestPermissionsResult, so
     * the lint check is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private fun getCurrentLocation() {
        // High accuracy only; no interval is set on the request here.
        val locationRequest = LocationRequest()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        fusedLocationClient
            .requestLocationUpdates(locationRequest, object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    // A null result is skipped, and updates keep running until a non-null one
                    // arrives.
                    if (locationResult != null) {
                        // In the first callback, auto-redirect opens the wash screen with
                        // isAutoRedirectArg=true, and otherwise the sheet is shown. The second
                        // callback turns auto-redirect off for later fixes, then shows the sheet.
                        presenter.checkInStore(locationResult.lastLocation, {
                            if (RedirectController.isAutoRedirectToWashAvailable) {
                                val bundle = Bundle()
                                bundle.putBoolean(
                                    "isAutoRedirectArg",
                                    true
                                )
                                findNavController(
                                    R.id.nav_host_fragment
                                ).navigate(
                                    R.id.wash,
                                    bundle
                                )
                            } else {
                                showHowToNavigateBottomSheetIfNeeded()
                            }
                        }, {
                            RedirectController.isAutoRedirectToWashAvailable =
                                false
                            showHowToNavigateBottomSheetIfNeeded()
                        })
                        // a single location is enough to check the store
                        fusedLocationClient.removeLocationUpdates(
                            this
                        )
                    }
                }
            }, null)
    }

    /**
     * Built on first use in onCreate. The fallback listener returning false means Up with nothing
     * to pop is not handled further.
     */
    private val appBarConfig: AppBarConfiguration by lazy {
        AppBarConfiguration(HashSet<Int>().also {
            it.addAll(topLevelDestinations)
        }, fallbackOnNavigateUpListener = { false })
    }

    /**
     * A caller sets this before requesting permission with BLUETOOTH_REQUEST_CODE. It is invoked
     * once with the grant result and then cleared, so a stale callback never fires twice.
     */
    var bluetoothPermissionCallback: ((Boolean) -> (Unit))? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            LOCATION_REQUEST_CODE -> {
                // An empty grantResults array, as when the request is interrupted, counts as
                // denial and leads to the sheet.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (onCheckIfGpsProviderEnabled()) {
                        getCurrentLocation()
                    } else {
                        showEnableGpsAlertDialog()
                    }
                } else {
                    showHowToNavigateBottomSheetIfNeeded()
                }
            }
            BLUETOOTH_REQUEST_CODE -> {
                bluetoothPermissionCallback?.invoke(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                bluetoothPermissionCallback = null
            }
        }
    }

    /**
     * Returns false when the service is missing or the provider query throws, which sends callers
     * down the GPS-off path.
     */
    fun onCheckIfGpsProviderEnabled(): Boolean {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager?
        return try {
            locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * reaction runs only from the Cancel button, after the location or sheet handling there.
     */
    fun showEnableGpsAlertDialog(reaction: (() -> Unit)? = null) {
        AlertDialog.Builder(this, R.style.DefaultAlertDialogStyle).apply {
            setMessage(AppStrings.enableGPSMessage)
            setPositiveButton(AppStrings.ok, DialogInterface.OnClickListener { dialog, which ->
                RedirectController.isHomeFragmentStopIgnore = true
                dialog.dismiss()
                this@MainActivity.dialog = null
                // On return, onActivityResult matches ENABLE_GPS_REQUEST_CODE and requests
                // location only if GPS is now on.
                startActivityForResult(
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                        ENABLE_GPS_REQUEST_CODE)
            })
            setNegativeButton(AppStrings.cancel, DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                this@MainActivity.dialog = null
                // Example: with GPS on, the user on home and auto-redirect allowed, a location is
                // requested. On the wash screen or with auto-redirect off, the sheet is shown
                // instead, and the sheet also appears when GPS is still off.
                if (onCheckIfGpsProviderEnabled()) {
                    val navController = findNavController(R.id.nav_host_fragment)
                    val navDestination = navController.currentDestination
                    if (navDestination?.id != R.id.wash && RedirectController.isAutoRedirectToWashAvailable) {
                        if (onCheckIfGpsProviderEnabled()) {
                            getCurrentLocation()
                        }
                    } else {
                        showHowToNavigateBottomSheetIfNeeded()
                    }
                } else {
                    showHowToNavigateBottomSheetIfNeeded()
                }
                reaction?.invoke()
            })
            // The user cannot dismiss the dialog by tapping outside it, so a button always runs
            // and clears the dialog field.
            setCancelable(false)
            // Keeping the dialog in the field makes showHowToNavigateBottomSheetIfNeeded return
            // early until a button or onResume clears it.
            dialog = create()
            dialog?.show()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ENABLE_GPS_REQUEST_CODE) {
            if (onCheckIfGpsProviderEnabled()) {
                getCurrentLocation()
            }
        }
    }

    /**
     * The overlay stays visible while any tag is true. Example: true for "a", true for "b", then
     * false for "a" keeps it shown, and false for "b" hides it. A null tag is its own key.
     */
    override fun showProgress(show: Boolean, tag: String?) {
        progressMap[tag] = show
        val keysWithTrue = progressMap.entries.any { it.value }
        findViewById<FrameLayout>(R.id.progressBar)?.setVisible(keysWithTrue)

        // consumes clicks while the progress overlay is shown
        progressBar?.setOnClickListener { }
    }

    fun setToolbarLogo(isToolbarLogo: Boolean) {
        toolbarLogo?.setVisible(isToolbarLogo)
        supportActionBar?.setDisplayShowTitleEnabled(!isToolbarLogo)
    }

    /**
     * Empty emissions keep the observer and navigate nowhere. The first non-empty list removes the
     * observers and navigates, so the sheet opens once per call.
     */
    override fun showHowToNavigateBottomSheet(coupons: LiveData<List<Coupon>>) {
        coupons.observe(this) {
            if (it.isNotEmpty()) {
                coupons.removeObservers(this)
            }
            instructionUris = it.map { coupon -> coupon.topImageUrl }
            if (instructionUris.isNullOrEmpty().not()) {
                findNavController(R.id.nav_host_fragment).navigate(R.id.howToNavigateFragment)
            }
        }
    }

    /**
     * GONE rather than INVISIBLE, so the content takes the freed space.
     */
    fun showBottomNavigation(isShowNavigationBottom: Boolean) {
        bnv_nav_view?.visibility = if (isShowNavigationBottom) View.VISIBLE else View.GONE
    }

    private var shouldShowHowToNavigateBottomSheet: Boolean = false

    /**
     * The flag is cleared before asking the presenter, so repeated calls after the first do
     * nothing.
     */
    override fun showHowToNavigateBottomSheetIfNeeded() {
        if (dialog != null) {
            return
        }

        if (shouldShowHowToNavigateBottomSheet) {
            shouldShowHowToNavigateBottomSheet = false
            presenter.showHowToNavigateBottomSheet()
        }
    }

    /**
     * Progress flags keyed by tag, including null. Destination changes clear the map, and
     * showProgress shows the overlay when any value is true.
     */
    private val progressMap = HashMap<String?, Boolean>()

    companion object {
        /**
         * Removes the notifications this app posted that are still shown.
         */
        fun clearOldNotifications(context: Context?) {
            (context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
        }

        // These codes route results in onRequestPermissionsResult and onActivityResult to the
        // matching branch.
        private const val ENABLE_GPS_REQUEST_CODE = 12
        private const val BLUETOOTH_REQUEST_CODE = 232
        private const val LOCATION_REQUEST_CODE = 2025
    }
}
