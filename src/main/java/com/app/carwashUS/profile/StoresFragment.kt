/*
 * Shows a store picker. Tapping a row closes the screen and passes the chosen Store through an
 * activity-scoped SharedViewModel. On view creation the presenter loads stores, with the device's
 * last known coordinates when location permission allows, and delivers them as LiveData to
 * initStores. A load-more button widens the visible slice of listAllStores by itemOnPage per
 * click, tracked in counter. Expanding the search menu item shows the whole list and hides the
 * button, typing queries the presenter, and collapsing trims the list back to one page. Because
 * the adapter is built in onCreate with the presenter, the presenter must already be bound when
 * super.onCreate returns.
 */
package com.app.carwashUS.profile

import com.app.util.extensions.hideKeyboard
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.carwashUS.base.BaseMvpFragment
import com.app.profile.MyPageActivity
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.app.carwashUS.main.HomeFragmentObserver
import com.circlek.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.registration.SharedViewModel
import com.zalnetia.core.screens.registration.StoresPresenter
import com.zalnetia.core.screens.registration.StoresView
import com.zalnetia.translation.AppStrings

import kotlinx.android.synthetic.main.fragment_select_stores.*

import moxy.presenter.InjectPresenter

import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class StoresFragment : BaseMvpFragment(), StoresView {

    override val layoutId = R.layout.fragment_select_stores

    /**
     * Filled by Moxy through the presenter binder; that binder writes this field by name.
     */
    @InjectPresenter
    lateinit var presenter: StoresPresenter

    private lateinit var locationClient: FusedLocationProviderClient
    var hasPermission = false
    lateinit var adapter: StoresAdapter
    var listAllStores: List<Store> = emptyList()
    /**
     * Number of pages currently shown. It is reset to 1 when search opens, and each load-more
     * click raises it.
     */
    var counter = 1
    /**
     * Page size; with counter at 3 the list shows up to 27 stores.
     */
    var itemOnPage = 9

    var isSearchPageSelected = false

    private lateinit var sharedViewModel: SharedViewModel

    /**
     * sharedViewModel belongs to the activity, so the store shared here outlives this fragment and
     * is readable by the screen navigated back to.
     */
    override fun clickOnSelectedStore(store: Store) {
        findNavController().navigateUp()
        sharedViewModel.share(store)
    }

    /**
     * PermissionsDispatcher calls this through getAllStoresFromDatabaseWithPermissionCheck once
     * the listed location permissions are granted.
     */
    @NeedsPermission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
    fun getAllStoresFromDatabase() {
        hasPermission = true
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Either fine or coarse permission is enough to ask for a location; with neither, this
        // method loads nothing.
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // The coordinates are set before getAllStores so the load can use them. A null last
            // location (no recent fix) or a failed request still loads stores, just without
            // coordinates.
            locationClient.lastLocation
                .addOnSuccessListener(requireActivity(), OnSuccessListener<Location?> { location ->
                    if (location != null) {
                        presenter.setLatitude(location.latitude)
                        presenter.setLongitude(location.longitude)
                    }
                    presenter.getAllStores()
                })
                .addOnFailureListener(requireActivity()) { presenter.getAllStores() }
        }
    }

    override fun initStores(listStores: LiveData<List<Store>>) {
        // Sorted by distance when location is allowed; the search page shows every match, the
        // list the first itemOnPage stores with load-more.
        listStores.observe(viewLifecycleOwner, HomeFragmentObserver(this))
    }

    override fun showStore(store: LiveData<Store>) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter gets the presenter here, so the presenter must be injected by the time
        // super.onCreate returns.
        adapter = StoresAdapter(this, presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        setHasOptionsMenu(true)
        navigateUpOnBack()

        emptyView.text = AppStrings.noStores
        loadMoreButton.text = AppStrings.storeLoadMore
        (activity as MyPageActivity).supportActionBar?.title = AppStrings.pumaSectionFourth

        activity?.let {
            sharedViewModel = ViewModelProviders.of(it).get(SharedViewModel::class.java)
        }

        // The local itemOnPage shadows the field and is the page size times counter. With 20
        // stores, the first click (counter 2) shows 18; the second (counter 3) gives 27, which is
        // not below 20, so all 20 show and the button hides.
        loadMoreButton.setOnClickListener {
            counter++

            val itemOnPage = if (counter > 1) {
                itemOnPage * counter
            } else {
                itemOnPage * counter
            }

            // Strictly greater: with exactly 18 stores on counter 2 the whole list shows and the
            // button is hidden.
            if (listAllStores.size > itemOnPage) {
                adapter.items = listAllStores.subList(0, itemOnPage)
            } else {
                adapter.items = listAllStores
                loadMoreButton.setVisible(false)
            }

            adapter.notifyDataSetChanged()
        }

        storesRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        storesRecyclerView.adapter = adapter

        // With fine location already granted, stores load once with coordinates. Otherwise they
        // load immediately without coordinates, and the permission request may trigger a second
        // load that includes them.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            getAllStoresFromDatabase()
        } else {
            presenter.getAllStores()
            getAllStoresFromDatabaseWithPermissionCheck()
        }
    }

    /**
     * The fragment passed in must implement StoresView, since row clicks cast it to call
     * clickOnSelectedStore.
     */
    class StoresAdapter(private val fragment: Fragment, var presenter: StoresPresenter) :
        RecyclerView.Adapter<StoresAdapter.ViewHolder>() {

        /**
         * Replaced as a whole by the fragment, which must then call notifyDataSetChanged.
         */
        var items: List<Store> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(fragment.context).inflate(R.layout.item_store, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val store = items[position]

            holder.storeName.text = store.name
            // For example, "1 Main St", "12345", "Springfield" gives "1 Main St, 12345
            // Springfield". An empty address drops the comma part, giving "12345 Springfield".
            holder.storeAddress.text = "${if (store.address.isNullOrEmpty()) "" else "${store.address}, "}${store.zip ?: ""} ${store.city ?: ""}"

            Glide.with(fragment)
                .load(store.logo)
                .into(holder.storeLogo)

            holder.itemView.setOnClickListener {
                (fragment as StoresView).clickOnSelectedStore(store)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val storeName: TextView = view.findViewById(R.id.storeName)
            val storeAddress: TextView = view.findViewById(R.id.storeAddress)
            val storeLogo: ImageView = view.findViewById(R.id.storeLogo)
        }
    }


    /**
     * Truncates rather than rounds: 6 dp at density 2.75 is 16.5, which gives 16 px.
     */
    fun getPxFromDp(context: Context, dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).toInt()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.seacrh, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView: SearchView = searchItem.actionView as SearchView

        searchView.queryHint = AppStrings.searchBar
        searchView.maxWidth = Integer.MAX_VALUE

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false lets the SearchView also run its default submit handling; a null
            // query is sent as an empty string.
            override fun onQueryTextSubmit(query: String?): Boolean {
                presenter.getAllStoresWhere(query ?: "")
                return false
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Every keystroke re-queries the presenter, including clearing the field, which
                // sends an empty query.
                presenter.getAllStoresWhere(query ?: "")
                return true
            }
        })

        // search_plate, search_edit_frame, search_src_text and search_close_btn are the inner view
        // ids of the AppCompat SearchView layout; restyling goes through them.
        val searchBar = searchView.findViewById(R.id.search_plate) as View
        searchBar.setBackgroundResource(R.drawable.bg_search_field)

        val editFrame = searchView.findViewById(R.id.search_edit_frame) as LinearLayout
        val paramsFrame = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
        )
        // The edit frame fills the search view, minus 6 dp above and below and 16 dp at the end.
        paramsFrame.setMargins(0, getPxFromDp(context!!, 6), getPxFromDp(context!!, 16), getPxFromDp(context!!, 6))
        editFrame.layoutParams = paramsFrame

        val searchTextView =
            searchView.findViewById(R.id.search_src_text) as androidx.appcompat.widget.SearchView.SearchAutoComplete
        searchTextView.setHintTextColor(ContextCompat.getColor(context!!, R.color.searchHint))
        searchTextView.setTextColor(ContextCompat.getColor(context!!, R.color.colorTextPrimary))
        searchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        searchTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_hint, 0, 0, 0)
        searchTextView.compoundDrawablePadding = getPxFromDp(context!!, 10)
        searchTextView.typeface = Typeface.DEFAULT

        val closeButton = searchView.findViewById(R.id.search_close_btn) as ImageView
        closeButton.setImageResource(R.drawable.ic_search_cancel)

        // Hide the search hint icon inside the query field
        try {
            // mSearchHintIcon is a private SearchView field, reached by reflection. Zero bounds
            // make it draw nothing, and any failure, such as a missing field, is swallowed,
            // leaving the icon visible.
            val magImage = SearchView::class.java.getDeclaredField("mSearchHintIcon")
            magImage.isAccessible = true
            val mSearchHintIcon = magImage.get(searchView) as Drawable
            mSearchHintIcon.setBounds(0, 0, 0, 0)
        } catch (_: Exception) {
        }

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            // The search page shows the whole list without paging, so counter restarts at 1 and
            // load-more then begins from the second page.
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                loadMoreButton.setVisible(false)
                counter = 1

                isSearchPageSelected = true
                adapter.items = listAllStores
                adapter.notifyDataSetChanged()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                // This uses the field page size, so leaving search always returns to the first
                // page, e.g. 9 of 20 stores. A list of 9 or fewer is left as it was.
                if (listAllStores.size > itemOnPage) {
                    adapter.items = listAllStores.subList(0, itemOnPage)
                    adapter.notifyDataSetChanged()
                }

                loadMoreButton.setVisible(listAllStores.size > itemOnPage)

                isSearchPageSelected = false
                return true
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The two-argument overload hands the result to PermissionsDispatcher, which runs
        // getAllStoresFromDatabase when the permissions were granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

}
