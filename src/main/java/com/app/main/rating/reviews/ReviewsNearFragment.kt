/*
 * Shows store rating statistics near the device, both as a distance-sorted list and as map
 * markers. Startup in onViewCreated requests the map asynchronously, connects a Google API client,
 * and then either fetches a location or asks for fine-location permission with code 2025, which
 * onRequestPermissionsResult answers. Every non-null location passes through setLastLocation,
 * which stores it in lastKnownLocation and asks the presenter for all statistics. The LiveData
 * handed to showStatistics and showStatisticsForMap then drives the list order and the markers,
 * and both read the stored locations. Marker titles carry the name and address joined by '%',
 * which the info window and the ratings screen split apart again.
 */
package com.app.main.rating.reviews

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.app.main.rating.StoreRatingsActivity
import com.circlek.R
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.zalnetia.core.db.model.RatingsStatistics
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.map.MapPresenter
import com.zalnetia.core.screens.map.MapView
import com.zalnetia.translation.Restring
import moxy.presenter.InjectPresenter

class ReviewsNearFragment : ReviewsFragment(), MapView,
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener,
    GoogleApiClient.ConnectionCallbacks {

    override val layoutId = R.layout.fragment_reviews_near

    /**
     * Null until onMapReady runs; the marker, camera and my-location code all go through this
     * reference.
     */
    var googleMap: GoogleMap? = null

    var storePin: BitmapDescriptor? = null
    var stores: MutableList<Store>? = null

    /**
     * Most recent device fix; DistanceComparator reads it on every comparison, and
     * showStatisticsForMap centers on it when no store was selected.
     */
    var lastKnownLocation: Location? = null
    /**
     * Camera target saved when an info window is tapped, so the next marker refresh reopens the
     * map on the same spot instead of the device location.
     */
    var lastSelectedLocation: LatLng? = null

    /**
     * Built and connected in onViewCreated and released in onDestroyView; its connection enables
     * the my-location layer through onConnected.
     */
    private var mGoogleApiClient: GoogleApiClient? = null

    @InjectPresenter
    lateinit var presenterMap: MapPresenter

    /**
     * Seeds the location from the most accurate cached fix among enabled providers, then asks the
     * fused provider for one fresh fix. Each non-null result goes through setLastLocation, so
     * statistics can be requested twice: once for the cached fix and again when the live update
     * arrives.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        showContent(true)
        val locationManager =
            activity?.applicationContext?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager.getProviders(true)
        var bestLocation: Location? = null
        if (providers != null) {
            for (provider in providers) {
                // The permission is the same for every provider, so a denial ends the scan and
                // leaves bestLocation null.
                if (ContextCompat.checkSelfPermission(
                        activity!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    break
                }
                val l = locationManager.getLastKnownLocation(provider) ?: continue
                // A lower accuracy value means a tighter radius; given fixes of 25 m and 8 m, the
                // 8 m one is kept.
                if (bestLocation == null || l.accuracy < bestLocation.accuracy) {
                    bestLocation = l
                }
            }
        }
        setLastLocation(bestLocation)
        val locationRequest = LocationRequest()
        locationRequest.interval = 200000
        locationRequest.fastestInterval = 300000
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        val locationClient = LocationServices.getFusedLocationProviderClient(context!!)
        // The callback unregisters itself after the first non-null result, which makes this a
        // single update rather than a continuing stream.
        locationClient.requestLocationUpdates(
            locationRequest,
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult?) {
                    locationResult ?: return
                    setLastLocation(locationResult.lastLocation)
                    locationClient.removeLocationUpdates(this)
                }
            }, null
        )
    }

    /**
     * Turns on the map's my-location layer once the API client connects, if permission is held; it
     * has no effect while googleMap is still null.
     */
    override fun onConnected(@Nullable bundle: Bundle?) {
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap?.isMyLocationEnabled = true
        }
    }

    override fun onConnectionSuspended(i: Int) {}

    /**
     * Callbacks are unregistered before disconnecting, and the client is dropped so that a
     * recreated view builds a new one.
     */
    override fun onDestroyView() {
        mGoogleApiClient?.unregisterConnectionCallbacks(this)
        mGoogleApiClient?.disconnect()
        mGoogleApiClient = null
        super.onDestroyView()
    }

    /**
     * Remembers the camera target so the map keeps its position on return. It then opens
     * StoreRatingsActivity with the store id from the marker tag, set as storeId in
     * showStatisticsForMap, and the name part of the title.
     */
    override fun onInfoWindowClick(marker: Marker) {
        lastSelectedLocation = googleMap?.cameraPosition?.target
        val storeName: String? = marker.title
        val storeRatings = Intent(context, StoreRatingsActivity::class.java)
        storeRatings.putExtra("storeId", marker.tag as Long)
        storeRatings.putExtra("storeName", storeName?.substring(0, storeName.indexOf("%")))
        startActivityForResult(storeRatings, 2026)
    }

    /**
     * Registers this fragment as the marker and info-window listener, limits zoom-out to level 5,
     * and installs an adapter that fills the default info frame with name, address and average
     * rating.
     */
    override fun onMapReady(map: GoogleMap?) {
        googleMap = map
        googleMap!!.setOnMarkerClickListener(this)
        googleMap!!.setOnInfoWindowClickListener(this)
        googleMap!!.setMinZoomPreference(5f)
        val settings = googleMap!!.uiSettings
        settings?.isScrollGesturesEnabled = true
        val settings1 = googleMap!!.uiSettings
        settings1?.isMyLocationButtonEnabled = false
        googleMap!!.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoContents(marker: Marker): View? {
                val inflatedView: View = layoutInflater.inflate(R.layout.info_window_layout, null)
                val storeNameView = inflatedView.findViewById<TextView>(R.id.storeName)
                val storeAddressView = inflatedView.findViewById<TextView>(R.id.storeAddress)
                val storeRatingView = inflatedView.findViewById<TextView>(R.id.storeRating)

                // Marker titles hold the store name and street address separated by '%'
                val storeName: String? = marker.title
                val storeAddress: String? = storeName
                // For a title of "Corner Shop%12 High St", the name view gets "Corner Shop" and
                // the address view gets "12 High St", everything after the first '%'.
                storeNameView.text = storeName?.substring(0, storeName.indexOf("%"))
                storeAddressView.text = storeAddress?.substring(storeAddress.indexOf("%") + 1)
                storeRatingView.text = marker.snippet
                return inflatedView
            }

            // Returning null keeps the default window frame and makes the map call getInfoContents
            // for the inner view.
            override fun getInfoWindow(marker: Marker): View? {
                return null
            }
        })
    }

    /**
     * Returning true consumes the click, so the map's default centering is replaced by this offset
     * move and the info window is opened explicitly.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val offsetY: Float = resources.getDimension(R.dimen.map_info_height)
        // Center the camera above the marker so the info window fits on screen
        val projection = googleMap?.projection!!
        // Example: a marker drawn at screen y 900 with a 300 px info height gives a camera target
        // at y 750, leaving the marker 150 px below the center.
        val targetPosition = projection.toScreenLocation(marker.position)
        val offsetPosition = projection
            .fromScreenLocation(Point(targetPosition.x, (targetPosition.y - offsetY / 2).toInt()))
        val moveMap = CameraUpdateFactory.newLatLng(offsetPosition)
        googleMap?.moveCamera(moveMap)
        googleMap?.animateCamera(moveMap)
        marker.showInfoWindow()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        showProgress(false)
        // 2025 is the code passed to requestPermissions in onViewCreated. Only a granted first
        // result starts the location lookup; otherwise the empty message shown there stays
        // visible.
        if (requestCode == 2025) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation()
            }
        }
    }

    /**
     * Refreshes the location whenever the fragment resumes with permission, including after
     * returning from StoreRatingsActivity.
     */
    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            getCurrentLocation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        storePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_store)
        // The map fragment is looked up in the child manager because it is nested in this
        // fragment's layout. onMapReady fires later, so googleMap may still be null during the
        // first location calls.
        val fragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        fragment.getMapAsync(this)

        mGoogleApiClient = GoogleApiClient.Builder(context!!)
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API).build()
        mGoogleApiClient?.connect()

        val checkSelfPermission =
            ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION)
        if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            getCurrentLocation()
        } else {
            // Until permission is granted, the empty-location message replaces the list.
            showContent(false)
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2025)
        }
    }

    override fun restring(layout: View): View {
        Restring.text(layout, R.id.nearYouText, "ratings_near_you_header")
        Restring.text(layout, R.id.emptyView, "ratings_search_no_geolocation_text")
        return layout
    }

    /**
     * Null locations are ignored, so a fruitless provider scan keeps the previous location and
     * triggers no reload.
     */
    fun setLastLocation(location: Location?) {
        if (location != null) {
            lastKnownLocation = location
            googleMap?.isMyLocationEnabled = true
            presenter.getAllStatistics()
        }
    }

    /**
     * true shows the list and hides the empty message, and false does the reverse; either way the
     * progress indicator is hidden.
     */
    fun showContent(flag: Boolean) {
        val emptyView = requireView().findViewById<TextView>(R.id.emptyView)
        emptyView.visibility = if (flag) View.GONE else View.VISIBLE
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.storeRecyclerView)
        recyclerView.visibility = if (flag) View.VISIBLE else View.GONE
        showProgress(false)
    }

    /**
     * Sorts with a DistanceComparator bound to this fragment, so the order reflects
     * lastKnownLocation at the moment the data arrives; observation is tied to the view lifecycle.
     */
    override fun showStatistics(data: LiveData<List<RatingsStatistics>>) {
        data.observe(viewLifecycleOwner, Observer<List<RatingsStatistics>> {
            val itemsSorted: MutableList<RatingsStatistics> = it.sortedWith(
                DistanceComparator(this)
            ).toMutableList()
            adapter.items = itemsSorted
            adapter.notifyDataSetChanged()
            showContent(true)
        })
    }

    override fun showStatisticsForMap(data: LiveData<List<RatingsStatistics>>) {
        data.observe(viewLifecycleOwner, Observer<List<RatingsStatistics>> {
            storePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_store)
            // Clearing first means every data change rebuilds all markers from scratch instead of
            // stacking duplicates.
            googleMap!!.clear()
            var _latLng: LatLng? = null
            for (item in it) {
                val storeLocation = LatLng(item.latitude, item.longitude)
                val marker = googleMap!!.addMarker(
                    MarkerOptions()
                        .position(storeLocation)
                        .snippet(item?.average.toString())
                        .title(item?.storeName + "%" + item?.streetAddress)
                        .icon(storePin)
                )
                // onInfoWindowClick reads this tag back as a Long store id.
                marker?.tag = item?.storeId
                _latLng = storeLocation
            }
            // Camera priority is a previously selected spot, then the device location, then the
            // last store added in the loop above.
            if (lastSelectedLocation != null) {
                googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(lastSelectedLocation))
            } else if (lastKnownLocation != null) {
                googleMap!!.moveCamera(
                    CameraUpdateFactory.newLatLng(
                        LatLng(
                            lastKnownLocation!!.latitude,
                            lastKnownLocation!!.longitude
                        )
                    )
                )
            } else
                googleMap!!.moveCamera(CameraUpdateFactory.newLatLng(_latLng))
        })
    }

    override fun showStores(data: LiveData<List<Store>>) {
        data.observe(viewLifecycleOwner, Observer<List<Store>> {
            stores = it.toMutableList()
        })
    }
}
