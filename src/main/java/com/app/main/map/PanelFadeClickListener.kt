/*
 * Runs one of seven screen actions on click, fixed when the listener is built; most of them
 * collapse, close or back out of a screen, or reload its data. Each constructor sets kind and
 * target together, and onClick casts target back according to kind. The actions read views or
 * navigation at click time, so the target screen must still be alive.
 */
package com.app.main.map

import android.view.View
import androidx.navigation.findNavController
import com.app.carwashUS.main.adduser.AddMembersActivity
import com.app.carwashUS.main.contact.ContactUsFragmentSecondLevel
import com.app.carwashUS.main.information.InformationActivity
import com.app.carwashUS.main.wash.CouponsWashFragment
import com.app.carwashUS.shop.fragments.ShopOfferFragment
import com.app.carwashUS.widgets.ClickableProfileView
import com.app.main.receipts.ReceiptsActivity
import com.circlek.R
import com.zalnetia.core.screens.main.CouponsScanPresenter
import com.sothree.slidinguppanel.SlidingUpPanelLayout

// Click handler shared by several screens; kind selects which target and action apply.
class PanelFadeClickListener : View.OnClickListener {
    val kind: Int
    val target: Any

    constructor(addMembersActivity: AddMembersActivity) {
        kind = 1
        target = addMembersActivity
    }

    constructor(contactUsFragmentSecondLevel: ContactUsFragmentSecondLevel) {
        kind = 2
        target = contactUsFragmentSecondLevel
    }

    constructor(informationActivity: InformationActivity) {
        kind = 3
        target = informationActivity
    }

    constructor(couponsWashFragment: CouponsWashFragment) {
        kind = 4
        target = couponsWashFragment
    }

    constructor(shopOfferFragment: ShopOfferFragment) {
        kind = 5
        target = shopOfferFragment
    }

    constructor(mapFragment: MapFragment) {
        kind = 0
        target = mapFragment
    }

    constructor(receiptsActivity: ReceiptsActivity) {
        kind = 6
        target = receiptsActivity
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val mapFragment = target as MapFragment
                // Collapses the details panel, matching a tap on the faded area in MapFragment.
                mapFragment.requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
            1 -> {
                (target as AddMembersActivity).onBackPressed()
            }
            2 -> {
                val contactUsFragmentSecondLevel = target as ContactUsFragmentSecondLevel
                // Option 1 maps to sheet 11 and option 2 to 21; any other value falls back to 11,
                // so option 3 opens the same sheet as option 1. The sheet title is read from the
                // first contact row at click time.
                val optionNumberFromPreviousLevel = contactUsFragmentSecondLevel.optionNumberFromPreviousLevel
                contactUsFragmentSecondLevel.showBottomSheetThirdLevel(
                    when (optionNumberFromPreviousLevel) {
                        1 -> 11
                        2 -> 21
                        else -> 11
                    },
                    contactUsFragmentSecondLevel.requireView()
                        .findViewById<ClickableProfileView>(R.id.cpvContactUsFirst).title
                )
            }
            3 -> {
                (target as InformationActivity).finish()
            }
            4 -> {
                val couponsWashFragment = target as CouponsWashFragment
                couponsWashFragment.isHandRefresh = true
                // The refresh flag and the progress indicator are set before the presenter is
                // asked to refresh, so both are already in place while it runs.
                couponsWashFragment.showProgress(true)
                couponsWashFragment.presenter.onRefreshClicked()
            }
            5 -> {
                (target as ShopOfferFragment).presenter
                    .getPaymentConfiguration(CouponsScanPresenter.UrlHandler.WEB_VIEW)
            }
            else -> {
                // Reached only through the ReceiptsActivity constructor, with kind 6.
                val receiptsActivity = target as ReceiptsActivity
                // navigateUp returns false at the start destination of the nav host in
                // R.id.fragment, and the activity is then finished, so each click either goes up
                // one level or leaves the screen.
                if (!receiptsActivity.findNavController(R.id.fragment).navigateUp()) {
                    receiptsActivity.finish()
                }
            }
        }
    }
}
