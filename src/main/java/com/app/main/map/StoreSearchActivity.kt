/*
 * Shows a searchable store list whose order depends on the device location. onCreate builds the
 * list and starts a GoogleApiClient connection. onConnected then either fetches a location or asks
 * for fine location permission, and onRequestPermissionsResult handles the answer. Each location
 * fix is stored in lastKnownLocation, which StoreDistanceComparator reads, and then reruns
 * onQueryTextChange with the saved searchQuery. That asks the presenter for a filtered or full
 * list, which arrives through showStores as LiveData. Typing in the toolbar SearchView takes the
 * same presenter path.
 */
package com.app.main.map

import com.app.util.extensions.hideKeyboard
import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.base.BaseMvpActivity
import com.app.base.BaseMvpActivityExternalSyntheticLambda3
import com.app.carwashUS.main.StoreSearchActivityStoresObserver
import com.app.util.getBestKnownLocation
import com.bumptech.glide.Glide
import com.circlek.R
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.store.StorePresenter
import com.zalnetia.core.screens.store.StoreView
import com.zalnetia.translation.AppStrings

import moxy.presenter.InjectPresenter

/**
 * Lists stores nearest first and, when one is tapped, opens its details (StoreDetailActivity).
 */
class StoreSearchActivity : BaseMvpActivity(), StoreView, SearchView.OnQueryTextListener, GoogleApiClient.ConnectionCallbacks {

    @InjectPresenter
    lateinit var presenter: StorePresenter

    val menuRes = R.menu.store_search

    lateinit var adapter: StoreAdapter
    /**
     * Public so the comparator can read it; it stays null until a fix arrives, and while null
     * every distance counts as 0.
     */
    var lastKnownLocation: Location? = null

    private var googleApiClient: GoogleApiClient? = null

