/*
 * Routes a click to one of ten screen-specific actions, chosen by an integer tag that the
 * constructor fixes together with the object the click acts on. Each constructor takes one screen
 * type, stores it as target and assigns it a distinct classId from 0 to 9. onClick switches on
 * classId and casts target back to that type, so the two fields must always be set as a matching
 * pair. The actions include opening FAQ or a chat browser, restarting MainActivity, collapsing a
 * map panel, confirming logout, picking a contact, refreshing coupons and going back.
 */
package com.app.main

import android.content.Intent
import android.provider.ContactsContract
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.app.carwashUS.main.MoreFragment
import com.app.carwashUS.main.contact.ContactUsFragmentFirstLevel
import com.app.carwashUS.main.contact.ContactUsFragmentSecondLevel
import com.app.carwashUS.main.map.MapFragment
import com.app.carwashUS.main.wash.OptionsViewHolder
import com.app.carwashUS.profile.MyPageFragment
import com.app.carwashUS.profile.DismissDialogListener
import com.app.carwashUS.profile.LogoutAction
import com.app.main.activities.CouponsForActionFragment
import com.app.main.faq.FaqActivity
import com.app.profile.MyPageActivity
import com.circlek.R
import com.zalnetia.translation.AppStrings
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class HomeFragmentClickListener2 : View.OnClickListener {
    /**
     * Decides which branch onClick takes; each constructor sets its own value and never changes it
     * afterwards.
     */
    val classId: Int
    /**
     * Held as Any, so if classId and the real type ever disagreed, the cast in onClick would throw
     * ClassCastException only when the view is clicked.
     */
    val target: Any


    constructor(fragment: MoreFragment) {
        classId = 1
        target = fragment
    }

    constructor(level: ContactUsFragmentFirstLevel) {
        classId = 2
        target = level
    }

    constructor(level: ContactUsFragmentSecondLevel) {
        classId = 3
        target = level
    }

    constructor(fragment: MapFragment) {
        classId = 4
        target = fragment
    }

    constructor(holder: OptionsViewHolder) {
        classId = 5
        target = holder
    }

    constructor(fragment: MyPageFragment) {
        classId = 6
        target = fragment
    }

    constructor(fragment: CouponsFragment) {
        classId = 7
        target = fragment
    }

    constructor(fragment: HomeFragment) {
        classId = 0
        target = fragment
    }

    constructor(fragment: CouponsForActionFragment) {
        classId = 8
        target = fragment
    }

    /**
     * Value 9 has no explicit branch in onClick and is handled by the else branch; no other
     * constructor reaches that branch.
     */
    constructor(activity: MyPageActivity) {
        classId = 9
        target = activity
    }

    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                (target as HomeFragment).run {
                    presenter.onActionClicked()
                }
            }
            1 -> {
                (target as MoreFragment).run {
                    val intent = Intent(context, FaqActivity::class.java)
                    startActivity(intent)
                }
            }
            2 -> {
                (target as ContactUsFragmentFirstLevel).run {
                    // requireContext() throws if the fragment is not attached when the click
                    // arrives.
                    val intent =
                        Intent(requireContext(), BrowserActivity::class.java)
                    // BrowserActivity receives the chat_bot social link under the "url" extra.
                    intent.putExtra(
                        "url",
                        AppStrings.getSocialLink("chat_bot")
                    )
                    startActivity(intent)
                }
            }
            3 -> {
                (target as ContactUsFragmentSecondLevel).run {
                    val restartApp =
                        Intent(
                            requireContext(),
                            com.app.carwashUS.main.MainActivity::class.java
                        )
                    // NEW_TASK combined with CLEAR_TASK removes every activity in the current
                    // task, so MainActivity starts as the root of a fresh task and the app's
                    // screens restart.
                    restartApp.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(restartApp)
                }
            }
            4 -> {
                (target as MapFragment).run {
                    // view is null once the fragment's view is destroyed; the safe calls make the
                    // click do nothing in that case.
                    val slidingLayout =
                        view?.findViewById<SlidingUpPanelLayout>(R.id.slidingLayout)
                    slidingLayout?.panelState =
                        SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }
            5 -> {
                (target as OptionsViewHolder).run {
                    // Fires the row's own click listener, so tapping this element behaves like
                    // tapping the whole item.
                    itemView.callOnClick()
                }
            }
            6 -> {
                (target as MyPageFragment).run {
                    // The container stays disabled while the dialog is being built; show() returns
                    // without waiting for the user, so it is re-enabled once the dialog appears.
                    setContainerEnabled(false)
                    context?.let {
                        val builder = AlertDialog.Builder(
                            it,
                            R.style.DefaultAlertDialogStyle
                        )
                        builder.setMessage(AppStrings.messageDialogLogout)
                        builder.setPositiveButton(
                            AppStrings.myPageLogout,
                            { _, _ -> presenter.logout(LogoutAction(this)) }
                        )
                        builder.setNegativeButton(
                            AppStrings.cancel,
                            DismissDialogListener
                        )
                        builder.create().show()
                        setContainerEnabled(true)
                    }
                }
            }
            7 -> {
                (target as CouponsFragment).run {
                    // ACTION_PICK on the phone content URI opens a contact picker limited to phone
                    // entries; the result returns to this fragment's onActivityResult with request
                    // code 2025.
                    startActivityForResult(
                        Intent(
                            Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                        ),
                        2025
                    )
                }
            }
            8 -> {
                (target as CouponsForActionFragment).run {
                    // Progress is shown before the presenter is asked to refresh.
                    showProgress(true)
                    presenter.onRefreshClicked()
                }
            }
            else -> {
                (target as MyPageActivity).run {
                    onBackPressed()
                }
            }
        }
    }
}
