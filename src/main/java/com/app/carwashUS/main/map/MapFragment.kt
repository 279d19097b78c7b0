/*
 * Shows stores as markers on a Google map, follows the user's location and fills a sliding panel
 * with the chosen store's name, open and live status, metadata rows and a driving route.
 * onViewCreated hides the panel, starts the asynchronous map load, connects a GoogleApiClient and
 * asks the presenter for stores. onMapReady keeps the map and builds the pins. onBind adds store
 * markers and setLastLocation moves the user's marker. A marker tap, the first location fix or
 * selectFirstStore leads into selectStore. These share selectedMarker, selectedStore, polyline and
 * lastKnownLocation with the click and panel handlers, and route results are posted back to the
 * view before showRoute touches the map.
 */
package com.app.carwashUS.main.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context.LOCATION_SERVICE
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.base.BaseMvpFragment
import com.app.carwashUS.main.HomeFragmentRunnable
import com.app.carwashUS.main.MainActivity
import com.app.carwashUS.util.geoApiContext
import com.app.main.BrowserActivity
import com.app.main.map.StoresObserver
import com.app.base.BaseMvpActivityExternalSyntheticLambda3
import com.app.util.StoreUtils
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
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.PendingResult
import com.google.maps.model.DirectionsResult
import com.google.maps.model.DirectionsRoute
import com.google.maps.model.TravelMode
import com.zalnetia.api.models.response.StatusResponse
import com.zalnetia.core.carwashUS.screens.map.MapPresenter
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.StoreMetadata
import com.zalnetia.core.screens.map.MapView
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_own_map_dm.*
import moxy.presenter.InjectPresenter
import org.json.JSONException

/**
 * Besides the map and click callbacks it implements GoogleApiClient connection callbacks, whose
 * handlers here are empty; the client is only connected in onViewCreated and disconnected in
 * onDestroyView.
 */
class MapFragment : BaseMvpFragment(), MapView, OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener, GoogleApiClient.ConnectionCallbacks {

    @InjectPresenter
    lateinit var presenter: MapPresenter

    override val menuRes = R.menu.store

    override val layoutId = R.layout.fragment_own_map_dm

    /**
     * Stays null until onMapReady, so every googleMap?. call made before then does nothing.
     */
    var googleMap: GoogleMap? = null
    /**
     * storePin marks unselected stores and selectedStorePin the tapped one; map taps and a
     * collapsing panel swap a marker back to storePin.
     */
    var storePin: BitmapDescriptor? = null
    var selectedStorePin: BitmapDescriptor? = null
    private var userPin: BitmapDescriptor? = null
    private var lastKnownLocation: Location? = null
    /**
     * Replaced by onBind; searched by externalId on marker taps and for the nearest store in
     * setLastLocation and selectStore.
     */
    var stores: List<Store> = listOf()

    private var fusedLocationClient: FusedLocationProviderClient? = null

    private var googleApiClient: GoogleApiClient? = null

    private lateinit var locationCallback: LocationCallback

    /**
     * Filled from the navigation arguments; selectFirstStore prefers it over the first store in
     * the list.
     */
    var storeFromSelect: Store? = null
    var selectedStore: Store? = null
    var isSelectedStore = false

    /**
     * One marker per bound store, tagged with the store's externalId, so setLastLocation can find
     * the marker of selectedStore.
     */
    val listMarkers = ArrayList<Marker>()

    var selectedMarker: Marker? = null

    /**
     * Tagged "user" so onMarkerClick can tell it apart from store markers.
     */
    private var userMarker: Marker? = null

    /**
     * The route line on screen; removed on a map tap, on panel collapse and before a new route is
     * requested.
     */
    private var polyline: Polyline? = null
    /**
     * True until the first non-null fix reaches setLastLocation; only that fix triggers the
     * automatic store selection.
     */
    private var isFirstLoading = true

