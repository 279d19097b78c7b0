/*
 * Holds two click listeners for list rows. The first repeats CouponsAdapter's inline card click:
 * it flips a card that has a back side and records the new side, or it opens the coupon's link.
 * The second marks a row of an OptionsAdapter as chosen and redraws the whole list.
 */
package com.app.carwashUS.main.wash

import android.content.Intent
import android.view.View
import com.app.main.BrowserActivity
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.core.db.model.Coupon

class CouponsAdapterClickListener(
    private val adapter: CouponsAdapter,
    private val item: Coupon,
    private val holder: CouponsViewHolder,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (adapter.canFlip(item)) {
            holder.flipView.flipTheView()
            val result = holder.flipView.isFrontSide
            // Storing the side lets the next bind of this contentId restore it on whatever holder
            // shows it.
            adapter.frontStates[item.contentId] = result
        } else {
            val url = adapter.items[position].contentUrl
            if (url != null) {
                val i = Intent(adapter.fragment.context, BrowserActivity::class.java)
                i.putExtra("url", url)
                adapter.fragment.startActivityForResult(i, 2028)
            }
        }
    }

}

class CouponsAdapterClickListener2(
    private val adapter: OptionsAdapter,
    private val position: Int,
    private val item: UpsellingOptionsResponse,
    private val holder: OptionsViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.selectedPosition = position
        adapter.selectedItem = item
        holder.checkBox.isChecked = true
        // A full refresh lets the other rows redraw against the new selectedPosition and clear
        // their check marks.
        adapter.notifyDataSetChanged()
    }
}

