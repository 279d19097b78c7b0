/*
 * Shows a searchable, paged list of stores during registration and returns the picked store
 * through an activity-scoped SharedViewModel. The presenter hands initStores a LiveData of stores;
 * each emission replaces listAllStores, and the adapter gets either the first nine stores or all
 * of them. The load-more button grows the page nine stores at a time, with counter tracking the
 * page count. Expanding the search action shows the whole list and sends query text to the
 * presenter, and collapsing it goes back to the first page. Stores load right away when fine
 * location is missing; otherwise they load once a last-location lookup finishes.
 */
package com.app.carwashUS.auth.registration

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.carwashUS.base.BaseMvpFragment
import com.app.util.extensions.hideKeyboard
import com.app.util.extensions.setVisible
import com.circlek.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.registration.SharedViewModel
import com.zalnetia.core.screens.registration.StoresPresenter
import com.zalnetia.core.screens.registration.StoresView
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import java.lang.reflect.Field
import moxy.presenter.InjectPresenter
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.PermissionUtils
import permissions.dispatcher.RuntimePermissions

/**
 * The location request behind getAllStoresFromDatabaseWithPermissionCheck uses request code 0,
 * which onRequestPermissionsResult checks before retrying the load.
 */
@RuntimePermissions
open class RegistrationStoresFragment : BaseMvpFragment(), StoresView {
    override val layoutId: Int = R.layout.fragment_registration_select_stores

    @InjectPresenter
    lateinit var presenter: StoresPresenter

