package com.app.main.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.app.base.BaseMvpActivity
import com.app.util.getBestKnownLocation
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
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
 * Store screen. Store data is requested from the presenter only after a location attempt ends,
 * whether or not a location was found.
 */
open class StoreDetailActivity : BaseMvpActivity(), StoreView, GoogleApiClient.ConnectionCallbacks {
    companion object {
        private const val REQUEST_LOCATION_PERMISSION = 2025
    }
    @InjectPresenter
    lateinit var presenter: StorePresenter
    var storeId: Long? = null
    var lastKnownLocation: Location? = null
    override fun showStore(store: LiveData<Store>) {
        store.observe(this, Observer {})
    }

    override fun showStores(stores: LiveData<List<Store>>) {
    }

    /**
     * Shows both views on every call. A null time gets a status text. "0:00-23:59" becomes the
     * 24-hour label, and any other range is shown as given.
     */
    fun bindTime(layout: TextView, text: TextView, time: String?) {
        layout.visibility = View.VISIBLE
        text.visibility = View.VISIBLE
        if (time == null) {
            // Only these flavors label a missing schedule as closed all day
            text.text = if ("carwashUS" == "jordbarpikene" || "carwashUS" == "maxol") {
                AppStrings.storeClosedAllDay
            } else {
                AppStrings.storeStateMaintenance
            }
        } else {
            text.text = if (time == "0:00-23:59") AppStrings.storeState24 else time
        }
    }

    /**
     * A null location keeps the previous value, but the store is still requested, so a failed fix
     * never blocks loading. storeId must already be set from the intent.
     */
    private fun setLastLocation(location: Location?) {
        if (location !== null) {
            lastKnownLocation = location
        }
        presenter.showStore(storeId!!)
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        // If getBestKnownLocation calls back, the store is requested for that location and again
        // on the first fresh fix.
        this.getBestKnownLocation {
            setLastLocation(it)
        }

        val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        val api = LocationServices.API
        val fusedLocationProviderClient = FusedLocationProviderClient(this)

        // Either permission is enough to request updates. With neither, this returns and makes no
        // further store request.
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

        fusedLocationProviderClient.requestLocationUpdates(
            locationRequest,
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    if (locationResult == null) return
                    setLastLocation(locationResult.lastLocation)
                    // Removing the callback after the first non-null result makes the updates
                    // one-shot, so high-accuracy tracking does not run for the life of the screen.
                    fusedLocationProviderClient.removeLocationUpdates(this)
                }
            },
            null
        )
    }

    /**
     * Only fine location is checked and requested here. The user's answer arrives in
     * onRequestPermissionsResult.
     */
    override fun onConnected(p0: Bundle?) {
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
        showProgress(true)
        if (intent != null) {
            storeName.text = intent.getStringExtra("storeName")

            // A missing extra gives 0, not null.
            storeId = intent.getLongExtra("storeId", 0L)
            val metadata = intent.getStringExtra("storeMetadata")
            metadataLayout.removeAllViews()
            if (metadata !== null) {
                val list = ArrayList<StoreMetadata>()
                try {
                    // Entries are separated by ";" and each is "key:value", both trimmed. For
                    // example, "wash: yes;shop:no" gives (wash, yes) and (shop, no). Cutting at
                    // the first ":" keeps later colons in the value, so "hours:6:00" gives (hours,
                    // 6:00).
                    for (sp in metadata.split(";")) {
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

                    Glide.with(this).load(AppStrings.getStoreIcon(it.value))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(view.icon)
                    // The icon is hidden when getStoreIcon returns an empty string for the value.
                    view.icon.setVisible(AppStrings.getStoreIcon(it.value).isNotEmpty())
                    view as View
                }.forEach {
                    metadataLayout.addView(it)
                }

                // The container stays hidden when nothing was parsed.
                metadataLayout.setVisible(list.isNotEmpty())
            }
        }

        setSupportActionBar(toolbar)
        supportActionBar?.title = AppStrings.storeDetails
        toolbar.setListeners()
        // The location flow starts from onConnected, once the client connects.
        GoogleApiClient.Builder(this).apply {
            addConnectionCallbacks(this@StoreDetailActivity)
            addApi(LocationServices.API)
        }.build().connect()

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

    override fun showProgress(show: Boolean, message: String?) {
        progressBar.setVisible(show)
        // The empty listener makes the progress view consume taps, so the views beneath cannot be
        // pressed while loading.
        progressBar.setOnClickListener { }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for other request codes go only to super.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty result, as when the request is interrupted, counts as a denial. The store
            // then loads without a location.
            if (grantResults.isNotEmpty() && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                getCurrentLocation()
            } else {
                presenter.showStore(storeId!!)
            }
        }
    }
}
