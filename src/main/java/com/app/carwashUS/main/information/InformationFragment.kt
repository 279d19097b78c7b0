/*
 * Information screen fragment that reads an optional coupon or schedule id from its arguments and
 * stores the coupon id in selectedCouponId. Its refresh menu action shows progress and asks the
 * presenter to reload.
 */
package com.app.carwashUS.main.information

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.LiveData
import com.app.main.activities.ActionFragment
import com.app.main.information.InformationFragmentArgs
import com.circlek.R
import com.zalnetia.core.model.Sections

class InformationFragment : ActionFragment() {

    override val sectionId: Long = Sections.Information.number

    override val menuRes = R.menu.refresh_menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            it.classLoader = InformationFragmentArgs::class.java.classLoader
            // A missing key gives -1, so a bundle holding only scheduleId yields couponId -1L.
            val scheduleId = if (it.containsKey("scheduleId")) it.getInt("scheduleId") else -1
            val couponId = if (it.containsKey("couponId")) it.getLong("couponId") else -1L
            val args =
                InformationFragmentArgs(scheduleId, couponId)
            selectedCouponId = args.couponId
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                showProgress(true)
                presenter.onRefreshClicked2()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showSectionName(sectionName: LiveData<String>) {

    }

    /**
     * Ignores the given key and uses this class's simple name instead, so every progress call from
     * this fragment updates the same entry in InformationActivity's map.
     */
    override fun showProgress(show: Boolean, key: String?) {
        (activity as InformationActivity).showProgress(show, this::class.java.simpleName)
    }
}
