/*
 * Shows a searchable store list on the map tab and opens the stores destination for the store the
 * user taps. It reuses the registration store list but runs its own view setup in place of the
 * parent's. It swaps in MapStoresAdapter before the view exists, binds it to the RecyclerView, and
 * loads stores along one of two paths depending on whether fine location permission is granted.
 */
package com.app.carwashUS.main.map

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.carwashUS.auth.registration.RegistrationStoresFragment
import com.app.carwashUS.auth.registration.getAllStoresFromDatabaseWithPermissionCheck
import com.app.carwashUS.main.HomeFragmentExternalSyntheticLambda2
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.registration.SharedViewModel
import com.zalnetia.translation.AppStrings
import kotlinx.android.synthetic.main.fragment_stores_select_store.*

class MapSearchStoreFragment : RegistrationStoresFragment() {


    override val layoutId: Int = R.layout.fragment_stores_select_store


    // Called back by MapStoresAdapter when a row is tapped; the store travels as the
    // "selectedStore" argument.
    override fun clickOnSelectedStore(store: Store) {
        Log.d("MapSearchStoreFragment", "dm:: Going to go on MapFragment! Store = $store")
        val direction = MapSearchStoreFragmentDirections.ActionMapSearchStoreFragmentToStores(store)
        findNavController().navigate(direction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter must be replaced in onCreate, before onViewCreated attaches it to the
        // RecyclerView, or the parent's adapter would be shown.
        adapter = MapStoresAdapter(this, presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        showBottomNavigation(false)
        setHasOptionsMenu(true)

        //Override super.onViewCreated

        screenStoresEmptyLayout.setVisible(false)
        registrationBtnLoadMore.setVisible(false)
        registrationBtnLoadMore.text = AppStrings.storeLoadMore

        // Scoped to the activity, so other fragments in the same activity get the same
        // SharedViewModel instance.
        activity?.run {
            sharedViewModel = ViewModelProvider(this).get(SharedViewModel::class.java)
        }

        registrationBtnLoadMore.setOnClickListener {
            Log.d("MapSearchStoreFragment", "dm:: Click btnLOAD MORE")
            clickButtonLoadMore()
        }

        registrationStoreRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@MapSearchStoreFragment.context)
            adapter = this@MapSearchStoreFragment.adapter
        }

        // Without fine location, the presenter's full store list is requested and the generated
        // permission-check wrapper is called; with it, stores are read straight from the database.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            Log.d("MapSearchStoreFragment", "dm:: Permission is NOT granted!")
            presenter.getAllStores()
            getAllStoresFromDatabaseWithPermissionCheck()
        } else {
            Log.d("MapSearchStoreFragment", "dm:: Permission IS granted!")
            getAllStoresFromDatabase()
        }
    }

    // Fills the list as the registration list does and gives the empty state its text.
    override fun initStores(listStores: LiveData<List<Store>>) {
        // The observer is bound to the view's lifecycle, so updates stop when the view is
        // destroyed and do not reach the removed views.
        listStores.observe(viewLifecycleOwner, HomeFragmentExternalSyntheticLambda2(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
