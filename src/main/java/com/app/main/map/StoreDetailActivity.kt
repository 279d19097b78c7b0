/*
 * Shows one store's details: the name and metadata icons come from the launching intent, and the
 * remaining fields are filled by bindStore from a Store object. onCreate connects a
 * GoogleApiClient. onConnected then either asks for fine location permission or calls
 * getCurrentLocation, whose callbacks go through setLastLocation; that method keeps any non-null
 * fix and passes storeId to the presenter. A failed connection or a denied permission skips
 * location and hands storeId over directly. When a location is known, bindStore fetches a driving
 * route on a background thread and posts the distance and time back to the UI thread.
 */
package com.app.main.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import java.io.IOException
import com.google.maps.model.TravelMode
import com.google.maps.model.DirectionsResult
import com.google.maps.errors.ApiException
import com.google.maps.DirectionsApi
import com.google.gson.Gson
import com.google.android.gms.maps.model.LatLng
import com.app.util.StoreUtils
import com.app.profile.StoreDirectionClickListener
import android.widget.LinearLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.app.main.HomeFragmentObserver

import com.app.base.BaseMvpActivity
import com.app.util.getBestKnownLocation
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.circlek.BuildConfig
import com.circlek.R
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.StoreMetadata
import com.zalnetia.core.screens.store.StorePresenter
import com.zalnetia.core.screens.store.StoreView
import com.zalnetia.translation.AppStrings

import kotlinx.android.synthetic.main.activity_store_detail.*
import kotlinx.android.synthetic.main.item_store_metadata.view.*

import moxy.presenter.InjectPresenter

import org.json.JSONException

/**
 * Implements ConnectionCallbacks so that the client built in onCreate reports its connection to
 * this activity.
 */
open class StoreDetailActivity : BaseMvpActivity(), StoreView, GoogleApiClient.ConnectionCallbacks {
    companion object {
        /**
         * Ties the permission prompt in onConnected to its answer in onRequestPermissionsResult;
         * results with any other code are passed to super and otherwise ignored.
         */
        private const val REQUEST_LOCATION_PERMISSION = 2025
    }
    @InjectPresenter
    lateinit var presenter: StorePresenter
    /**
     * Set from the intent in onCreate, and 0 when the extra is missing. setLastLocation and
     * onRequestPermissionsResult force-unwrap it, so neither may run before onCreate.
     */
    var storeId: Long? = null
    /**
     * Written only by setLastLocation, which never replaces it with null; bindStore reads it to
     * decide whether to request a route.
     */
    var lastKnownLocation: Location? = null
    /**
     * Built and connected in onCreate, then released and set to null in onDestroy.
     */
    private var googleApiClient: GoogleApiClient? = null
    override fun showStore(store: LiveData<Store>) {
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        store.observe(this, HomeFragmentObserver(this))
    }

    override fun showStores(stores: LiveData<List<Store>>) {
    }

