/*
 * Fills the first contact-us level with texts from AppStrings and gives each of its four option
 * views a click that starts a different navigation action. The chatbot option also gets an icon,
 * and the three numbered options take their titles from the matching AppStrings entries. The views
 * are reached through Kotlin synthetic bindings for this layout.
 */
package com.app.carwashUS.main.contact

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

import com.circlek.R
import com.zalnetia.translation.AppStrings

import kotlinx.android.synthetic.main.fragment_contact_us_first_level.*

class ContactUsFragmentFirstLevel : ContactUsFragment() {

    // Overrides the layout id declared by the base fragment, which this class's synthetic view
    // references rely on.
    override val layoutId: Int = R.layout.fragment_contact_us_first_level

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The texts are set on every view creation, so a recreated view picks up whatever
        // AppStrings holds at that moment.
        tvInformation.text = AppStrings.contactUsTitleChatBot
        tvContactUsTitle.text = AppStrings.contactUsChatBotHeader

        cpvChatBot.setTitle(AppStrings.contactUsChatBotTag)
        // requireContext is used because the fragment is attached by the time onViewCreated runs.
        cpvChatBot.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_faq))

        cpvContactUsFirst.setTitle(AppStrings.contactUsOne)
        cpvContactUsSecond.setTitle(AppStrings.contactUsTwo)
        cpvContactUsThird.setTitle(AppStrings.contactUsThree)

        // Each click starts its action from the destination that is current at click time.
        cpvChatBot.setOnClickListener {
            findNavController().navigate(R.id.actionFragmentContactUsFirstLevelToFAQNew)
        }

        cpvContactUsFirst.setOnClickListener {
            findNavController().navigate(R.id.actionFragmentContactUsFirstLevelToContactUsSecondLevel)
        }

        cpvContactUsSecond.setOnClickListener {
            findNavController().navigate(R.id.actionFragmentContactUsFirstLevelToContactUsSecondLevelFeedback)
        }

        cpvContactUsThird.setOnClickListener {
            findNavController().navigate(R.id.actionFragmentContactUsFirstLevelToSecondLevelSendCommentFragment)
        }
    }
}
