/*
 * A single click listener that serves ten unrelated handlers across the app. Each constructor
 * stores a fixed classId with a receiver and argument pair, and onClick switches on that id and
 * casts both fields back to the types that constructor took. The id never changes after
 * construction, so the casts hold only while each branch stays paired with its constructor.
 * Reusing an id for a new constructor would route clicks to the wrong branch and fail with
 * ClassCastException.
 */
package com.app.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.view.View
import android.widget.Button

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.app.carwashUS.main.HomeFragment
import com.app.carwashUS.main.HomeFragmentDirections
import com.app.carwashUS.main.home.ReferFriendAdapter
import com.app.carwashUS.main.map.StoreDetailActivity
import com.app.carwashUS.main.receipts.ReceiptsListFragment
import com.app.carwashUS.main.wash.BottomDialogSelectTouch
import com.app.carwashUS.main.wash.CouponsWashFragment
import com.app.carwashUS.profile.StoresFragment
import com.app.main.BrowserActivity
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User

class ProfileFragmentLambda1 : View.OnClickListener {
    /**
     * Picks the onClick branch: values 0 to 9, one per constructor.
     */
    private final val classId: Int
    private final val receiver: Any
    private final val argument: Any

    constructor(profileFragment: ProfileFragment, user: User) {
        this.classId = 0
        this.receiver = profileFragment
        this.argument = user
    }

    constructor(controller: NavController, configuration: AppBarConfiguration) {
        this.classId = 1
        this.receiver = controller
        this.argument = configuration
    }

    constructor(fragment: HomeFragment, store: Store) {
        this.classId = 2
        this.receiver = fragment
        this.argument = store
    }

    constructor(adapter: ReferFriendAdapter, coupon: Coupon) {
        this.classId = 3
        this.receiver = adapter
        this.argument = coupon
    }

    constructor(activity: StoreDetailActivity, store: Store) {
        this.classId = 4
        this.receiver = activity
        this.argument = store
    }

    constructor(adapter: ReceiptsListFragment.ReceiptsAdapter, receipt: Receipt) {
        this.classId = 5
        this.receiver = adapter
        this.argument = receipt
    }

    constructor(touch: BottomDialogSelectTouch, context: Context) {
        this.classId = 6
        this.receiver = touch
        this.argument = context
    }

    constructor(fragment: CouponsWashFragment, dialog: BottomSheetDialog) {
        this.classId = 7
        this.receiver = fragment
        this.argument = dialog
    }

    constructor(adapter: StoresFragment.StoresAdapter, store: Store) {
        this.classId = 8
        this.receiver = adapter
        this.argument = store
    }

    /**
     * Takes the StoreDetailActivity from a different package than the id-4 constructor. Its branch
     * is the else case, not a numbered one.
     */
    constructor(activity: com.app.main.map.StoreDetailActivity, store: Store) {
        this.classId = 9
        this.receiver = activity
        this.argument = store
    }

    override fun onClick(view: View?) {
        when (classId) {
            // Same behaviour as the additional settings listener in ProfileFragment.showUser:
            // opens BrowserActivity with the user's page in the "url" extra.
            0 -> {
                val fragment = receiver as ProfileFragment
                val user = argument as User
                val intent = Intent(fragment.context, BrowserActivity::class.java)
                intent.putExtra("url", user.userMyPage)
                fragment.startActivity(intent)
            }
            1 -> {
                // The boolean that navigateUp returns is ignored.
                NavigationUI.navigateUp(receiver as NavController, argument as AppBarConfiguration)
            }
            2 -> {
                val fragment = receiver as HomeFragment
                fragment.findNavController().navigate(HomeFragmentDirections.actionHomeToStores(argument as Store))
            }
            3 -> {
                val adapter = receiver as ReferFriendAdapter
                val coupon = argument as Coupon
                adapter.itemClickListener.onClick(coupon.sectionName, coupon.sectionId, coupon.scheduleId)
            }
            4 -> {
                val activity = receiver as StoreDetailActivity
                // The route start is whatever lastKnownLocation holds at click time.
                StoreDirectionClickListener.openRoute(activity, activity.lastKnownLocation, argument as Store)
            }
            5 -> {
                val adapter = receiver as ReceiptsListFragment.ReceiptsAdapter
                val receipt = argument as Receipt
                // The receipt id goes in as "receiptId", and no navigation options are passed.
                adapter.fragment.findNavController()
                    .navigate(R.id.receiptFragment, bundleOf("receiptId" to receipt.id), null)
            }
            // The clicked view is handed on cast to Button, so this branch expects to be set only
            // on buttons.
            6 -> {
                (receiver as BottomDialogSelectTouch).buttonClick(argument as Context, view as Button)
            }
            7 -> {
                val fragment = receiver as CouponsWashFragment
                val dialog = argument as BottomSheetDialog
                // The washing flag is cleared before the refresh is requested, and the dialog
                // closes last.
                fragment.isWashingProcess = false
                fragment.presenter.onRefreshClicked()
                dialog.dismiss()
            }
            // A fresh StoreDirectionClickListener is built on each click and receives the same
            // view.
            8 -> {
                (receiver as StoresFragment.StoresAdapter).presenter.onStoreClicked(argument as Store)
            }
            else -> StoreDirectionClickListener(receiver as com.app.main.map.StoreDetailActivity, argument as Store).onClick(view)
        }
    }
}
