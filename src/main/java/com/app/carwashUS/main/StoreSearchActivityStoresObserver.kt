package com.app.carwashUS.main

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.app.main.map.StoreSearchActivity
import com.app.main.map.StoreDistanceComparator
import com.circlek.R
import com.zalnetia.core.db.model.Store

/**
 * The store search list's observer, the StoreSearchActivity branch of
 * HomeFragmentExternalSyntheticLambda2 (kept apart so the home screen does not wait for the map
 * screens of the other flavors).
 */
class StoreSearchActivityStoresObserver(private val storeSearchActivity: StoreSearchActivity) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        val list2 = value as List<Store>
        val hasStores = list2.isNotEmpty()
        // Visibility is set before the empty check. For an empty list the adapter keeps
        // its previous items, hidden behind emptyView.
        storeSearchActivity.findViewById<RecyclerView>(R.id.storeRecyclerView).visibility =
            if (hasStores) View.VISIBLE else View.GONE
        storeSearchActivity.findViewById<TextView>(R.id.emptyView).visibility =
            if (hasStores) View.GONE else View.VISIBLE
        if (list2.isNotEmpty()) {
            // This sorts a new list, so the observed list keeps its order.
            val sortedWith = list2.sortedWith(StoreDistanceComparator(storeSearchActivity))
            storeSearchActivity.adapter.items = sortedWith
            storeSearchActivity.adapter.notifyDataSetChanged()
        }
    }
}
