/*
 * Shows stores in a RecyclerView, with each row giving the store name and a one-line address, and
 * passes a tapped row's store to the presenter. `items` is a plain property that both item count
 * and binding read, and assigning it does not refresh the list by itself.
 */
package com.app.carwashUS.auth.registration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.circlek.R
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.registration.StoresPresenter

open class StoresAdapter(
    val fragment: Fragment,
    var presenter: StoresPresenter
) : RecyclerView.Adapter<StoresAdapter.ViewHolder>() {

    var items: List<Store> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shopName: TextView = view.findViewById(R.id.registration_shop_name)
        val shopAddress: TextView = view.findViewById(R.id.registration_shop_address)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(fragment.context)
            .inflate(R.layout.item_registration_store, viewGroup, false))
    }

    open override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        viewHolder.shopName.text = item.name
        // The comma is added only after a non-empty address, and a missing zip or city becomes
        // empty text. Address "1 Elm", zip "111" and city "Town" give "1 Elm, 111 Town". With only
        // a city the result is " Town", which keeps the leading space.
        viewHolder.shopAddress.text = StringBuilder()
            .append(if (item.address.isNullOrEmpty()) "" else item.address + ", ")
            .append(item.zip ?: "").append(' ')
            .append(item.city ?: "").toString()

        // The listener is set again on every bind, so a recycled row reports the store it shows
        // now and not the one it was bound to earlier.
        viewHolder.itemView.setOnClickListener {
            presenter.onStoreClicked(item)
        }
    }

    override fun getItemCount() = items.size
}
