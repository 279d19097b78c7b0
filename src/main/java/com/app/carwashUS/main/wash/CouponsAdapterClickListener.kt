package com.app.carwashUS.main.wash

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.main.ActionsFragment
import com.app.main.BrowserActivity
import com.app.main.CouponsFragment
import com.app.main.activities.ActionFragment
import com.app.main.activities.CouponsForActionFragment
import com.app.util.extensions.setAllEnabled
import com.circlek.R
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.core.db.model.Coupon

/**
 * Mirrors the item click in CouponsAdapter. It flips and records the side, or opens contentUrl in
 * BrowserActivity with request code 2028.
 */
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
            adapter.frontStates[item.contentId] = result
        } else {
            // Reads by the position fixed at construction, not from item, so it depends on the
            // list order staying the same.
            val url = adapter.items[position].contentUrl
            if (url != null) {
                val i = Intent(adapter.fragment.context, BrowserActivity::class.java)
                i.putExtra("url", url)
                adapter.fragment.startActivityForResult(i, 2028)
            }
        }
    }

}

/**
 * Marks one option as selected. notifyDataSetChanged rebinds every row so each can redraw against
 * the new selectedPosition.
 */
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
        // Called after the checkbox is set, so a rebind reading selectedPosition sees the same
        // choice.
        adapter.notifyDataSetChanged()
    }
}

/**
 * Same flip or browse logic for ActionsFragment, with request code 2026. All views in
 * contentLayout are disabled before the browser starts, even when url is null.
 */
class CouponsAdapterClickListener3(
    private val adapter: ActionsFragment.ActionsAdapter,
    private val item: Coupon,
    private val holder: CouponsFragment.ViewHolder,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Flavor check, always true in this build
        if ("carwashUS" == "carwashUS") {
            if (adapter.canFlip(item)) {
                holder.flipView.flipTheView()
                adapter.onCurrentSideChanged(item, holder.flipView.isFrontSide)
            } else {
                // Throws ClassCastException if the adapter's fragment is not an ActionsFragment.
                val f = adapter.fragment as ActionsFragment
                val contentLayout = f.requireView().findViewById<LinearLayout>(R.id.contentLayout)
                contentLayout.setAllEnabled(false)
                val url = adapter.items[position].contentUrl
                if (url != null) {
                    val i = Intent(adapter.context, BrowserActivity::class.java)
                    i.putExtra("url", url)
                    adapter.fragment.startActivityForResult(i, 2026)
                }
            }
        } else {
            val f = adapter.fragment as ActionsFragment
            val contentLayout = f.requireView().findViewById<LinearLayout>(R.id.contentLayout)
            contentLayout.setAllEnabled(false)
            val url = adapter.items[position].contentUrl
            if (url != null) {
                val i = Intent(adapter.context, BrowserActivity::class.java)
                i.putExtra("url", url)
                adapter.fragment.startActivityForResult(i, 2026)
            }
        }
    }
}

/**
 * Like the ActionsFragment variant, but opening contentUrl needs f.authorized. Users who are not
 * authorized are sent to registration instead.
 */
class CouponsAdapterClickListener4(
    private val adapter: ActionFragment.ActionsAdapter,
    private val item: Coupon,
    private val holder: CouponsForActionFragment.ViewHolder,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Flavor check, always true in this build
        if ("carwashUS" == "carwashUS") {
            if (adapter.canFlip(item)) {
                holder.flipView.flipTheView()
                adapter.onCurrentSideChanged(item, holder.flipView.isFrontSide)
            } else {
                val f = adapter.fragment as ActionFragment
                if (f.authorized) {
                    val contentLayout =
                        f.requireView().findViewById<FrameLayout>(R.id.mainContainer)
                    // Disables every view in mainContainer before the browser starts, including
                    // when url turns out to be null.
                    contentLayout.setAllEnabled(false)
                    val url = adapter.items[position].contentUrl
                    if (url != null) {
                        val i = Intent(adapter.context, BrowserActivity::class.java)
                        i.putExtra("url", url)
                        adapter.fragment.startActivityForResult(i, 2026)
                    }
                } else {
                    f.goToRegistration()
                }
            }
        } else {
            val f = adapter.fragment as ActionFragment
            if (f.authorized) {
                val contentLayout = f.requireView().findViewById<FrameLayout>(R.id.mainContainer)
                contentLayout.setAllEnabled(false)
                val url = adapter.items[position].contentUrl
                if (url != null) {
                    val i = Intent(adapter.context, BrowserActivity::class.java)
                    i.putExtra("url", url)
                    adapter.fragment.startActivityForResult(i, 2026)
                }
            } else {
                f.goToRegistration()
            }
        }
    }
}