    /**
     * Fills the screen with the store: state, address, phone, opening hours, and the driving time
     * and distance from the last known location.
     */
    fun bindStore(store2: Store?) {
        // A null store leaves the screen unchanged, including the progress bar that onCreate
        // showed.
        if (store2 != null) {
            findViewById<TextView>(R.id.openStatus).text = StoreUtils.getOpenStatus(store2)
            findViewById<TextView>(R.id.storeAddress).text = store2.address
            findViewById<TextView>(R.id.callValue).text = store2.phone
            val textView = findViewById<TextView>(R.id.callValue)
            val phone = store2.phone
            // The phone text is set first, and the row is then hidden if the number is null or
            // empty.
            textView.visibility = if (!phone.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Opening hours come as a JSON list, one entry per weekday starting with Monday
            Gson().fromJson(store2.openingHours, ArrayList::class.java)?.forEachIndexed { i, obj2 ->
                val str2 = obj2 as String?
                when (i) {
                    // Entries are read by position and any beyond index 6 are ignored. A
                    // non-string element fails the cast and throws. A null opening-hours string
                    // makes Gson return null, so no day is bound.
                    0 -> bindTime(findViewById(R.id.mondayName), findViewById(R.id.mondayValue), str2)
                    1 -> bindTime(findViewById(R.id.tuesdayName), findViewById(R.id.tuesdayValue), str2)
                    2 -> bindTime(findViewById(R.id.wednesdayName), findViewById(R.id.wednesdayValue), str2)
                    3 -> bindTime(findViewById(R.id.thursdayName), findViewById(R.id.thursdayValue), str2)
                    4 -> bindTime(findViewById(R.id.fridayName), findViewById(R.id.fridayValue), str2)
                    5 -> bindTime(findViewById(R.id.saturdayName), findViewById(R.id.saturdayValue), str2)
                    6 -> bindTime(findViewById(R.id.sundayName), findViewById(R.id.sundayValue), str2)
                }
            }
            if (lastKnownLocation != null) {
                // Both coordinates are force-unwrapped, so a store without latitude or longitude
                // throws here.
                val storeLocation = LatLng(store2.latitude!!.toDouble(), store2.longitude!!.toDouble())
                val build = com.app.carwashUS.util.geoApiContext(getString(R.string.google_maps_key))
                // The Directions call blocks on await, so it runs on its own thread, one thread
                // per bindStore call with a known location.
                Thread {
                // API, interruption and IO failures all become null, which hides distance
                // and time below. Any other exception propagates out of this thread.
                val results: DirectionsResult? = try {
                    DirectionsApi.newRequest(build).mode(TravelMode.DRIVING)
                        .origin(com.google.maps.model.LatLng(lastKnownLocation?.latitude!!, lastKnownLocation?.longitude!!))
                        .destination(com.google.maps.model.LatLng(storeLocation.latitude, storeLocation.longitude))
                        .await()
                } catch (e: ApiException) {
                    e.printStackTrace()
                    null
                } catch (e2: InterruptedException) {
                    e2.printStackTrace()
                    null
                } catch (e3: IOException) {
                    e3.printStackTrace()
                    null
                }
                // Only the first route counts; a null result or an empty route list gives null
                // here.
                val directionsRoute = if (results != null && results.routes.isNotEmpty()) results.routes[0] else null
                // Views may only be touched on the UI thread, so the result is posted back before
                // any of them change.
                runOnUiThread {
                val unit = if (directionsRoute == null) null else {
                    // Distance and time are summed over every leg. For example, legs of 1200 m and
                    // 90 s plus 800 m and 60 s give 2000 m and 150 s before formatting.
                    var duration = 0L
                    var distance = 0L
                    for (leg in directionsRoute.legs) {
                        distance += leg.distance.inMeters
                        duration += leg.duration.inSeconds
                    }
                    findViewById<TextView>(R.id.directionTime).text = "(" + StoreUtils.getTime(duration) + ")"
                    findViewById<TextView>(R.id.directionTime).visibility = View.VISIBLE
                    // Distance units depend on the app flavor
                    findViewById<TextView>(R.id.distance).text = when (BuildConfig.FLAVOR) {
                        "northberry", "fuelco" -> StoreUtils.getDistanceKmOrMiles(distance)
                        else -> StoreUtils.getDistance(distance)
                    }
                    findViewById<TextView>(R.id.distance).visibility = View.VISIBLE
                    // The non-null Unit marks that a route was shown, so the check below hides the
                    // fields only when there was no route.
                    Unit
                }
                if (unit == null) {
                    findViewById<TextView>(R.id.distance).visibility = View.GONE
                    findViewById<TextView>(R.id.directionTime).visibility = View.GONE
                }
                }
                }.start()
            } else {
                // Without a location no request is made, and both route fields stay hidden.
                findViewById<TextView>(R.id.distance).visibility = View.GONE
                findViewById<TextView>(R.id.directionTime).visibility = View.GONE
            }
            // This listener dials the store's phone number.
            findViewById<LinearLayout>(R.id.callLayout).setOnClickListener(StoreDetailActivityExternalSyntheticLambda0(this, store2))
            findViewById<LinearLayout>(R.id.directionLayout).setOnClickListener(StoreDirectionClickListener(this, store2))
            // Progress is hidden only after a non-null store has been bound.
            showProgress(false)
        }
    }

    /**
     * Called once per opening-hours entry from bindStore. It makes both the name and the value
     * visible, so days absent from a short list keep whatever visibility the layout gives them.
     */
    fun bindTime(layout: TextView, text: TextView, time: String?) {
        layout.visibility = View.VISIBLE
        text.visibility = View.VISIBLE
        if (time == null) {
            // Only these flavors label a missing schedule as closed all day
            text.text = if (BuildConfig.FLAVOR == "jordbarpikene" || BuildConfig.FLAVOR == "maxol") {
                AppStrings.storeClosedAllDay
            } else {
                AppStrings.storeStateMaintenance
            }
        } else {
            // Only the exact string 0:00-23:59 maps to the 24-hour label; any other value, such as
            // 0:00-24:00, is shown as given.
            text.text = if (time == "0:00-23:59") AppStrings.storeState24 else time
        }
    }

    /**
     * Reached from both location callbacks and on connection failure, so the presenter can be
     * asked for the store more than once. A null location keeps the previous fix.
     */
    private fun setLastLocation(location: Location?) {
        if (location !== null) {
            lastKnownLocation = location
        }
        presenter.showStore(storeId!!)
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        // This lookup starts before the permission check below, which guards only the fused update
        // request.
        getBestKnownLocation(this) {
            setLastLocation(it)
        }

        val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val api = LocationServices.API
        val fusedLocationProviderClient = FusedLocationProviderClient(this)

        // Either fine or coarse permission is enough for the update request. With neither, only
        // the lookup above has been started.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // A null looper delivers the callback on the calling thread's looper.
        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    if (locationResult == null) return
                    setLastLocation(locationResult.lastLocation)
                    // Updates are removed after the first non-null result, so this acts as a
                    // single fix.
                    fusedLocationProviderClient.removeLocationUpdates(this)
                }
            },
            null
        )
    }

    override fun onConnected(p0: Bundle?) {
        // Only fine permission is checked here, so an app holding just coarse access still shows
        // the prompt.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                REQUEST_LOCATION_PERMISSION
            )
        } else {
            getCurrentLocation()
        }
    }

    override fun onConnectionSuspended(p0: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_detail)
        // Progress stays visible until bindStore completes with a store.
        showProgress(true)
        if (intent != null) {
            storeName.text = intent.getStringExtra("storeName")

            storeId = intent.getLongExtra("storeId", 0L)
            val metadata = intent.getStringExtra("storeMetadata")
            // Rows are cleared before parsing. When the extra is missing, the layout's visibility
            // is left as it is.
            metadataLayout.removeAllViews()
            if (metadata !== null) {
                val list = ArrayList<StoreMetadata>()
                try {
                    // Metadata is a semicolon-separated list of key:value pairs, split at the
                    // first colon and trimmed. For example, "wifi: yes;atm;a:b:c" gives (wifi,
                    // yes) and (a, b:c), and atm is skipped because it has no colon.
                    for (sp in metadata.split(";")) {
                        if (!sp.contains(":")) continue
                        val key = sp.substring(0, sp.indexOf(":"))
                        val value = sp.substring(sp.indexOf(":") + 1)
                        list.add(StoreMetadata(key.trim(), value.trim()))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                list.map {
                    val view =
                        LayoutInflater.from(this).inflate(R.layout.item_store_metadata, null)

                    // The icon is looked up by the pair's value, not its key, and the icon view is
                    // shown only when that lookup returns a non-empty string.
                    Glide.with(this).load(AppStrings.getStoreIcon(it.value))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(view.icon)
                    view.icon.setVisible(AppStrings.getStoreIcon(it.value).isNotEmpty())
                    view as View
                }.forEach {
                    metadataLayout.addView(it)
                }

                // The section is shown only if at least one pair was parsed.
                metadataLayout.setVisible(list.isNotEmpty())
            }
        }

        setSupportActionBar(toolbar)
        supportActionBar?.title = AppStrings.storeDetails
        setListeners(toolbar)
        // A failed connection skips location and loads the store with storeId alone.
        googleApiClient = GoogleApiClient.Builder(this).apply {
            addConnectionCallbacks(this@StoreDetailActivity)
            addOnConnectionFailedListener { setLastLocation(null) }
            addApi(LocationServices.API)
        }.build()
        googleApiClient?.connect()

        mondayName.text = AppStrings.mondayName
        tuesdayName.text = AppStrings.tuesdayName
        wednesdayName.text = AppStrings.wednesdayName
        thursdayName.text = AppStrings.thursdayName
        fridayName.text = AppStrings.fridayName
        saturdayName.text = AppStrings.saturdayName
        sundayName.text = AppStrings.sundayName

        workTitle.text = AppStrings.storeOpeningLabel
        directionTitle.text = AppStrings.directionLabel
        callTitle.text = AppStrings.buttonCall
    }

    override fun onDestroy() {
        // Callbacks are unregistered before disconnecting so that no later connection event
        // reaches this activity.
        googleApiClient?.unregisterConnectionCallbacks(this)
        googleApiClient?.disconnect()
        googleApiClient = null
        super.onDestroy()
    }

    override fun showProgress(show: Boolean, message: String?) {
        // The message is ignored. The empty click listener lets the progress bar consume taps, so
        // the views beneath it cannot be clicked while it shows.
        progressBar.setVisible(show)
        progressBar.setOnClickListener { }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Only the first result is read because one permission was requested. An empty array,
            // as after a cancelled prompt, counts as a denial and loads the store without a
            // location.
            if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                getCurrentLocation()
            } else {
                presenter.showStore(storeId!!)
            }
        }
    }
}
