/*
 * Routes LiveData updates to one of four screens: the home content or error toggle, the
 * registration store list with its load-more paging, the invite coupon header, and the local store
 * name on the profile page. Each public constructor stores its fragment as target and fixes the id
 * that onChanged switches on. Every branch writes straight into its fragment's views through
 * requireView, which throws if the fragment has no view, so updates must arrive while that view
 * exists.
 */
package com.app.carwashUS.main

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import com.app.carwashUS.auth.registration.RegistrationStoresFragment
import com.app.carwashUS.auth.registration.StoresAdapter
import com.app.carwashUS.main.invite.InviteFragment
import com.app.carwashUS.profile.MyPageFragment
import com.app.carwashUS.widgets.InfoProfileView
import com.app.util.extensions.setVisible
import com.bumptech.glide.Glide
import com.circlek.R
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Store
import com.zalnetia.translation.AppStrings

/**
 * Observer shared by several screens; [classId] tells which screen [target] is. The store
 * search screen's branch stands in StoreSearchActivityStoresObserver.
 */
class HomeFragmentExternalSyntheticLambda2 private constructor(
    val classId: Int,
    val target: Any
) : Observer<Any?> {

    /**
     * The ids are not in declaration order, so the id value, not the order of these constructors,
     * selects the branch in onChanged.
     */
    constructor(fragment: RegistrationStoresFragment) : this(1, fragment)

    constructor(fragment: HomeFragment) : this(0, fragment)

    constructor(fragment: InviteFragment) : this(2, fragment)

    constructor(fragment: MyPageFragment) : this(3, fragment)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // Which cast applies depends on classId, which the constructors set to 0–3. A value of the
        // wrong type throws ClassCastException.
        when (classId) {
            // Here the value is a Boolean emptiness flag; true swaps the content layout for the
            // error view with the no-content image and message.
            0 -> {
                val homeFragment = target as HomeFragment
                val isEmpty = value as Boolean
                if (isEmpty) {
                    homeFragment.requireView().findViewById<View>(R.id.errorView).setVisible(true)
                    homeFragment.requireView().findViewById<LinearLayoutCompat>(R.id.contentLayout).setVisible(false)
                    homeFragment.requireView().findViewById<ImageView>(R.id.ivViewErrorImage).setImageResource(R.drawable.ic_no_content)
                    homeFragment.requireView().findViewById<TextView>(R.id.tvViewErrorMessage).text = AppStrings.noContentError
                    // Only the empty case clears isHandRefresh; the non-empty branch leaves it as
                    // it was.
                    homeFragment.isHandRefresh = false
                } else {
                    homeFragment.requireView().findViewById<View>(R.id.errorView).setVisible(false)
                    homeFragment.requireView().findViewById<LinearLayoutCompat>(R.id.contentLayout).setVisible(true)
                }
            }
            1 -> {
                val registrationStoresFragment = target as RegistrationStoresFragment
                var list = value as List<Store>
                // With hasPermission the presenter's sorted list replaces the incoming one;
                // without it the list is passed to displaySortedListInConsole and kept as
                // received. Either way listAllStores holds the same list that the rest of this
                // branch shows.
                if (registrationStoresFragment.hasPermission) {
                    list = registrationStoresFragment.presenter.sortingStoreList(list)
                    registrationStoresFragment.listAllStores = list
                } else {
                    registrationStoresFragment.presenter.displaySortedListInConsole(list)
                    registrationStoresFragment.listAllStores = list
                }
                if (!list.isNullOrEmpty()) {
                    // The search page shows the whole list, and any other page shows at most one
                    // page of it.
                    if (registrationStoresFragment.isSearchPageSelected) {
                        registrationStoresFragment.adapter.items = list
                    } else {
                        val storesAdapter: StoresAdapter = registrationStoresFragment.adapter
                        val listSubList: List<Store>
                        // For example, with itemOnPage 10, a list of 25 shows the first 10 and the
                        // load-more button, while a list of 8 shows all 8 and hides the button.
                        if (list.size <= registrationStoresFragment.itemOnPage) {
                            registrationStoresFragment.requireView().findViewById<Button>(R.id.registrationBtnLoadMore).setVisible(false)
                            listSubList = list
                        } else {
                            registrationStoresFragment.requireView().findViewById<Button>(R.id.registrationBtnLoadMore).setVisible(true)
                            listSubList = list.subList(0, registrationStoresFragment.itemOnPage)
                        }
                        storesAdapter.items = listSubList
                    }
                } else if (list.isEmpty()) {
                    registrationStoresFragment.adapter.items = emptyList()
                    registrationStoresFragment.requireView().findViewById<Button>(R.id.registrationBtnLoadMore).setVisible(false)
                }
                // The empty layout is visible exactly when the list is empty, and its text is
                // reset on every update.
                registrationStoresFragment.requireView().findViewById<View>(R.id.screenStoresEmptyLayout).setVisible(list.isEmpty())
                registrationStoresFragment.requireView().findViewById<TextView>(R.id.emptyView).text = AppStrings.noStores
                // A full refresh follows whichever items assignment ran above.
                registrationStoresFragment.adapter.notifyDataSetChanged()
            }
            // Only the first coupon is used, and an empty list leaves the header unchanged.
            2 -> {
                val inviteFragment = target as InviteFragment
                val coupons = value as List<Coupon>
                if (coupons.isNotEmpty()) {
                    val coupon = coupons[0]
                    Glide.with(inviteFragment.requireView().findViewById<ImageView>(R.id.topImage))
                        .load(coupon.topImageUrl)
                        .into(inviteFragment.requireView().findViewById<ImageView>(R.id.topImage))
                    val description = coupon.description
                    if (!description.isNullOrEmpty()) {
                        val description2 = coupon.description!!
                        val textView = inviteFragment.requireView().findViewById<TextView>(com.hbb20.R.id.title)
                        val str = System.lineSeparator()
                        // This replaces the two-character sequence of a backslash followed by n,
                        // not a real newline, so a description holding "Wash\nDry" with a literal
                        // backslash shows as two lines.
                        textView.text = description2.replace("\\n", str, false)
                    }
                }
            }
            // A null store leaves the profile row unchanged; otherwise the row shows the store's
            // name.
            3 -> {
                val myPageFragment = target as MyPageFragment
                val store = value as Store?
                if (store != null) {
                    myPageFragment.requireView().findViewById<InfoProfileView>(R.id.ipvProfileLocalStore).setValue(store.name)
                }
            }
        }
    }
}