    /**
     * Takes the most accurate cached fix from the enabled providers at once, then subscribes to
     * fused location updates that keep lastKnownLocation and the user marker current.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        // get location manager
        val lm = activity?.applicationContext?.getSystemService(LOCATION_SERVICE) as? LocationManager
        // get all providers of location manager
        val providers = lm?.getProviders(true)
        // A smaller accuracy value is a tighter radius, so with cached fixes of 5 m and 30 m the 5
        // m one is kept.
        var bestLocation: Location? = null
        if (providers != null) {
            // iterate on the providers of location manager
            for (provider in providers) {
                // check location access permission is granted or not
                if (ContextCompat.checkSelfPermission(this.activity!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Without fine location no cached fix is read, bestLocation stays null and
                    // setLastLocation ignores it.
                    break
                }
                // get the location of provider
                val loc = lm.getLastKnownLocation(provider) ?: continue
                // check location is best or not
                if (bestLocation == null || loc.accuracy < bestLocation.accuracy) {
                    bestLocation = loc
                }
            }
        }

        setLastLocation(bestLocation)

        // Updates are wanted every 10 s at high accuracy, but may arrive as often as every 5 s
        // when another client asks for them.
        val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10000
            fastestInterval = 5000
        }
        fusedLocationClient = FusedLocationProviderClient(context!!)

        // Either fine or coarse permission is enough to subscribe; returning here leaves
        // locationCallback uninitialized, which is why onStop checks it.
        if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                if (locationResult == null) return else {
                    // Each update goes through setLastLocation, the same path as the cached fix.
                    setLastLocation(locationResult.lastLocation)
                }
            }
        }
        // A null looper makes the callbacks run on the looper of the calling thread.
        fusedLocationClient?.requestLocationUpdates(locationRequest, locationCallback, null)
    }

    override fun onDestroyView() {
        // Callbacks are unregistered before disconnecting, and the field is cleared so the next
        // view builds its own client.
        googleApiClient?.unregisterConnectionCallbacks(this)
        googleApiClient?.disconnect()
        googleApiClient = null
        super.onDestroyView()
    }

    /**
     * The pins are built here, once the map is ready, so they are null until then.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        storePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_store)
        selectedStorePin = BitmapDescriptorFactory.fromResource(R.drawable.ic_selected_store)
        userPin = BitmapDescriptorFactory.fromResource(R.drawable.map_dot)

        googleMap.uiSettings?.isZoomControlsEnabled = true

        // The built-in my-location button is off; the user is shown by the marker that
        // setLastLocation adds with userPin.
        googleMap.uiSettings?.isMyLocationButtonEnabled = false

        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)
    }

    /**
     * A tap on empty map removes the route and deselects the marker but leaves the panel state
     * alone.
     */
    override fun onMapClick(p0: LatLng?) {
        polyline?.remove()

        if (selectedMarker != null) {
            selectedMarker?.setIcon(storePin)
        }

        selectedMarker = null
    }

