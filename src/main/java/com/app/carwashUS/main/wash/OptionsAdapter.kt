/*
 * Shows upselling options as checkable rows and keeps one selection, tracked by position, that the
 * fragment can read. Each bind checks the row at selectedPosition and refreshes selectedItem from
 * it, and taps on a row go to a click listener built for that row.
 */
package com.app.carwashUS.main.wash

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.api.models.response.UpsellingOptionsResponse

class OptionsAdapter(val fragment: CouponsWashFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<UpsellingOptionsResponse> = emptyList()
    var selectedItem: UpsellingOptionsResponse? = null
    /**
     * -1 means no row is selected, so no position matches when rows are bound.
     */
    var selectedPosition = -1

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.item_option, parent, false)

        return OptionsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with (holder as OptionsViewHolder) {
            val item = items[position]

            checkBox.isChecked = selectedPosition == position
            // selectedItem is set only when the selected row is bound and is never cleared here.
            item.takeIf { selectedPosition == position }?.let { selectedItem = it }

            name.text = item.name
            price.text = fragment.resources.getString(R.string.scan_options_price, item.price ?: 0.0).replace(",", ".")

            // Without a price the text is still formatted with 0.0, but the view is hidden.
            price.setVisible(item.price != null)

            checkBox.setOnClickListener(CouponsAdapterClickListener2(this@OptionsAdapter, position, item, holder))
            itemView.setOnClickListener(CouponsAdapterClickListener2(this@OptionsAdapter, position, item, holder))
        }
    }
}
