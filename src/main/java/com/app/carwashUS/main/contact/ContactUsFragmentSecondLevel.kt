/*
 * Shows the second level of the contact menu. It reads the option chosen on the first level from
 * the fragment arguments, fills the title and up to five rows with matching texts, and hides the
 * rows that option does not use. Each visible row gets a click listener that turns the option and
 * row position into a two-digit key and opens a bottom sheet with the canned answer for that key.
 * From the sheet the user can close it or pass the topic and answer to an e-mail app through
 * sendContactEmail, which appends a footer of account and device details.
 * optionNumberFromPreviousLevel is the state shared by the layout step and every click listener.
 */
package com.app.carwashUS.main.contact

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.app.carwashUS.widgets.ClickableProfileView
import com.app.util.extensions.visible
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

class ContactUsFragmentSecondLevel : ContactUsFragment() {

    override val layoutId: Int = R.layout.fragment_contact_us_second_level

    /**
     * Null until onViewCreated runs, and still null afterwards when the fragment has no arguments;
     * 0 when arguments exist but lack "optionNumber". Only 1, 2 and 3 select texts and click
     * actions, so any other value leaves the layout's own texts and makes every row's click do
     * nothing.
     */
    var optionNumberFromPreviousLevel: Int? = null


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        optionNumberFromPreviousLevel = arguments?.getInt("optionNumber", 0)

