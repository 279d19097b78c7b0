/*
 * Acts as a second shared click listener. Each constructor records a kind and a target, and
 * onClick casts the target back and runs that screen's action. Kind 0 comes from setListener in
 * BaseMvpActivity and runs home. Other kinds navigate up, open screens, finish activities, pick a
 * contact, hide the coupons panel, or submit a group activation code. The kind and the cast type
 * must match, or onClick throws ClassCastException.
 */
package com.app.base

import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import androidx.navigation.fragment.findNavController
import com.app.auth.consents.ConsentsTermsFragment
import com.app.carwashUS.auth.consents.TermsFragmentForConsent
import com.app.carwashUS.main.MoreFragment
import com.app.carwashUS.main.contact.ContactUsFragmentSecondLevel
import com.app.carwashUS.main.information.InformationActivity
import com.app.carwashUS.main.map.StoreDetailActivity
import com.app.carwashUS.main.receipts.ReceiptsActivity
import com.app.carwashUS.main.wash.CodeScannerActivity
import com.app.carwashUS.main.wash.CouponsWashFragment
import com.app.carwashUS.profile.MyPageFragment
import com.app.carwashUS.widgets.ClickableProfileView
import com.app.main.CouponsFragment
import com.app.main.map.StoreSearchActivity
import com.app.profile.GroupActivationFragment
import com.app.util.extensions.hideKeyboard
import com.circlek.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import `in`.aabhasjindal.otptextview.OtpTextView

// Click handler shared by several screens; the screen is picked by kind.
class BaseMvpActivityExternalSyntheticLambda2 private constructor(
        val kind: Int,
        val target: Any
) : View.OnClickListener {

    /**
     * Kind numbers do not follow declaration order; GroupActivationFragment's kind 11 has no
     * branch of its own and is handled by the final else.
     */
    constructor(fragment: ConsentsTermsFragment) : this(1, fragment)

    constructor(activity: BaseMvpActivity) : this(0, activity)

    constructor(consent: TermsFragmentForConsent) : this(2, consent)

    constructor(fragment: MoreFragment) : this(3, fragment)

    constructor(level: ContactUsFragmentSecondLevel) : this(4, level)

    constructor(activity: StoreDetailActivity) : this(5, activity)

    constructor(activity: CodeScannerActivity) : this(6, activity)

    constructor(fragment: CouponsWashFragment) : this(7, fragment)

    constructor(fragment: MyPageFragment) : this(8, fragment)

    constructor(fragment: CouponsFragment) : this(9, fragment)

    constructor(activity: StoreSearchActivity) : this(10, activity)

    constructor(fragment: GroupActivationFragment) : this(11, fragment)

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as BaseMvpActivity
                // A direct call with a null view does nothing; a real click passes the clicked
                // view.
                if (view != null) {
                    activity.home.invoke()
                }
            }
            1 -> {
                val fragment = target as ConsentsTermsFragment
                // The keyboard is hidden while the fragment is still shown, before navigateUp
                // leaves it; kind 2 does the same for the other terms fragment.
                fragment.hideKeyboard()
                fragment.findNavController().navigateUp()
            }
            2 -> {
                val consent = target as TermsFragmentForConsent
                consent.hideKeyboard()
                consent.findNavController().navigateUp()
            }
            3 -> {
                val fragment = target as MoreFragment
                fragment.startActivity(Intent(fragment.context, InformationActivity::class.java))
            }
            4 -> {
                val level = target as ContactUsFragmentSecondLevel
                // Level 1 gives option 15, level 2 gives 25, and anything else also gives 15. This
                // parallels BaseMvpActivityExternalSyntheticLambda1 kind 3, which uses 14 and 24
                // for the fourth row, while this one reads the fifth row's title.
                val option = when (level.optionNumberFromPreviousLevel) {
                    1 -> 15
                    2 -> 25
                    else -> 15
                }
                level.showBottomSheetThirdLevel(
                        option,
                        level.requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFifth).title
                )
            }
            5 -> {
                (target as StoreDetailActivity).finish()
            }
            6 -> {
                (target as CodeScannerActivity).finish()
            }
            7 -> {
                (target as CouponsWashFragment).startActivityForResult(
                        Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 2025)
            }
            8 -> {
                val fragment = target as MyPageFragment
                // The container is disabled before ReceiptsActivity starts; unlike the consents
                // actions, there is no destination check here.
                fragment.setContainerEnabled(false)
                fragment.startActivity(Intent(fragment.context, ReceiptsActivity::class.java))
            }
            9 -> {
                val fragment = target as CouponsFragment
                // Hides the panel entirely, whereas BaseMvpActivityExternalSyntheticLambda1 kind
                // 10 collapses it.
                fragment.requireView().findViewById<SlidingUpPanelLayout>(R.id.slidingLayout).panelState =
                        SlidingUpPanelLayout.PanelState.HIDDEN
            }
            10 -> {
                (target as StoreSearchActivity).finish()
            }
            else -> {
                val fragment = target as GroupActivationFragment
                // Without an argGroup argument the tap does nothing.
                val group = fragment.argGroup
                if (group != null) {
                    val otpView = fragment.requireView().findViewById<OtpTextView>(R.id.otpView)
                    val otp = otpView.otp
                    // The activation code is sent only once all 8 digits are entered
                    if (otp != null && otp.length == 8) {
                        // The code was read into otp before resetState clears the view, so the
                        // presenter gets the entered digits.
                        fragment.requireView().findViewById<OtpTextView>(R.id.otpView).resetState()
                        fragment.hideKeyboard()
                        fragment.presenter.activateGroup(group, otp)
                    }
                }
            }
        }
    }
}