    /**
     * Returns true in both branches, which consumes the tap so the map does not apply its own
     * default marker behaviour.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        val storeId = marker?.getTag()

        // Store markers carry their externalId as tag; a null marker, which setLastLocation can
        // pass, also takes this branch.
        if (storeId != "user") {
            if (selectedMarker != null) {
                selectedMarker?.setIcon(storePin)
            }

            marker?.setIcon(selectedStorePin)

            selectedMarker = marker

            // Every store whose externalId matches is selected in turn, so with duplicate ids the
            // last one ends up shown; the true flag is what makes selectStore request a route.
            stores.forEach {
                if (it.externalId == storeId) {
                    selectedStore = it
                    selectStore(it, null, true)
                }
            }

            // The idle listener is replaced on each tap, so only the camera move of the latest
            // selection sets the flag.
            googleMap?.setOnCameraIdleListener {
                isSelectedStore = true
            }

            return true
        } else {
            // Tapping the user's own marker behaves like tapping empty map.
            val position = marker!!.position

            onMapClick(position)

            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.searchStore) {
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_map_to_mapSearchStores))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2025 is handled, and only its first grant result is checked before
        // starting location tracking.
        when (requestCode) {
            2025 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocation()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        infoLayout.isEnabled = true
        storeTitle.isEnabled = true
    }

    override fun onStop() {
        super.onStop()
        // Updates are stopped with the same callback object that was registered.
        if (::locationCallback.isInitialized) {
            fusedLocationClient?.removeLocationUpdates(locationCallback)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomNavigation(true)
        (activity as MainActivity).setToolbarLogo(true)
        (activity as? AppCompatActivity)?.supportActionBar?.title = ""

        directionTitle.text = AppStrings.directionLabel

        // The panel starts hidden and tapping the faded area hides it again.
        slidingLayout?.panelState = PanelState.HIDDEN
        slidingLayout.setFadeOnClickListener {
            slidingLayout?.panelState = PanelState.HIDDEN
        }
        slidingLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState?) {
                // A collapsed panel is treated as closed: it is forced to HIDDEN, and the selected
                // marker, its info window and the route are cleared.
                if (newState == PanelState.COLLAPSED) {
                    slidingLayout?.panelState = PanelState.HIDDEN
                    if (selectedMarker != null) {
                        selectedMarker?.setIcon(storePin)
                        selectedMarker?.hideInfoWindow()
                    }

                    selectedMarker = null

                    polyline?.remove()
                }
            }

            override fun onPanelSlide(panel: View?, slideOffset: Float) { }
        })

        arguments?.let {
            val args = MapFragmentArgs.fromBundle(it)
            // Kept for selectFirstStore, which runs once stores are bound.
            storeFromSelect = args.selectedStore
        }

        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // onMapReady is called later through this, not during onViewCreated.
        mapFragment.getMapAsync(this)

        googleApiClient = GoogleApiClient.Builder(context!!)
            .addConnectionCallbacks(this)
            .addApi(LocationServices.API)
            .build()
        googleApiClient?.connect()

        // selectedStore is not cleared in onDestroyView, so a view created again for the same
        // fragment reselects the previous store.
        selectedStore?.let {
            selectStore(it)
        } ?: run {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(20.0, 50.0), 12f))
        }

        // The stores arrive through showStores, which binds them to StoresObserver.
        presenter.showStores()
    }

    /**
     * Shows storeFromSelect if one was passed in, otherwise the first store; with no stores
     * nothing is selected.
     */
    fun selectFirstStore() {
        storeFromSelect?.let{
            selectStore(it)
            return
        }
        val store = stores.getOrNull(0)
        store?.let {
            selectStore(it)
        }
    }

    private fun toLatLng(store: Store): LatLng {
        val lat = store.latitude!!.toDouble()
        val lng = store.longitude!!.toDouble()
        return LatLng(lat, lng)
    }

