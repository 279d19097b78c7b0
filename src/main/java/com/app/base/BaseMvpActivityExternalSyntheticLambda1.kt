/*
 * Acts as one click listener type for many screens. Each constructor overload records a kind
 * number and the target, and onClick casts the target back to that overload's type and runs its
 * action. Kind 0 is the toolbar navigation icon of BaseMvpActivity. Other kinds load more results,
 * open activities, pick a phone contact, page through the store list, hide or collapse sliding
 * panels, or clear a search view. The kind and the cast type must stay in step, because a target
 * of the wrong type throws ClassCastException.
 */
package com.app.base

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.carwashUS.auth.registration.RegistrationStoresFragment
import com.app.carwashUS.main.MoreFragment
import com.app.carwashUS.main.contact.ContactUsFragmentSecondLevel
import com.app.carwashUS.main.invite.InviteFragment
import com.app.carwashUS.main.map.MapSearchStoreFragment
import com.app.carwashUS.main.wash.CodeScannerActivity
import com.app.carwashUS.main.wash.CouponsWashFragment
import com.app.carwashUS.profile.MyPageFragment
import com.app.carwashUS.profile.StoresFragment
import com.app.carwashUS.widgets.ClickableProfileView
import com.app.main.CouponsFragment
import com.app.main.activities.ActivitiesActivity
import com.app.util.extensions.setVisible
import com.circlek.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout

// Click handler shared by several screens; the screen is picked by kind.
class BaseMvpActivityExternalSyntheticLambda1 private constructor(
        val kind: Int,
        val target: Any
) : View.OnClickListener {

    /**
     * SearchView gets kind 12, which has no branch of its own and is handled by the final else, so
     * any new kind needs its own branch ahead of that else.
     */
    constructor(view: SearchView) : this(12, view)

    constructor(activity: BaseMvpActivity) : this(0, activity)

    constructor(fragment: RegistrationStoresFragment) : this(1, fragment)

    constructor(fragment: MoreFragment) : this(2, fragment)

    constructor(level: ContactUsFragmentSecondLevel) : this(3, level)

    constructor(fragment: InviteFragment) : this(4, fragment)

    constructor(fragment: MapSearchStoreFragment) : this(5, fragment)

    constructor(activity: CodeScannerActivity) : this(6, activity)

    constructor(fragment: CouponsWashFragment) : this(7, fragment)

    constructor(fragment: MyPageFragment) : this(8, fragment)

    constructor(fragment: StoresFragment) : this(9, fragment)

    constructor(fragment: CouponsFragment) : this(10, fragment)

    constructor(fragment: com.app.main.invite.InviteFragment) : this(11, fragment)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                (target as BaseMvpActivity).finish()
            }
            1 -> {
                (target as RegistrationStoresFragment).clickButtonLoadMore()
            }
            2 -> {
                val fragment = target as MoreFragment
                fragment.startActivity(Intent(fragment.context, ActivitiesActivity::class.java))
            }
            3 -> {
                val level = target as ContactUsFragmentSecondLevel
                // Previous level 1 maps to option 14, level 2 to 24, and any other value also to
                // 14; the title is read from the fourth contact row.
                val option = when (level.optionNumberFromPreviousLevel) {
                    1 -> 14
                    2 -> 24
                    else -> 14
                }
                level.showBottomSheetThirdLevel(
                        option,
                        level.requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFourth).title
                )
            }
            4 -> {
                (target as InviteFragment).startActivityForResult(
                        Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2015)
            }
            5 -> {
                (target as MapSearchStoreFragment).clickButtonLoadMore()
            }
            6 -> {
                val activity = target as CodeScannerActivity
                // Result code 1 is set before finish, so the caller receives it.
                activity.setResult(1)
                activity.finish()
            }
            7 -> {
                (target as CouponsWashFragment).updateShareDialogBy(SlidingUpPanelLayout.PanelState.HIDDEN)
            }
            8 -> {
                val fragment = target as MyPageFragment
                // Navigates only from the profile destination, because navigating with an action
                // that the current destination lacks throws, for example on a second tap after
                // navigation has begun.
                if (fragment.findNavController().currentDestination?.id == R.id.profile) {
                    fragment.setContainerEnabled(false)
                    fragment.findNavController().navigate(R.id.action_profile_to_consentsSettings)
                }
            }
            9 -> {
                val fragment = target as StoresFragment
                // With itemOnPage 10, counter 1 and 35 stores, pageEnd is 20 and 35 > 20, so
                // counter becomes 2 and 20 items show. The next tap gives 30. After that, pageEnd
                // 40 is not exceeded, so all 35 show, the button hides and counter stays 3.
                // Exactly 20 stores at pageEnd 20 also shows all, because the test is strict.
                val allStores = fragment.listAllStores
                val nextCounter = fragment.counter + 1
                val pageEnd = fragment.itemOnPage * nextCounter
                // Shows one more page, or everything when no further page is left
                val items = if (!allStores.isNullOrEmpty() && allStores.lastIndex + 1 > pageEnd) {
                    fragment.counter = nextCounter
                    allStores.subList(0, pageEnd)
                } else {
                    fragment.requireView().findViewById<Button>(R.id.loadMoreButton).setVisible(false)
                    allStores
                }
                fragment.adapter.items = items
                fragment.adapter.notifyDataSetChanged()
                // A fresh layout manager is attached on each tap and then scrolls smoothly to the
                // last shown item, bringing the new page into view.
                val layoutManager = LinearLayoutManager(fragment.activity)
                val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.storesRecyclerView)
                recyclerView.layoutManager = layoutManager
                layoutManager.smoothScrollToPosition(recyclerView, null, fragment.adapter.items.size - 1)
            }
            10 -> {
                val fragment = target as CouponsFragment
                // Collapses the coupons panel, whereas BaseMvpActivityExternalSyntheticLambda2
                // kind 9 hides the same layout.
                fragment.requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState =
                        SlidingUpPanelLayout.PanelState.COLLAPSED
            }
            11 -> {
                (target as com.app.main.invite.InviteFragment).startActivityForResult(
                        Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2015)
            }
            else -> {
                (target as SearchView).setQuery("", true)
            }
        }
    }
}
