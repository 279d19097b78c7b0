/*
 * Runs one of eleven screen actions on click, chosen when the listener is built. Each constructor
 * fixes kind and stores its screen as target together, and onClick switches on kind and casts
 * target back to that screen's type, so the two always agree. Every action reaches into its screen
 * at click time through requireView or findNavController, so the listener should only fire while
 * that screen and its view exist.
 */
package com.app.main.map

import com.app.util.extensions.hideKeyboard
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.auth.registration.RegistrationFragment
import com.app.carwashUS.auth.registration.RegistrationStoresFragment
import com.app.carwashUS.main.contact.ContactUsFragmentFirstLevel
import com.app.carwashUS.main.home.HowToNavigateBottomSheet
import com.app.carwashUS.main.wash.CouponsWashFragment
import com.app.carwashUS.profile.EditMyPageFragment
import com.app.carwashUS.shop.fragments.ShopFragment
import com.app.main.activities.CouponsForActionFragment
import com.app.profile.ProfileFragment
import com.circlek.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout

// Click handler shared by several screens; kind selects which target and action apply.
class MapContainerClickListener : View.OnClickListener {
    /**
     * Only the values 0 to 10 are ever set, so the else branch of onClick is reached only through
     * the ProfileFragment constructor.
     */
    val kind: Int
    /**
     * Held as Any; onClick recovers the concrete type from kind.
     */
    val target: Any

    constructor(registrationFragment: RegistrationFragment) {
        kind = 1
        target = registrationFragment
    }

    constructor(registrationFragment: com.app.carwashUS.auth.registration.RegistrationFragment) {
        kind = 2
        target = registrationFragment
    }

    constructor(registrationStoresFragment: RegistrationStoresFragment) {
        kind = 3
        target = registrationStoresFragment
    }

    constructor(contactUsFragmentFirstLevel: ContactUsFragmentFirstLevel) {
        kind = 4
        target = contactUsFragmentFirstLevel
    }

    constructor(howToNavigateBottomSheet: HowToNavigateBottomSheet) {
        kind = 5
        target = howToNavigateBottomSheet
    }

    constructor(couponsWashFragment: CouponsWashFragment) {
        kind = 6
        target = couponsWashFragment
    }

    constructor(editMyPageFragment: EditMyPageFragment) {
        kind = 7
        target = editMyPageFragment
    }

    constructor(shopFragment: ShopFragment) {
        kind = 8
        target = shopFragment
    }

    constructor(couponsForActionFragment: CouponsForActionFragment) {
        kind = 9
        target = couponsForActionFragment
    }

    constructor(mapFragment: MapFragment) {
        kind = 0
        target = mapFragment
    }

    constructor(profileFragment: ProfileFragment) {
        kind = 10
        target = profileFragment
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val mapFragment = target as MapFragment
                // Has the same effect as tapping the map container inside MapFragment: the details
                // panel opens fully.
                mapFragment.requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }
            1 -> {
                val registrationFragment = target as RegistrationFragment
                registrationFragment.requireView().findViewById<EditText>(R.id.phoneNumber).setText("")
            }
            2 -> {
                val registrationFragment = target as com.app.carwashUS.auth.registration.RegistrationFragment
                // No arguments and no NavOptions are passed, so the select-store screen opens with
                // its defaults.
                registrationFragment.findNavController()
                    .navigate(R.id.action_registration_to_selectStoreFragment, null, null)
            }
            3 -> {
                val registrationStoresFragment = target as RegistrationStoresFragment
                // The keyboard is hidden before navigating up, while this fragment is still the
                // current screen and its view is attached.
                registrationStoresFragment.hideKeyboard()
                registrationStoresFragment.findNavController().navigateUp()
            }
            4 -> {
                val contactUsFragmentFirstLevel = target as ContactUsFragmentFirstLevel
                // optionNumber 2 tells the second-level contact screen which first-level option
                // was tapped; PhoneClickListener sends 3 along the same action.
                val bundle = bundleOf("optionNumber" to 2)
                contactUsFragmentFirstLevel.findNavController().navigate(
                    R.id.action_contactUsFragmentFirstLevel_to_contactUsFragmentSecondLevel,
                    bundle,
                    null
                )
            }
            // Pops the top destination of the nav controller that hosts the sheet; popBackStack
            // returns false and changes nothing when there is nothing to pop.
            5 -> {
                (target as HowToNavigateBottomSheet).findNavController().popBackStack()
            }
            6 -> {
                (target as CouponsWashFragment).usageCode(true, false, true)
            }
            7 -> {
                val editMyPageFragment = target as EditMyPageFragment
                // Navigating only while the current destination is still editMyPageFragment stops
                // a quick second tap from running the action from the stores screen, where
                // Navigation would throw because the action is not defined there.
                if (editMyPageFragment.findNavController().currentDestination?.id == R.id.editMyPageFragment) {
                    editMyPageFragment.findNavController()
                        .navigate(R.id.action_editMyPageFragment_to_storesFragment, null, null)
                }
            }
            8 -> {
                val shopFragment = target as ShopFragment
                // isHandRefresh is set before refresh() so it already holds true during that call.
                shopFragment.isHandRefresh = true
                shopFragment.refresh()
            }
            9 -> {
                val couponsForActionFragment = target as CouponsForActionFragment
                // Hides the sliding panel completely, where kind 0 expands it.
                couponsForActionFragment.requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    .panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }
            else -> {
                val profileFragment = target as ProfileFragment
                // Uses the same destination guard as kind 7, so consent settings open only from
                // the profile destination.
                if (profileFragment.findNavController().currentDestination?.id == R.id.profile) {
                    profileFragment.findNavController()
                        .navigate(R.id.action_profile_to_consentsSettings, null, null)
                }
            }
        }
    }
}
