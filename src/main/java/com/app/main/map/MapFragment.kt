/*
 * Shows stores as pins on a Google map, with a sliding panel giving details of the selected store.
 * Store lists arrive from the presenter as LiveData. Each non-empty emission redraws the pins,
 * falls back to the first store when none is selected, and fills the panel through selectStore.
 * Location comes first from the most accurate cached fix and then from one fused high-accuracy
 * update, and each new fix runs selectStore again so the distance line updates. The map callback,
 * the location callbacks and the panel listener share googleMap, selectedStore and
 * lastKnownLocation, and each of them checks googleMap for null because the map is delivered
 * asynchronously.
 */
package com.app.main.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.app.base.BaseMvpFragment
import com.app.main.MainActivity
import com.circlek.R
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.map.MapPresenter
import com.zalnetia.core.screens.map.MapView
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import moxy.presenter.InjectPresenter

/**
 * One instance serves as the presenter's view, the map's ready, marker-click and map-click
 * callback, and the location client's connection callback.
 */
class MapFragment : BaseMvpFragment(), MapView, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, GoogleApiClient.ConnectionCallbacks {

    override val layoutId: Int = R.layout.fragment_map
    override val menuRes: Int = R.menu.fragment_map

    @InjectPresenter
    lateinit var presenter: MapPresenter