    /**
     * Built after super.onCreate because it takes the lateinit presenter, and reading that
     * property before it is set throws.
     */
    open lateinit var adapter: StoresAdapter
    lateinit var sharedViewModel: SharedViewModel
    /**
     * Latest full emission from the presenter; the adapter shows either a prefix of it or all of
     * it.
     */
    var listAllStores = listOf<Store>()
    /**
     * Number of pages shown, so counter * itemOnPage items are visible: counter 2 shows 18.
     */
    var counter = 1
    val itemOnPage = 9
    var hasPermission = false
    /**
     * True while the search action is expanded; initStores then shows every result without paging.
     */
    var isSearchPageSelected = false
    lateinit var locationClient: FusedLocationProviderClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = StoresAdapter(this, presenter)
    }

    /**
     * Runs because onViewCreated calls setHasOptionsMenu(true); it builds and styles the search
     * field and wires it to the presenter and the paging state.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.seacrh, menu)
        val item = menu.findItem(R.id.action_search)
        val searchView = item.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        searchView.isFocusable = true
        // Although iconified is the default, clearing it here opens the field expanded and
        // focused.
        searchView.isIconified = false
        searchView.requestFocusFromTouch()
        searchView.queryHint = AppStrings.searchBar
        // Removes the width cap so the field can span the toolbar.
        searchView.maxWidth = Int.MAX_VALUE

        val searchEditPlate = searchView.findViewById<View>(com.hbb20.R.id.search_plate)
        searchEditPlate.setBackgroundResource(R.drawable.bg_search_field)
        val searchEditFrame = searchView.findViewById<View>(com.hbb20.R.id.search_edit_frame) as LinearLayout
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Margins are 6dp top and bottom and 16dp at the end, converted to pixels for the current
        // display.
        params.setMargins(
            0,
            Utils.getPxFromDp(requireContext(), 6),
            Utils.getPxFromDp(requireContext(), 16),
            Utils.getPxFromDp(requireContext(), 6)
        )
        searchEditFrame.layoutParams = params
        val searchCloseButton = searchView.findViewById<View>(com.hbb20.R.id.search_close_btn) as ImageView
        searchCloseButton.setImageResource(R.drawable.ic_search_cancel)
        // Clears the text without submitting; the change callback then sends "" to the presenter.
        searchCloseButton.setOnClickListener {
            searchView.setQuery("", false)
        }

        val searchEditText = searchView.findViewById<View>(com.hbb20.R.id.search_src_text) as SearchView.SearchAutoComplete
        searchEditText.setHintTextColor(ContextCompat.getColor(requireContext(), R.color.searchHint))
        searchEditText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextPrimary))
        searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        searchEditText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_hint, 0, 0, 0);
        searchEditText.compoundDrawablePadding = Utils.getPxFromDp(requireContext(), 10)

        // Tint the cursor through reflection; the editor field holding it differs from API 28 on
        try {
        if (Build.VERSION.SDK_INT >= 28) {
            val mCursorDrawableRes: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            mCursorDrawableRes.setAccessible(true)
            val resourceId = mCursorDrawableRes.getInt(searchEditText)
            val mEditor: Field = TextView::class.java.getDeclaredField("mEditor")
            mEditor.setAccessible(true)
            val editor: Any = mEditor.get(searchEditText)
            val d: Drawable? = ContextCompat.getDrawable(searchEditText.getContext(), resourceId)
            // If the drawable lookup gives null, the !! throws, and the catch below leaves the
            // default cursor in place.
            d!!.setColorFilter(ContextCompat.getColor(requireContext(), R.color.primary500), PorterDuff.Mode.SRC_IN)
            val cursorDrawable: Field = editor.javaClass.getDeclaredField("mDrawableForCursor")
            cursorDrawable.setAccessible(true)
            // From API 28 on, the editor holds a single cursor drawable, so the tinted one
            // replaces it directly.
            cursorDrawable.set(editor, d)
        } else {
            val mCursorDrawableRes: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            mCursorDrawableRes.setAccessible(true)
            val resourceId = mCursorDrawableRes.getInt(searchEditText)
            val mEditor: Field = TextView::class.java.getDeclaredField("mEditor")
            mEditor.setAccessible(true)
            val editor: Any = mEditor.get(searchEditText)
            val d: Drawable? = ContextCompat.getDrawable(searchEditText.getContext(), resourceId)
            d!!.setColorFilter(ContextCompat.getColor(requireContext(), R.color.primary500), PorterDuff.Mode.SRC_IN)
            // Before API 28, the field is an array, so the same tinted drawable fills both slots.
            val drawables: Array<Drawable?> = arrayOf<Drawable?>(d, d)
            val cursorDrawable: Field = editor.javaClass.getDeclaredField("mCursorDrawable")
            cursorDrawable.setAccessible(true)
            cursorDrawable.set(editor, drawables)
        }
        } catch (_: Exception) {}

        // Hide the built-in search hint icon
        try {
        val searchHintIcon: Field = SearchView::class.java.getDeclaredField("mSearchHintIcon")
        searchHintIcon.setAccessible(true)
        val icon: Drawable = searchHintIcon.get(searchView) as Drawable
        // Zero-sized bounds make the icon draw nothing; if reflection fails, the icon stays
        // visible.
        icon.setBounds(0, 0, 0, 0)
        } catch (_: Exception) {}

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(searchValue: String?): Boolean {
                // Submit and each keystroke both filter by the query, and a null query becomes "".
                presenter.getAllStoresWhere(searchValue ?: "")
                // Returning false lets SearchView carry out its default submit action as well.
                return false
            }

            override fun onQueryTextChange(searchValue: String?): Boolean {
                presenter.getAllStoresWhere(searchValue ?: "")
                return true
            }
        })

        item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                val buttonLoadMore = requireView().findViewById<Button>(R.id.registrationBtnLoadMore)
                buttonLoadMore.setVisible(false)
                // Resets paging so that after collapse, load-more starts again from the first
                // page.
                counter = 1
                isSearchPageSelected = true
                // Shows the whole list at once; later results land in initStores unpaged while
                // isSearchPageSelected is true.
                adapter.items = listAllStores
                adapter.notifyDataSetChanged()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Trims to the first nine only when the list is longer than a page; a shorter list
                // stays as it is.
                if (listAllStores.size > itemOnPage) {
                    adapter.items = listAllStores.subList(0, itemOnPage)
                    adapter.notifyDataSetChanged()
                }
                val buttonLoadMore = requireView().findViewById<Button>(R.id.registrationBtnLoadMore)
                buttonLoadMore.setVisible(true)
                // The button is shown first, then hidden again when there are no stores at all.
                if (listAllStores.isEmpty()) {
                    val buttonLoadMore = requireView().findViewById<Button>(R.id.registrationBtnLoadMore)
                    buttonLoadMore.setVisible(false)
                }
                isSearchPageSelected = false
                return true
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideKeyboard()
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        requireView().findViewById<Toolbar>(R.id.toolbar).title = AppStrings.selectStoreLabel
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { requireActivity().onBackPressed() }
        navigateUpOnBack()
        val screenStoresEmptyLayout = requireView().findViewById<View>(R.id.screenStoresEmptyLayout)
        // The empty view and the load-more button stay hidden until initStores decides on them
        // from the first emission.
        screenStoresEmptyLayout.setVisible(false)
        val buttonLoadMore = requireView().findViewById<Button>(R.id.registrationBtnLoadMore)
        buttonLoadMore.setVisible(false)
        requireView().findViewById<Button>(R.id.registrationBtnLoadMore).setOnClickListener {
            clickButtonLoadMore()
        }
        requireView().findViewById<Button>(R.id.registrationBtnLoadMore).text = AppStrings.storeLoadMore
        // The activity scope means the instance outlives this fragment, so the store shared after
        // popping the back stack is still there to be read.
        activity?.let { activity ->
            sharedViewModel = activity.run {
                ViewModelProvider(this).get(SharedViewModel::class.java)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.registrationStoreRecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.registrationStoreRecyclerView).adapter = adapter
        // Without fine location, stores load at once and the permission flow also starts; if it is
        // granted, getAllStoresFromDatabase loads them again.
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            presenter.getAllStores()
            getAllStoresFromDatabaseWithPermissionCheck()
        } else {
            getAllStoresFromDatabase()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Shows one more page, or all stores if that would reach the end. With 25 stores and counter
     * 1: count 2 gives 18, and 25 > 18, so 18 are shown and counter becomes 2. Next click: 27 is
     * not below 25, so all 25 are shown, the button hides, and counter stays 2.
     */
    fun clickButtonLoadMore() {
        var screenList = listOf<Store>()
        val count = counter + 1
        val countStore = count * itemOnPage
        if (listAllStores.isNotEmpty() && listAllStores.size > countStore) {
            screenList = listAllStores.subList(0, countStore)
            counter = count
        } else {
            screenList = listAllStores
            val buttonLoadMore = requireView().findViewById<Button>(R.id.registrationBtnLoadMore)
            buttonLoadMore.setVisible(false)
        }
        adapter.items = screenList
        adapter.notifyDataSetChanged()
        // A new layout manager is installed before each scroll, and the smooth scroll then goes to
        // the last visible item.
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.registrationStoreRecyclerView).layoutManager = layoutManager
        // Scrolls only when at least two items are shown.
        if (adapter.items.size - 1 > 0) {
            layoutManager.smoothScrollToPosition(requireView().findViewById<RecyclerView>(R.id.registrationStoreRecyclerView), null, adapter.items.size - 1)
        }
    }

    /**
     * Observing with viewLifecycleOwner stops updates when the view is destroyed. With 12 stores
     * and search closed, 9 are shown with the button; with search open, all 12 are shown and the
     * button is hidden.
     */
    override fun initStores(listStores: LiveData<List<Store>>) {
        listStores.observe(viewLifecycleOwner) { stores ->
            listAllStores = stores
            val screenStoresEmptyLayout = requireView().findViewById<View>(R.id.screenStoresEmptyLayout)
            screenStoresEmptyLayout.setVisible(stores.isEmpty())
            val buttonLoadMore = requireView().findViewById<Button>(R.id.registrationBtnLoadMore)
            if (!isSearchPageSelected && stores.size > itemOnPage) {
                adapter.items = stores.subList(0, itemOnPage)
                buttonLoadMore.setVisible(true)
            } else {
                adapter.items = stores
                buttonLoadMore.setVisible(false)
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun showStore(store: LiveData<Store>) {}

    /**
     * Pops first, then shares; sharedViewModel is set in onViewCreated only when an activity is
     * attached.
     */
    override fun clickOnSelectedStore(store: Store) {
        findNavController().popBackStack()
        sharedViewModel.share(store)
    }

    /**
     * Runs directly when fine location is already granted, or after a grant in
     * onRequestPermissionsResult.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    fun getAllStoresFromDatabase() {
        hasPermission = true
        locationClient = FusedLocationProviderClient(requireActivity())
        // Returns only when both fine and coarse location are denied; either one is enough to go
        // on.
        if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // The location value is ignored. Stores load once the lookup ends, whether it succeeds
        // or fails.
        locationClient.lastLocation
            .addOnSuccessListener(requireActivity()) { presenter.getAllStores() }
            .addOnFailureListener(requireActivity()) { presenter.getAllStores() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 0 is the location permission request
        if (requestCode == 0) {
            // Reloads only when every requested permission was granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getAllStoresFromDatabase()
            } else {
                PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETALLSTORESFROMDATABASE)
            }
        }
    }
}
