/*
 * Runs one of eight screen actions on click, fixed when the listener is built. These range from
 * dialing a store's number and moving a text cursor to opening other screens or the contact
 * picker. Each constructor sets kind and target together, and onClick casts target back according
 * to kind. StoresObserver attaches the MoreFragment variant to the ReferAFriend row when that
 * section arrives.
 */
package com.app.main.map

import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.auth.registration.RegistrationFragment
import com.app.carwashUS.main.MoreFragment
import com.app.auth.registration.RegistrationActivity
import com.app.carwashUS.main.adduser.AddMembersActivity
import com.app.carwashUS.main.contact.ContactUsFragmentFirstLevel
import com.app.carwashUS.main.receipts.ReceiptsActivity
import com.app.carwashUS.profile.MyPageFragment
import com.app.main.activities.CouponsForActionFragment
import com.app.main.invite.InviteActivity
import com.circlek.R

// Click handler shared by several screens; kind selects which target and action apply.
class PhoneClickListener : View.OnClickListener {
    /**
     * Values 0 to 7 are used; the else branch serves kind 7, which opens the system picker for
     * contact phone numbers with request code 2025, so the result returns to that fragment's
     * activity-result handling.
     */
    val kind: Int
    val target: Any

    /**
     * This constructor takes a plain EditText rather than a screen.
     */
    constructor(editText: EditText) {
        kind = 5
        target = editText
    }

    constructor(registrationFragment: RegistrationFragment) {
        kind = 1
        target = registrationFragment
    }

    constructor(moreFragment: MoreFragment) {
        kind = 2
        target = moreFragment
    }

    constructor(contactUsFragmentFirstLevel: ContactUsFragmentFirstLevel) {
        kind = 3
        target = contactUsFragmentFirstLevel
    }

    constructor(receiptsActivity: ReceiptsActivity) {
        kind = 4
        target = receiptsActivity
    }

    constructor(myPageFragment: MyPageFragment) {
        kind = 6
        target = myPageFragment
    }

    constructor(couponsForActionFragment: CouponsForActionFragment) {
        kind = 7
        target = couponsForActionFragment
    }

    constructor(mapFragment: MapFragment) {
        kind = 0
        target = mapFragment
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val mapFragment = target as MapFragment
                // Dials the number shown in the panel's phone view; ACTION_DIAL opens the dialer
                // with the number filled in and places no call.
                mapFragment.startActivity(
                    Intent(
                        Intent.ACTION_DIAL, Uri.fromParts(
                            "tel",
                            mapFragment.requireView().findViewById<TextView>(R.id.phone).text.toString(),
                            null
                        )
                    )
                )
            }
            1 -> {
                val registrationFragment = target as RegistrationFragment
                registrationFragment.requireView().findViewById<EditText>(R.id.phoneNumber).setText("")
            }
            2 -> {
                val moreFragment = target as MoreFragment
                // Authorized users go to the invite screen; everyone else is logged out, and
                // registration is started only from inside the logout callback.
                if (moreFragment.authorized) {
                    moreFragment.startActivity(Intent(moreFragment.context, InviteActivity::class.java))
                } else {
                    moreFragment.presenterProfile.logout { moreFragment.startActivity(Intent(moreFragment.context, RegistrationActivity::class.java)) }
                }
            }
            3 -> {
                val contactUsFragmentFirstLevel = target as ContactUsFragmentFirstLevel
                // Sends optionNumber 3 to the same second-level screen that
                // MapContainerClickListener opens with 2.
                val bundle = bundleOf("optionNumber" to 3)
                contactUsFragmentFirstLevel.findNavController().navigate(
                    R.id.action_contactUsFragmentFirstLevel_to_contactUsFragmentSecondLevel,
                    bundle,
                    null
                )
            }
            4 -> {
                val receiptsActivity = target as ReceiptsActivity
                // At the nav host's start destination navigateUp returns false, and the activity
                // finishes instead.
                if (!receiptsActivity.findNavController(R.id.fragment).navigateUp()) {
                    receiptsActivity.finish()
                }
            }
            5 -> {
                val editText = target as EditText
                // Puts the cursor after the last character, so typing appends; in an empty field
                // the cursor goes to 0.
                editText.setSelection(editText.length())
            }
            6 -> {
                val myPageFragment = target as MyPageFragment
                // The container is disabled before AddMembersActivity starts; this listener never
                // enables it again.
                myPageFragment.setContainerEnabled(false)
                myPageFragment.startActivity(Intent(myPageFragment.context, AddMembersActivity::class.java))
            }
            else -> {
                (target as CouponsForActionFragment).startActivityForResult(
                    Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI),
                    2025
                )
            }
        }
    }
}