    /**
     * Kept so that a later location fix repeats the search the user last typed rather than
     * resetting it.
     */
    private var searchQuery: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_search)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        adapter = StoreAdapter(this)
        findViewById<TextView>(R.id.emptyView).text = AppStrings.noStores
        findViewById<RecyclerView>(R.id.storeRecyclerView).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.storeRecyclerView).adapter = adapter
        // Connecting is asynchronous; the location flow continues only in onConnected.
        googleApiClient = GoogleApiClient.Builder(this).addConnectionCallbacks(this).addApi(LocationServices.API).build()
        googleApiClient?.connect()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(menuRes, menu)
        (menu?.findItem(R.id.search)?.actionView as SearchView).apply searchView@{
            setIconifiedByDefault(true)
            isFocusable = true
            // Setting iconified to false after the default opens the field expanded as soon as the
            // menu is built.
            isIconified = false
            requestFocusFromTouch()
            queryHint = "Search"
            // Integer.MAX_VALUE removes the width cap, so the field can span the toolbar.
            maxWidth = Integer.MAX_VALUE
            setOnQueryTextListener(this@StoreSearchActivity)
            findViewById<View>(com.hbb20.R.id.search_plate).setBackgroundResource(R.drawable.bg_search_field)
            (findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout).apply {
                // -1 is MATCH_PARENT for both sizes; at density 2.0 the margins come to 12 px top
                // and bottom and 32 px on the right.
                layoutParams = LinearLayout.LayoutParams(-1, -1).apply { setMargins(0, getPxFromDp(this@StoreSearchActivity, 6), getPxFromDp(this@StoreSearchActivity, 16), getPxFromDp(this@StoreSearchActivity, 6)) }
            }
            (findViewById<View>(com.hbb20.R.id.search_close_btn) as ImageView).apply {
                setImageResource(R.drawable.ic_search_cancel)
                // Clears the text in place; the text change reaches onQueryTextChange, and with
                // empty text it asks for the full list.
                setOnClickListener { this@searchView.setQuery("", false) }
            }
            (findViewById<View>(com.hbb20.R.id.search_src_text) as SearchView.SearchAutoComplete).apply {
                setHintTextColor(ContextCompat.getColor(this@StoreSearchActivity, R.color.searchHint))
                setTextColor(ContextCompat.getColor(this@StoreSearchActivity, R.color.colorTextPrimary))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_hint, 0, 0, 0)
                compoundDrawablePadding = getPxFromDp(this@StoreSearchActivity, 10)
            }
            // Hide the built-in hint icon, since the text field shows its own search drawable
            try {
                // Reads a private SearchView field by reflection; zero bounds make the drawable
                // draw nothing. Any failure, such as a missing field, is swallowed so the menu
                // still appears.
                val declaredField = SearchView::class.java.getDeclaredField("mSearchHintIcon")
                declaredField.isAccessible = true
                (declaredField.get(this@searchView) as Drawable).setBounds(0, 0, 0, 0)
            } catch (e: Exception) {
                // ignored
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Truncates rather than rounds: 6 dp at density 2.625 gives 15.75, which becomes 15 px.
     */
    fun getPxFromDp(context: Context, dp: Int) = (context.resources.displayMetrics.density * dp).toInt()

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onDestroy() {
        // Unregistering before disconnecting keeps a late onConnected from starting location work
        // for a destroyed activity.
        googleApiClient?.unregisterConnectionCallbacks(this)
        googleApiClient?.disconnect()
        googleApiClient = null
        super.onDestroy()
    }

    override fun showStores(stores: LiveData<List<Store>>) {
        // The list is re-sorted on every emission, so a newer lastKnownLocation takes effect the
        // next time data arrives; an empty result shows emptyView.
        stores.observe(this, StoreSearchActivityStoresObserver(this))
    }

    override fun showStore(store: LiveData<Store>) {

    }

    override fun onQueryTextChange(newText: String?): Boolean {
        searchQuery = newText
        // Null or empty text loads the unfiltered list; any other text, even spaces, is passed on
        // as a filter.
        if (newText == null || newText.isEmpty()) {
            presenter.showStores()
        } else {
            presenter.showStores(newText)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Nothing extra is done on submit because filtering already happens on each text change.
        return true
    }

    override fun onResume() {
        super.onResume()
        val contentLayout = findViewById<FrameLayout>(R.id.contentLayout)
        // Over 1000 ms the content fades in from alpha 0 and drops from a quarter of its height
        // above, for example -200 px at height 800. It overshoots to 30, comes back to -10 and
        // settles at 0. Before first layout the height is 0, so the slide starts from 0.
        val fadeOut = AnimatorSet().setDuration(1000).apply {
            playTogether(
                    ObjectAnimator.ofFloat(contentLayout, "alpha", 0f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(contentLayout, "translationY", -contentLayout?.height!!.toFloat()/4, 30f, -10f, 0f)
            )
        }
        fadeOut.start()
    }

    @SuppressLint("MissingPermission")
    fun getCurrentLocation() {
        // A null result keeps any earlier location, but the search still reruns so the list
        // appears either way.
        getBestKnownLocation(this) {
            if (it != null) {
                lastKnownLocation = it
            }
            onQueryTextChange(searchQuery)
        }
        // A separate high-accuracy request refines the first answer; each result overwrites
        // lastKnownLocation and reruns the search.
        val locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        val fusedLocationClient = FusedLocationProviderClient(this)
        fusedLocationClient.requestLocationUpdates(locationRequest, object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // A null result returns before removal, so updates stay registered until a real
                // result arrives.
                if (locationResult == null) return
                val location = locationResult.lastLocation
                if (location != null) {
                    lastKnownLocation = location
                }
                onQueryTextChange(searchQuery)
                // Removed after the first handled result, so at most one fix comes from this
                // request.
                fusedLocationClient.removeLocationUpdates(this)
            }
        }, null)
    }

    /**
     * Nothing to do on suspension; the permission check runs again in onConnected when the client
     * reconnects.
     */
    override fun onConnectionSuspended(p0: Int) = Unit

    override fun onConnected(p0: Bundle?) {
        // Without the permission a system dialog is shown, and the answer comes back through
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getCurrentLocation()
        } else {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // grantResults can be empty if the request was interrupted, which counts as a denial.
            // The list then loads with lastKnownLocation still null.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getCurrentLocation()
            } else {
                presenter.showStores()
            }
        }
    }

    class StoreAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts empty, so no rows are shown until a list is assigned; the whole list is replaced
         * rather than edited.
         */
        var items = listOf<Store>()

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val model = items[position]
            (holder as ViewHolder).also { h ->
                h.storeName.text = model.name
                h.storeAddress.text = model.address
                Glide.with(context).load(model.logo).into(h.storeLogo)
                // The listener is rebuilt on every bind, so a recycled row acts on the store it
                // currently shows.
                h.itemView.setOnClickListener(BaseMvpActivityExternalSyntheticLambda3(h, model))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_store, parent, false))
        /**
         * Inner, so each holder keeps a reference to its adapter; the child views are looked up
         * once per holder, not on every bind.
         */
        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val storeName = view.findViewById<TextView>(R.id.storeName)
            val storeAddress = view.findViewById<TextView>(R.id.storeAddress)
            val storeLogo = view.findViewById<ImageView>(R.id.storeLogo)
        }
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out this activity's location permission
         * request.
         */
        private const val LOCATION_PERMISSION_REQUEST = 2025
    }
}
