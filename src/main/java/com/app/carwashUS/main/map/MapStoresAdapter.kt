/*
 * Binds store rows for the map search list, formatting each address and sending taps back to the
 * hosting fragment. The fragment must implement StoresView, since the click handler casts to it.
 */
package com.app.carwashUS.main.map

import androidx.fragment.app.Fragment
import com.app.carwashUS.auth.registration.StoresAdapter
import com.zalnetia.core.screens.registration.StoresPresenter
import com.zalnetia.core.screens.registration.StoresView

class MapStoresAdapter( fragment: Fragment, presenter: StoresPresenter
) : StoresAdapter(fragment, presenter) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val store = items[position]
        holder.shopName.text = store.name
        // For address "Main St 1", zip "12345", city "Springfield" this gives "Main St 1, 12345
        // Springfield". An empty address drops its prefix, and all-null fields leave a single
        // space.
        val address = buildString {
            if (store.address.isNullOrEmpty().not()) {
                append("${store.address}, ")
            }
            append("${store.zip.orEmpty()} ")
            append("${store.city.orEmpty()}")
        }
        holder.shopAddress.text = address

        holder.itemView.setOnClickListener {
            // The hosting store list (MapSearchStoreFragment) opens the stores tab on this store.
            (fragment as StoresView).clickOnSelectedStore(store)
        }
    }
}
