/*
 * A loyalty-section version of ActionFragment with a per-flavor layout and a refresh menu item. It
 * reads an optional schedule id and coupon id from its arguments. Progress is sent to the host
 * ActivitiesActivity under the fragment's class name.
 */
package com.app.main.activities

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.LiveData
import com.app.main.information.InformationFragmentArgs
import com.circlek.BuildConfig
import com.circlek.R
import com.zalnetia.core.model.Sections

open class ActivitiesFragment : ActionFragment() {

    override val sectionId = Sections.Loyalty.number

    override val layoutId = when (BuildConfig.FLAVOR) {
        "puma",
        "pumaPuertoRico",
        "pumaAngola" -> R.layout.fragment_info_coupons
        else -> R.layout.fragment_coupons
    }

    override val menuRes: Int = R.menu.refresh_menu

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The class loader is set before any values are read from the arguments.
            classLoader = InformationFragmentArgs::class.java.classLoader
            // Missing keys become -1 or -1L. For example, arguments holding only couponId 42 give
            // args(-1, 42), so selectedCouponId becomes 42.
            val scheduleId =
                if (containsKey(ActivitiesActivity.KEY_SCHEDULE_ID)) getInt(ActivitiesActivity.KEY_SCHEDULE_ID) else -1
            val couponId =
                if (containsKey(ActivitiesActivity.KEY_COUPON_ID)) getLong(ActivitiesActivity.KEY_COUPON_ID) else -1L

            with(InformationFragmentArgs(scheduleId, couponId)) {
                selectedCouponId = this.couponId
            }
        }
    }

    override fun showSectionName(sectionName: LiveData<String>) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.refresh -> {
                showProgress(true)
                // Returning true consumes the menu click, and other items go to the parent.
                presenter.onRefreshClicked2()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The cast throws if the host is not ActivitiesActivity. The key parameter is ignored and the
     * runtime class's simple name is used, so all of this fragment's calls share one progress
     * entry, and a subclass gets its own entry.
     */
    override fun showProgress(show: Boolean, key: String?) {
        (activity as ActivitiesActivity).showProgress(show, javaClass.simpleName)
    }

    override fun showUser(authorized: Boolean) {
        this.authorized = authorized
    }
}
