/*
 * Drives the refer-a-friend screen: the user types or picks a phone number, the send button is
 * enabled only while the field holds non-blank text, and a click passes that text to
 * InvitePresenter. The presenter answers through the InviteView callbacks. showSectionData sets
 * the title and observes the section's coupons. showSms either shakes the button and shows a
 * dialog or message, or opens the SMS app with the returned text. The contact picker result comes
 * back through onActivityResult, which rewrites the field with digits only, and onResume resets
 * the button's progress state.
 */
package com.app.main.invite

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LiveData

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton

import com.app.base.BaseMvpFragment
import com.app.main.MainActivity
import com.app.util.extensions.setTransformationMethod
import com.circlek.R
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.invite.InvitePresenter
import com.zalnetia.core.screens.invite.InviteView
import com.zalnetia.core.utils.DebouncedOnClickListener
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring

import com.bumptech.glide.Glide

import java.util.regex.Pattern

import moxy.presenter.InjectPresenter

class InviteFragment : BaseMvpFragment(), InviteView {

    override val layoutId = R.layout.fragment_invite

    /**
     * Moxy creates and injects this presenter through the annotation, which is why it is lateinit
     * rather than constructed here.
     */
    @InjectPresenter
    lateinit var presenter: InvitePresenter

    val sectionId: Long = Sections.ReferAFriend.number
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2015 is the request code of the contact picker started from openContacts
        if (requestCode == 2015) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK reaches here, so a cancelled pick leaves the field untouched;
                // data may be null, and the extracted number is null-checked before filtering.
                val phoneNumber =
                    Utils.extractPhoneNumber(context!!, data?.data)
                // keep only the digits of the picked number
                requireView().findViewById<EditText>(R.id.phoneNumber).setText(
                    if (phoneNumber != null) {
                        // Drops every character outside 0-9, so "+1 (555) 010-2030" becomes
                        // "15550102030"; a null number clears the field instead.
                        val p = Pattern.compile("[^0-9]")
                        val m = p.matcher(phoneNumber!!)
                        m.replaceAll("")
                    } else {
                        null
                    }
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Posting defers the reset until the view has run its pending work, returning the send
        // button from its progress state each time the screen resumes, such as after the SMS app
        // opened by showSms is closed.
        view?.post {
            view?.findViewById<CircularProgressButton>(R.id.invite)?.revertAnimation()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val phoneNumber = requireView().findViewById<EditText>(R.id.phoneNumber)
        phoneNumber.addTextChangedListener(object : TextWatcher {


            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            // Runs after every edit, including the digits written by onActivityResult;
            // whitespace-only text such as "  " trims to empty and disables the button.
            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<CircularProgressButton>(R.id.invite).isEnabled =
                    !s?.trim().isNullOrEmpty()
            }
        })
        phoneNumber.setTransformationMethod()

        // Starts the phone picker with request code 2015, the value onActivityResult checks for.
        requireView().findViewById<ImageView>(R.id.openContacts).setOnClickListener {
            val contactPickerIntent = Intent(
                Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            )

            startActivityForResult(contactPickerIntent, 2015)
        }

        requireView().findViewById<CircularProgressButton>(R.id.invite).setOnClickListener(
            object : DebouncedOnClickListener(500) {
                // Sends the field's raw text without filtering, so typed spaces or symbols reach
                // the presenter as entered; only picked numbers are reduced to digits.
                override fun onDebouncedClick(v: View) {
                    presenter.onInviteClicked(
                        requireView().findViewById<EditText>(R.id.phoneNumber).text.toString()
                    )
                }
            })

    }

    override fun restring(layout: View): View {
        // Sets the description text, the button label and the phone hint from the given keys
        // before handing the layout to the base class.
        Restring.run {
            layout.text(R.id.text, "friend_referral_description")
            layout.text(R.id.invite, "generic_button_send")
            layout.hint(R.id.phoneNumber, "phone_number_label")
        }

        return super.restring(layout)
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        (activity as? MainActivity)?.supportActionBar?.setTitle(AppStrings.titleFriendReferalSection)
        (activity as? MainActivity)?.setToolbarLogo(false)
        requireView().findViewById<TextView>(R.id.title).text = AppStrings.titleFriendReferalSection

        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed; the
        // observer's classId 0 branch loads the first coupon's top image.
        section.observe(viewLifecycleOwner, InviteFragmentLambda1(this))


    }

    override fun showSms(template: String) {
        // The template values "api" and "error" are treated as outcomes rather than message text;
        // any other value becomes the SMS body.
        if (template == "api") {
            // shake the send button
            val button = requireView().findViewById<CircularProgressButton>(R.id.invite)
            // Both failure branches play the same one-second shake, moving the button left and
            // right by shrinking offsets from 35 down to 6 pixels before settling at 0.
            val animatorSet = AnimatorSet()

            animatorSet.duration = 1000
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(button, "translationX", 0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f)
            )
            animatorSet.start()
            // If the fragment has no context the method returns here, after the shake has started
            // but without showing a dialog.
            val builder: AlertDialog.Builder = AlertDialog.Builder(context ?: return)
            builder.setMessage(
                AppStrings.friendReferralCannotInvite
            )
                .setPositiveButton(
                    AppStrings.ok,
                    DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                .create()
                .show()

        } else if (template == "error") {
            val button = requireView().findViewById<CircularProgressButton>(R.id.invite)
            val animatorSet = AnimatorSet()

            animatorSet.duration = 1000
            animatorSet.playTogether(
                ObjectAnimator.ofFloat(button, "translationX", 0f, 35f, -35f, 35f, -35f, 15f, -15f, 6f, -6f, 0f)
            )
            animatorSet.start()
            showMessage(AppStrings.errorNoNetworkConnection)
        } else {
            // The field's current text is the recipient, so "5550100" gives smsto:5550100, and the
            // template goes in the sms_body extra for the messaging app.
            val intent = Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("smsto:" + requireView().findViewById<EditText>(R.id.phoneNumber).text)
            )
            intent.putExtra("sms_body", template)
            startActivity(intent)
        }
    }
}