        // Option 1 uses all five rows, option 2 hides the fifth row and its divider, and option 3
        // hides the fourth and fifth rows with their dividers, so each option shows exactly as
        // many rows as it has answers below.
        when (optionNumberFromPreviousLevel) {
            1 -> {
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    AppStrings.contactUsOne
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFirst).title =
                    AppStrings.contactUsOneOne
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsSecond).title =
                    AppStrings.contactUsOneTwo
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsThird).title =
                    AppStrings.contactUsOneThree
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFourth).title =
                    AppStrings.contactUsOneFour
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFifth).title =
                    AppStrings.contactUsOneFive
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    AppStrings.contactUsTwo
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFirst).title =
                    AppStrings.contactUsTwoOne
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsSecond).title =
                    AppStrings.contactUsTwoTwo
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsThird).title =
                    AppStrings.contactUsTwoThree
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFourth).title =
                    AppStrings.contactUsTwoFour
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFifth).visible =
                    false
                requireView().findViewById<View>(R.id.cpvContactUsFifthDivider).visible = false
            }
            3 -> {
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    AppStrings.contactUsThree
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFirst).title =
                    AppStrings.contactUsThreeOne
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsSecond).title =
                    AppStrings.contactUsThreeTwo
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsThird).title =
                    AppStrings.contactUsThreeThree
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFourth).visible =
                    false
                requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFifth).visible =
                    false
                requireView().findViewById<View>(R.id.cpvContactUsFourthDivider).visible = false
                requireView().findViewById<View>(R.id.cpvContactUsFifthDivider).visible = false
            }
        }

        // These checks read visibility after the when above has hidden rows, so a hidden row gets
        // no listener. The when inside each listener reads the field at click time and builds keys
        // as option then row, e.g. option 2 on this first row gives key 21.
        if (requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFirst).visibility == View.VISIBLE) {
            requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFirst)
                .setOnClickListener {
                    when (optionNumberFromPreviousLevel) {
                        1 -> showBottomSheetThirdLevel(
                            11,
                            AppStrings.contactUsOneOne
                        )
                        2 -> showBottomSheetThirdLevel(
                            21,
                            AppStrings.contactUsTwoOne
                        )
                        3 -> showBottomSheetThirdLevel(
                            31,
                            AppStrings.contactUsThreeOne
                        )
                    }
                }
        }

        if (requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsSecond).visibility == View.VISIBLE) {
         requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsSecond).setOnClickListener {
                when (optionNumberFromPreviousLevel) {
                    1 -> showBottomSheetThirdLevel(
                        12,
                        AppStrings.contactUsOneTwo
                    )
                    2 -> showBottomSheetThirdLevel(
                        22,
                        AppStrings.contactUsTwoTwo
                    )
                    3 -> showBottomSheetThirdLevel(
                        32,
                        AppStrings.contactUsThreeTwo
                    )
                }
            }
        }

        if (requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsThird).visibility == View.VISIBLE) {
            requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsThird).setOnClickListener {
                when (optionNumberFromPreviousLevel) {
                    1 -> showBottomSheetThirdLevel(
                        13,
                        AppStrings.contactUsOneThree
                    )
                    2 -> showBottomSheetThirdLevel(
                        23,
                        AppStrings.contactUsTwoThree
                    )
                    3 -> showBottomSheetThirdLevel(
                        33,
                        AppStrings.contactUsThreeThree
                    )
                }
            }
        }

        // Only options 1 and 2 have a fourth answer; option 3 hides this row, so it has no branch
        // here.
        if (requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFourth).visibility == View.VISIBLE) {
          requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFourth).setOnClickListener {
                when (optionNumberFromPreviousLevel) {
                    1 -> showBottomSheetThirdLevel(
                        14,
                        AppStrings.contactUsOneFour
                    )
                    2 -> showBottomSheetThirdLevel(
                        24,
                        AppStrings.contactUsTwoFour
                    )
                }
            }
        }

        // Only option 1 shows a fifth row, so key 15 is the only case.
        if (requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFifth).visibility == View.VISIBLE) {
         requireView().findViewById<ClickableProfileView>(R.id.cpvContactUsFifth).setOnClickListener {
                when (optionNumberFromPreviousLevel) {
                    1 -> showBottomSheetThirdLevel(
                        15,
                        AppStrings.contactUsOneFive
                    )
                }
            }
        }

        navigateUpOnBack()
    }


    // key: option number of the previous level followed by the item position (e.g. 23 = option 2, third item)
    fun showBottomSheetThirdLevel(key: Int, title: String?) {
        // A new dialog is built on every call, so each click opens a fresh sheet whose listeners
        // are bound to this call's title and body.
        val dialog = BottomSheetDialog(requireContext())
        val view =
            dialog.layoutInflater.inflate(R.layout.bottom_sheet_contact_us_third_level, null)

        // The sheet takes 88 percent of the display height, truncated to whole pixels; e.g. a 2000
        // px display gives a 1760 px sheet.
        val screenHeight = (dialog.context.resources.displayMetrics.heightPixels * 0.88).toInt()

        dialog.setContentView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                screenHeight
            )
        )

        // Stays an empty string when the key matches none of the twelve cases below; a matching
        // case can still store null if its string is null, which the e-mail step later turns into
        // an empty string.
        var messageBodyText: String? = ""

        when (key) {
            11 -> messageBodyText = AppStrings.contactUsOneOneMessage
            12 -> messageBodyText = AppStrings.contactUsOneTwoMessage
            13 -> messageBodyText = AppStrings.contactUsOneThreeMessage
            14 -> messageBodyText = AppStrings.contactUsOneFourMessage
            15 -> messageBodyText = AppStrings.contactUsOneFiveMessage

            21 -> messageBodyText = AppStrings.contactUsTwoOneMessage
            22 -> messageBodyText = AppStrings.contactUsTwoTwoMessage
            23 -> messageBodyText = AppStrings.contactUsTwoThreeMessage
            24 -> messageBodyText = AppStrings.contactUsTwoFourMessage

            31 -> messageBodyText = AppStrings.contactUsThreeOneMessage
            32 -> messageBodyText = AppStrings.contactUsThreeTwoMessage
            33 -> messageBodyText = AppStrings.contactUsThreeThreeMessage
        }

        // The sheet's header reuses the string that also heads the e-mail text built in
        // sendContactEmail.
        view.findViewById<TextView>(R.id.tvTitle).text = AppStrings.contactUsMessageHeader
        view.findViewById<TextView>(R.id.tvBody).text = messageBodyText

        // apply returns the button itself, so the trailing text assignment labels the same button
        // whose listener was just set.
        view.findViewById<Button>(R.id.btnOk).apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }.text = AppStrings.contactUsOkButton

        // The title passed in is the row's label, so the tapped topic becomes the e-mail subject.
        view.findViewById<Button>(R.id.btnStillNeedHelp).apply {
            setOnClickListener {
                // A null title or body becomes an empty string, so the e-mail always gets non-null
                // subject and message values.
                sendContactEmail(title ?: "", messageBodyText ?: "")
                // The sheet is dismissed once the e-mail is handed on, so it does not stay on top
                // of the mail app.
                dialog.dismiss()
            }
        }.text = AppStrings.contactUsHelpButton

        // The close icon has the same effect as the Ok button: it only dismisses the sheet.
        view.findViewById<ImageView>(R.id.ivClose).apply {
            setOnClickListener {
                dialog.dismiss()
            }
        }

        // Setting the state before show opens the sheet fully at the height set above instead of
        // at its collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.show()
    }

    /**
     * The contact e-mail (as CouponsAdapterClickListener composes it for this screen): the chosen
     * topic as subject, the canned answer below room for the user's text, and a footer with the
     * store, the user and the device.
     */
    private fun sendContactEmail(subject: String, body: String) {
        // The text starts with four line breaks, then the header followed by a comma, a blank line
        // and the canned answer; the footer is appended after the answer below.
        val message = "\n\n\n\n" + AppStrings.contactUsMessageHeader + ",\n\n" + body
        // ACTION_SENDTO with a bare mailto: URI limits the choice to apps that handle e-mail,
        // while the recipient, subject and text travel as extras.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // EXTRA_EMAIL takes a string array, so the single address from getSocialLink is wrapped in
        // a one-element array.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(AppStrings.getSocialLink("email")))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // Missing user or store fields become empty strings. The phone number gets a "+" only
        // when one exists.
        intent.putExtra(Intent.EXTRA_TEXT, message + getString(
            R.string.contact_us_footer,
            store?.name ?: "",
            if (currentUser?.phoneNumber.isNullOrEmpty()) "" else "+" + currentUser?.phoneNumber,
            currentUser?.firstEmail ?: "",
            "2.1.4",
            Build.VERSION.RELEASE,
            currentUser?.userId ?: "",
            context?.let { Utils.getDeviceId(it) } ?: "",
            Build.MODEL))
        // startActivity throws ActivityNotFoundException when no app matches the intent; catching
        // it lets the click end quietly instead of crashing the screen.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device handles mailto: links, so there is nothing to open.
        }
    }
}