    /**
     * Decides which store to show and how to frame the camera, optionally requests a route, then
     * fills the panel with that store. With a position given, the store nearest to it replaces the
     * store argument; without one, the argument is used.
     */
    private fun selectStore(store: Store, position: LatLng? = null, isSelectedStore: Boolean = false) {
        val storePosition = if (position != null) {
            var _store: Store? = null
            // dist starts at 0, which the check below treats as no candidate yet, so the first
            // store is always taken and then replaced by any nearer one.
            var dist = 0f
            // pick the store closest to the given position
            stores.forEach {
                val latLng = toLatLng(it)
                val distances = FloatArray(1)
                Location.distanceBetween(latLng.latitude, latLng.longitude,
                    position.latitude, position.longitude, distances)
                if (distances.first() < dist || dist == 0f) {
                    dist = distances.first()
                    _store = it
                }
            }
            _store?.let {
                selectedStore = it
                if (isSelectedStore) {
                    googleMap?.setOnCameraIdleListener {
                        this.isSelectedStore = false
                    }
                }
                // Frames both the given position and the nearest store, with Utils.toPx(24, ...)
                // as padding.
                googleMap?.let { googleMap ->
                    val bounds = LatLngBounds.builder()
                        .include(position)
                        .include(toLatLng(it))
                        .build()
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            Utils.toPx(24, requireContext())
                        )
                    )
                }
                it
            } ?: kotlin.run {
                // With no stores, the camera zooms to the position and the result is null, so the
                // store argument is used below.
                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 12f))
                null
            }
        } else {
            null
        }

        val store2 = storePosition ?: if (lastKnownLocation != null) {
            // Only marker taps pass true, so a route is only requested for a store picked on the
            // map.
            if (isSelectedStore) {
                val lat = store.latitude!!.toDouble()
                val lng = store.longitude!!.toDouble()
                val to = LatLng(lat, lng)

                polyline?.remove()

                // The Directions request is signed with the key from the google_maps_key string
                // resource.
                val geoApiContext: GeoApiContext = geoApiContext(getString(R.string.google_maps_key))

                // The route is requested off the main thread and shown on it when it arrives. A
                // failed request shows no route: the labels are cleared and an empty polyline is
                // added.
                DirectionsApi.newRequest(geoApiContext).mode(TravelMode.DRIVING)
                    .origin(
                        com.google.maps.model.LatLng(
                            lastKnownLocation!!.latitude,
                            lastKnownLocation!!.longitude
                        )
                    )
                    .destination(com.google.maps.model.LatLng(to.latitude, to.longitude))
                    .setCallback(object : PendingResult.Callback<DirectionsResult> {
                        override fun onResult(result: DirectionsResult?) {
                            // The result is posted to the view's thread, and view is checked again
                            // because the view may have been destroyed while the request was
                            // running.
                            view?.post { if (view != null) showRoute(result) }
                        }

                        override fun onFailure(e: Throwable) {
                            e.printStackTrace()
                            view?.post { if (view != null) showRoute(null) }
                        }
                    })
            }

            // Frames the user and the store together.
            val location = lastKnownLocation

            location?.let {
                googleMap?.let {
                    val bounds = LatLngBounds.builder()
                        .include(LatLng(location.latitude, location.longitude))
                        .include(toLatLng(store))
                        .build()
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            Utils.toPx(24, requireContext())
                        )
                    )
                }
            }

            store
        } else {
            // Without a location, the camera simply zooms to the store at level 12.
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(toLatLng(store), 12f))
            store
        }

        // showStatus receives the status answer and fills tvShopStatus.
        presenter.getStatus(store2.serverId, ::showStatus)

        storeTitle.text = store2.name

        openStatus.text = StoreUtils.getOpenStatus(store2)

        // INVISIBLE keeps the labels' space in the layout until a location is known.
        distance.visibility = if (lastKnownLocation != null) View.VISIBLE else View.INVISIBLE
        distanceTime.visibility = if (lastKnownLocation != null) View.VISIBLE else View.INVISIBLE

        // The info area and the title both open the store details screen of the chosen store.
        infoLayout.setOnClickListener(BaseMvpActivityExternalSyntheticLambda3(this, store2))
        storeTitle.setOnClickListener(BaseMvpActivityExternalSyntheticLambda3(this, store2))

        // Opens driving directions from the user's location, or from 0,0 when none is known, to
        // the store.
        directionLayout.setOnClickListener {
            val uri = "https://maps.google.com/maps?saddr=${lastKnownLocation?.latitude ?: 0}," +
                    "${lastKnownLocation?.longitude ?: 0}&daddr=${store2.latitude},${store2.longitude}"
            val gmmIntentUri: Uri = Uri.parse(uri)
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // The map app's package is used only if an activity resolves the intent; otherwise the
            // same URL opens in BrowserActivity under the "url" extra.
            if (context!!.packageManager.queryIntentActivities(mapIntent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
                startActivity(mapIntent)
            } else {
                val intent = Intent(context, BrowserActivity::class.java)
                intent.putExtra("url", uri)
                startActivity(intent)
            }
        }

        val text = store2.metadata

        // Rows of the previously shown store are removed first.
        metadataLayout.removeAllViews()

        text?.let { s ->
            val list = arrayListOf<StoreMetadata>()

            // metadata is stored as "key:value;key:value"
            try {
                val ar : String = s

                // Each entry is split at its first colon and trimmed, so "a:b; c:d:e" gives (a, b)
                // and (c, d:e); entries without a colon are skipped.
                ar.split(";").forEach {
                    if (!it.contains(":")) return@forEach
                    val key = it.substring(0, it.indexOf(":"))
                    val value = it.substring(it.indexOf(":") + 1)
                    list.add(StoreMetadata(key.trim(), value.trim()))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            list.map { item ->
                val view: View? = context?.let { context ->
                    LayoutInflater.from(context)
                        .inflate(R.layout.item_store_metadata, null)
                        .also { view ->
                            val icon: ImageView = view.findViewById(R.id.icon)
                            // The icon comes from AppStrings.getStoreIcon for the value, and the
                            // icon view is hidden when that string is empty.
                            Glide.with(context)
                                .load(AppStrings.getStoreIcon(item.value))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(icon)
                            icon.setVisible(AppStrings.getStoreIcon(item.value).isNotEmpty())
                        }
                }
                view
            }.forEach {
                metadataLayout.addView(it)
            }

            // The metadata area is shown only when at least one entry was parsed.
            metadataLayout.setVisible(list.isNotEmpty())
        }

        // The store panel slides up once the selection is laid out.
        metadataLayout.post(HomeFragmentRunnable(this))
    }

    /**
     * Draws the first route returned and shows its total time and distance; without a route the
     * labels are emptied and the line has no points.
     */
    private fun showRoute(result: DirectionsResult?) {
        var list: List<com.google.maps.model.LatLng>? = ArrayList()
        var route: DirectionsRoute? = null
        result?.let {
            if (it.routes.isNotEmpty()) {
                route = it.routes[0]
                // Only the overview polyline of that route is decoded; if it is absent, list
                // becomes null and no points are added.
                list = it.routes[0].overviewPolyline?.decodePath()
            }
        }
        route?.let {
            // Legs are summed, so legs of 1200 m/90 s and 800 m/60 s give 2000 m and 150 s for the
            // labels.
            var distanceMeters: Long = 0
            var duration: Long = 0
            it.legs.forEach {
                distanceMeters += it.distance.inMeters
                duration += it.duration.inSeconds
            }

            val km = StoreUtils.getTime(duration)
            distanceTime.text = km

            // The display name of the default locale's country is passed along with the meters.
            val miles = StoreUtils.getDistanceKmOrMiles(distanceMeters, Locale.getDefault().displayCountry ?: "")
            distance.text = miles
        }

        if (route == null) {
            distanceTime.text = ""
            distance.text = ""
        }

        var west: Double = Double.NaN
        var east: Double = Double.NaN
        var north: Double = Double.POSITIVE_INFINITY
        var south: Double = Double.NEGATIVE_INFINITY

        val options = PolylineOptions()

        // One map point per decoded point, in route order.
        list?.forEachIndexed { index, latLng ->
            options.add(LatLng(latLng.lat, latLng.lng))
        }

        list?.forEach {
            val position = LatLng(it.lat, it.lng)

            north = Math.min(north, position.latitude)
            south = Math.max(south, position.latitude)

            val lng = position.longitude
            if (java.lang.Double.isNaN(west)) {
                west = lng
                east = lng
            } else if (!(if (west <= east) west <= lng && lng <= east else west <= lng || lng <= east)) {
                // extend towards the nearer side, wrapping around the antimeridian
                if ((west - lng + 360.0) % 360.0 <
                    (lng - east + 360.0) % 360.0) {
                    west = lng
                } else {
                    east = lng
                }
            }
        }

        // Width 10 with the colorAccentDark color from resources.
        options.width(10f)
        options.color(ContextCompat.getColor(context!!, R.color.colorAccentDark))

        // The line is added 100 ms later and becomes the polyline that the next map tap, panel
        // collapse or route request removes.
        Handler().postDelayed({
            polyline = googleMap?.addPolyline(options)
        }, 100)
    }

    private fun showStatus(storeId: Long, response: StatusResponse) {
        // Picks the status entry whose storeId equals the given store id.
        val status = response.identifiers.find { it.storeId.toLong() == storeId }
        if (status != null) {
            if (status.status == "Available") {
                tvShopStatus?.text = AppStrings.storeAvailable
            } else {
                tvShopStatus?.text = AppStrings.storeNotAvailable
                tvShopStatus?.background = resources.getDrawable(R.drawable.rounded_corner_orange)
            }
        }
        // The label is hidden when the response has no entry for this store.
        tvShopStatus?.setVisible(status != null)
    }

    override fun onConnected(p0: Bundle?) { }

    override fun onConnectionSuspended(p0: Int) { }

    /**
     * Ignores null, keeps the fix, and places or moves the user marker. The first fix also picks a
     * store: the one already selected, through its marker, or else the store nearest to the user.
     */
    private fun setLastLocation(location: Location?) {
        if (location != null) {
            this.lastKnownLocation = location
            val userPosition = LatLng(location.latitude, location.longitude)
            // The marker is made once; if the map is not ready yet, addMarker is skipped,
            // userMarker stays null and the next fix tries again.
            if (userMarker == null) {
                userMarker = googleMap?.addMarker(
                    MarkerOptions()
                        .position(userPosition)
                        .icon(userPin)
                        .flat(true)
                        .anchor(0.5f, 0.5f)
                )
                userMarker?.tag = "user"
            } else {
                userMarker?.position = userPosition
            }
            if (isFirstLoading) {
                if (selectedStore != null && isAdded) {
                    // The marker of selectedStore is found by its externalId tag and handled as if
                    // it had been tapped.
                    val selectedMarker = listMarkers.find { it.tag == selectedStore!!.externalId }
                    onMarkerClick(selectedMarker)
                } else if (isAdded) {
                    // The nearest store by straight-line distance from this fix is selected.
                    stores.minByOrNull {
                        val locationEnd = Location("")
                        locationEnd.latitude = it.latitude!!.toDouble()
                        locationEnd.longitude = it.longitude!!.toDouble()
                        location.distanceTo(locationEnd)
                    }?.let {
                        selectStore(it)
                    }
                }
            }
            // The flag is cleared after any non-null fix, even if the fragment was not added and
            // nothing was selected.
            isFirstLoading = false
        }
    }

    override fun showStores(stores: LiveData<List<Store>>) {
        // Observed with the view lifecycle owner, so the observer stops when the view is
        // destroyed.
        stores.observe(this.viewLifecycleOwner, StoresObserver(this))
    }

    /**
     * Every store is kept for nearest-store searches and gets a marker. addMarker's result is
     * asserted non-null, so the map must already be ready.
     */
    private fun onBind(stores: List<Store>) {
        // Markers are appended to listMarkers, and each gets its store's externalId as tag, which
        // onMarkerClick and setLastLocation match on.
        this.stores = stores

        for (item in stores) {
            val point = toLatLng(item)
            listMarkers.add(googleMap?.addMarker(
                MarkerOptions()
                    .position(point)
                    .icon(storePin)
            )!!.apply {
                tag = item.externalId
            })
        }

        // The latest fix is applied again now that stores and markers exist, so the user marker
        // and a still-pending first selection can happen.
        googleMap?.let {
            lastKnownLocation?.let {
                setLastLocation(lastKnownLocation)
            }
        }
        // A store passed in through the arguments, or else the first one, is shown in the panel.
        selectFirstStore()
    }
}