    /**
     * Latest fix from getCurrentLocation; it stays null until the first fix, and while it is null
     * the distance line is empty.
     */
    var lastKnownLocation: Location? = null
    /**
     * Last non-empty store list; onMarkerClick looks up stores here by marker tag.
     */
    var stores: List<Store> = emptyList()
    /**
     * Both pins are built in onViewCreated, before any marker is added; selectedStorePin marks the
     * tapped marker.
     */
    var storePin: BitmapDescriptor? = null
    var selectedStorePin: BitmapDescriptor? = null
    var googleMap: GoogleMap? = null
    /**
     * The marker currently drawn with selectedStorePin, kept so the next marker tap or map click
     * can restore its normal pin.
     */
    var selectedMarker: Marker? = null
    /**
     * The store shown in the panel; it is kept across list emissions, so a refresh does not jump
     * back to the first store.
     */
    var selectedStore: Store? = null
    /**
     * Built for each view and released in onDestroyView.
     */
    private var googleApiClient: GoogleApiClient? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        storePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_store)
        selectedStorePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_store)

        (activity as MainActivity).setToolbarLogo(false)
        (activity as? AppCompatActivity)?.supportActionBar?.title = AppStrings.titleStoreSection

        // Tapping the store strip under the map opens the details panel fully.
        requireView().findViewById<FrameLayout>(R.id.mapContainer).setOnClickListener {
            requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                .panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }

        // ACTION_DIAL only opens the dialer with the panel's phone text filled in; it places no
        // call and needs no call permission.
        requireView().findViewById<LinearLayout>(R.id.phoneContainer).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_DIAL, Uri.fromParts(
                        "tel", requireView().findViewById<TextView>(
                            R.id.phone
                        ).text.toString(), null
                    )
                )
            )
        }

        // Tapping the dimmed area beside an open panel collapses it.
        requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).setFadeOnClickListener {
            requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState =
                SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
            .addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                // Slide progress is ignored; only the state the panel ends in matters.
                override fun onPanelSlide(panel: View?, slideOffset: Float) {

                }

                override fun onPanelStateChanged(
                    panel: View?,
                    previousState: SlidingUpPanelLayout.PanelState?,
                    newState: SlidingUpPanelLayout.PanelState?
                ) {
                    // Collapsing zooms out to level 5 around the current camera center; any other
                    // state zooms to level 17 on the selected store, so opening the panel focuses
                    // the map on that store.
                    if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        googleMap?.let {
                            it.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    it.cameraPosition?.target, 5f
                                )
                            )
                        }
                    } else {
                        // With no store selected there is nothing to focus on, and the camera
                        // stays where it is.
                        val store = selectedStore ?: return
                        googleMap?.let {
                            it.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        store.latitude?.toDouble()!!,
                                        store.longitude?.toDouble()!!
                                    ), 17f
                                )
                            )
                        }
                    }
                }

            })

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        // context!! requires the fragment to be attached, which holds during onViewCreated.
        googleApiClient = GoogleApiClient.Builder(context!!).addConnectionCallbacks(this).addApi(
            LocationServices.API
        ).build()
        // connect() is asynchronous; onConnected runs later and may find the map already set or
        // still null.
        googleApiClient?.connect()

        // If permission is already granted, location starts now; otherwise the answer arrives in
        // onRequestPermissionsResult under request code 2025, which starts location there.
        if (ContextCompat.checkSelfPermission(
                context!!, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getCurrentLocation()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2025)
        }
    }

    /**
     * Turns on the my-location layer once the client connects, provided the permission is held and
     * the map is ready; if the map is still null nothing happens here, and setLastLocation turns
     * the layer on later.
     */
    override fun onConnected(bundle: Bundle?) {
        if (ContextCompat.checkSelfPermission(
                context!!, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    fun getCurrentLocation() {
        val locationManager: LocationManager =
            activity?.applicationContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Among enabled providers, keeps the cached fix with the smallest accuracy radius, so a
        // network fix at 40 m loses to a GPS fix at 8 m. Providers with no cached fix are skipped,
        // and the loop stops as soon as the permission is missing.
        val providers: List<String> = locationManager.getProviders(true) ?: ArrayList()
        var bestLocation: Location? = null

        for (provider in providers) {
            if (ContextCompat.checkSelfPermission(
                    activity!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                break
            }

            val l: Location? = locationManager.getLastKnownLocation(provider)
            if (l == null) {
                continue
            }

            if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                bestLocation = l
            }
        }

        // Called even when no provider had a fix; setLastLocation ignores null, so the old
        // location and distance text stay as they were.
        setLastLocation(bestLocation)

        val request: LocationRequest = LocationRequest()
        // Asks for high-accuracy updates, but the callback removes itself after the first non-null
        // result, so at most one fresh fix is used.
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val client = FusedLocationProviderClient(context!!)
        client.requestLocationUpdates(
            request, object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    // A null result is skipped and leaves the request active until a real result
                    // arrives.
                    if (locationResult == null) {
                        return
                    }

                    setLastLocation(locationResult.lastLocation)

                    client.removeLocationUpdates(this)
                }
            }, null
        )
    }

    /**
     * The observer is tied to the view lifecycle, so emissions stop when the view is destroyed.
     */
    override fun showStores(stores: LiveData<List<Store>>) {
        stores.observe(
            viewLifecycleOwner
        ) { storeList ->
            if (storeList.isNotEmpty()) {
                this.stores = storeList
                // A previous selection survives new emissions; only when nothing is selected does
                // the first store become the selection.
                selectedStore = selectedStore ?: storeList[0]
                // The panel is filled before the pins are redrawn; if the map is not ready,
                // googleMap is null and only the panel updates.
                selectStore(selectedStore ?: storeList[0])

                // each emission replaces the pins instead of adding another set
                googleMap?.clear()
                // Each marker's tag is the store's externalId, which onMarkerClick matches against
                // stores.
                storeList.forEach {
                    // Every store needs non-null latitude and longitude here.
                    val position = LatLng(it.latitude?.toDouble()!!, it.longitude?.toDouble()!!)
                    googleMap?.addMarker(
                        MarkerOptions().position(position).title(it.name).icon(storePin)
                    )?.tag = it.externalId
                }
            }
        }
    }

    /**
     * Null fixes are dropped, so a failed lookup never erases a known location.
     */
    fun setLastLocation(location: Location?) {
        if (location != null) {
            lastKnownLocation = location
            googleMap?.isMyLocationEnabled = true
            // Re-running selectStore refreshes the distance for the new fix. It reads views
            // through requireView, so it is skipped once the fragment is no longer added or its
            // view is gone.
            if (selectedStore != null && this.isAdded && view != null) {
                selectStore(selectedStore!!)
            }
        }
    }

    /**
     * Runs once the asynchronous map is ready: zoom buttons are shown, the built-in my-location
     * button is hidden (re-centering goes through the currentLocation menu item instead), and
     * marker and map taps are routed to this fragment.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        val mUiSettings: UiSettings? = googleMap.uiSettings
        mUiSettings?.isZoomControlsEnabled = true
        googleMap.uiSettings?.isMyLocationButtonEnabled = false
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            // Return null here, so that getInfoContents() is called next.
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }

            override fun getInfoContents(marker: Marker): View {
                // Inflate the layout for the info window and show the store name.
                val infoWindow = layoutInflater.inflate(
                    R.layout.info_window_layout_map, null
                )

                val title = infoWindow.findViewById<TextView>(R.id.storeName)
                title.text = marker.title

                return infoWindow
            }
        })
        // stores that arrived before the map get their pins now
        presenter.showStores()
    }

    /**
     * Fills every panel field from one store, moves the camera to it at zoom 5 and shows its
     * distance from lastKnownLocation; all views are read through requireView, so this must only
     * run while the view exists.
     */
    fun selectStore(store: Store) {
        requireView().findViewById<TextView>(R.id.storeTitle).text = store.name
        requireView().findViewById<TextView>(R.id.storeSubtitle).text = store.address
        requireView().findViewById<TextView>(R.id.phone).text = store.phone

        // openingHours is a JSON array read by position, index 0 Monday through 6 Sunday. Entries
        // past 6 are ignored and a null entry shows the closed label. Rows past the end of a
        // shorter or missing array keep what they showed before.
        val openDays: List<String?>? =
            Gson().fromJson<ArrayList<String?>>(store.openingHours, ArrayList::class.java)

        openDays?.forEachIndexed { index, time ->
            when (index) {
                0 -> {
                    bindTime(
                        requireView().findViewById(R.id.mondayName),
                        requireView().findViewById(R.id.mondayValue),
                        time
                    )
                }
                1 -> {
                    bindTime(
                        requireView().findViewById(R.id.tuesdayName),
                        requireView().findViewById(R.id.tuesdayValue),
                        time
                    )
                }
                2 -> {
                    bindTime(
                        requireView().findViewById(R.id.wednesdayName),
                        requireView().findViewById(R.id.wednesdayValue),
                        time
                    )
                }
                3 -> {
                    bindTime(
                        requireView().findViewById(R.id.thursdayName),
                        requireView().findViewById(R.id.thursdayValue),
                        time
                    )
                }
                4 -> {
                    bindTime(
                        requireView().findViewById(R.id.fridayName),
                        requireView().findViewById(R.id.fridayValue),
                        time
                    )
                }
                5 -> {
                    bindTime(
                        requireView().findViewById(R.id.saturdayName),
                        requireView().findViewById(R.id.saturdayValue),
                        time
                    )
                }
                6 -> {
                    bindTime(
                        requireView().findViewById(R.id.sundayName),
                        requireView().findViewById(R.id.sundayValue),
                        time
                    )
                }
            }
        }


        // The four known states map to localized labels; any other value is shown as received, and
        // a null state clears the text.
        if (store.currentState != null) {
            when (store.currentState) {
                "Closed" -> {
                    requireView().findViewById<TextView>(R.id.openStatus).text =
                        AppStrings.storeClosed
                }
                "Open" -> {
                    requireView().findViewById<TextView>(R.id.openStatus).text =
                        AppStrings.storeOpen
                }
                "TemporarilyClosed" -> {
                    requireView().findViewById<TextView>(R.id.openStatus).text =
                        AppStrings.storeTemporarilyClosed
                }
                "PermanentlyClosed" -> {
                    requireView().findViewById<TextView>(R.id.openStatus).text =
                        AppStrings.storePermanentlyClosed
                }
                else -> {
                    requireView().findViewById<TextView>(R.id.openStatus).text =
                        store.currentState
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.openStatus).text = store.currentState
        }

        // Only an exact, case-sensitive "Open" gets the open color; every other state, null
        // included, gets the closed color.
        requireView().findViewById<TextView>(R.id.openStatus).setTextColor(
            if (store.currentState.equals("Open", ignoreCase = false)) {
                ContextCompat.getColor(
                    requireView().findViewById<TextView>(R.id.openStatus).context,
                    R.color.colorOpenStore
                )
            } else {
                ContextCompat.getColor(
                    requireView().findViewById<TextView>(R.id.openStatus).context,
                    R.color.colorCloseStore
                )
            }
        )

        // Because setLastLocation calls this method again, this camera move also repeats on every
        // new fix.
        googleMap?.let {
            it.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        store.latitude?.toDouble()!!,
                        store.longitude?.toDouble()!!
                    ), 5f
                )
            )
        }

        // distanceBetween writes the straight-line distance in meters into arrayDist[0]. Above
        // 1000 m the value is shown in whole kilometers, truncated, so 1850 m becomes "1" plus the
        // kilometers label, while exactly 1000 m stays "1000" with the meters label. Meter values
        // are truncated too, so 999.9 m shows 999.
        if (lastKnownLocation != null) {
            val arrayDist = FloatArray(1)
            Location.distanceBetween(
                lastKnownLocation?.latitude!!,
                lastKnownLocation?.longitude!!,
                store.latitude?.toDouble()!!,
                store.longitude?.toDouble()!!,
                arrayDist
            )
            requireView().findViewById<TextView>(R.id.distance).text =
                if (arrayDist[0] > 1000) {
                    (arrayDist[0] / 1000).toInt()
                        .toString() + " " + AppStrings.kilometers
                } else {
                    arrayDist[0].toInt().toString() + " " + AppStrings.meters
                }
        } else {
            // Without a fix the distance is blanked, so a distance from an earlier store is not
            // left showing.
            requireView().findViewById<TextView>(R.id.distance).text = ""
        }
    }

    /**
     * Both views are made visible for every day that has an entry in the array; a null time shows
     * the closed label instead of hours.
     */
    fun bindTime(name: TextView, value: TextView, time: String?) {
        name.visibility = View.VISIBLE
        value.visibility = View.VISIBLE

        if (time == null) {
            value.text = AppStrings.storeClosedLabel
        } else {
            value.text = time
        }
    }

    /**
     * Every store whose externalId equals the marker tag is selected in turn, so with duplicate
     * ids the last match wins. A tag with no match leaves the panel unchanged but still highlights
     * the marker.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        stores.forEach {
            if (it.externalId == marker.tag) {
                selectedStore = it
                selectStore(it)
            }
        }

        selectedMarker?.setIcon(storePin)
        selectedMarker = marker
        marker.setIcon(selectedStorePin)

        // Returning false keeps the map's default handling, which centers on the marker and opens
        // its info window.
        return false
    }

    /**
     * Only the highlight is cleared; selectedStore and the panel keep showing the last store.
     */
    override fun onMapClick(latLng: LatLng?) {
        selectedMarker?.setIcon(storePin)
        selectedMarker = null
    }

    override fun onConnectionSuspended(error: Int) {
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Collapses the panel, which also zooms out through the panel listener, then centers
            // on the last fix at zoom 5; with no fix or no map, only the collapse happens.
            R.id.currentLocation -> {
                requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).setPanelState(
                    SlidingUpPanelLayout.PanelState.COLLAPSED
                )

                lastKnownLocation?.let {
                    googleMap?.let { map ->
                        map.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(lastKnownLocation!!.latitude, lastKnownLocation!!.longitude),
                                5f
                            )
                        )
                    }
                }

                // Returning true marks the item as handled, so it is not passed on.
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The client is detached before the view is torn down, so onConnected, which uses context!!
     * and googleMap, is not delivered after the view is gone.
     */
    override fun onDestroyView() {
        googleApiClient?.unregisterConnectionCallbacks(this)
        googleApiClient?.disconnect()
        googleApiClient = null
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 2025 is the request code used in onViewCreated; only a grant of the first requested
        // permission starts location, and a denial leaves lastKnownLocation unset.
        if (requestCode == 2025) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation()
            }
        }
    }

    /**
     * Replaces the seven day labels with translated strings looked up by key; the keys are used
     * exactly as written.
     */
    override fun restring(layout: View): View {
        Restring.text(layout, R.id.mondayName, "generic_monday_label")
        Restring.text(layout, R.id.tuesdayName, "generic_tusday_label")
        Restring.text(layout, R.id.wednesdayName, "generic_wednesday_label")
        Restring.text(layout, R.id.thursdayName, "generic_thursday_label")
        Restring.text(layout, R.id.fridayName, "generic_friday_label")
        Restring.text(layout, R.id.saturdayName, "generic_saturday_label")
        Restring.text(layout, R.id.sundayName, "generic_sunday_label")
        return layout
    }
}
