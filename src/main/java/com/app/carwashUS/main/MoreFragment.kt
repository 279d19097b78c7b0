/*
 * Builds the More tab: each layout row is wired to a navigation action, the options menu opens a
 * chat-bot link in a browser activity, and labels are filled from translation keys. Moxy injects
 * two presenters, which push the sign-in state and the section list back through the MainView and
 * UnauthorizedUserView callbacks. The sign-in flag is stored in authorized and read later by the
 * My Page click listener and by onResume.
 */
package com.app.carwashUS.main

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.base.BaseMvpFragment
import com.app.main.BrowserActivity
import com.app.main.map.StoresObserver
import com.circlek.R
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.screens.main.MainView
import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import com.zalnetia.core.screens.main.UnauthorizedUserView
import com.zalnetia.translation.AppStrings
import com.zalnetia.translation.Restring
import moxy.presenter.InjectPresenter

class MoreFragment : BaseMvpFragment(), UnauthorizedUserView, MainView {

    override val layoutId = R.layout.fragment_more
    override val menuRes: Int = R.menu.more_menu

    /**
     * Set by the generated presenter binder, since it is lateinit, reading it before Moxy binds
     * presenters throws.
     */
    @InjectPresenter
    lateinit var presenterProfile:UnauthorizedUserPresenter

    @InjectPresenter
    lateinit var presenter:MainPresenter

    /**
     * Starts false, so until showUser runs, a tap on My Page takes the logout-and-register path
     * and onResume skips clearing notifications.
     */
    var authorized = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only the chat-bot item is handled here, and every id, including chatBot, still returns
     * whatever the superclass returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.chatBot ->{
                // The link is looked up by key each time the item is tapped and handed to
                // BrowserActivity as the url extra.
                val url = AppStrings.getSocialLink("chat_bot")
                val intent = Intent(requireContext(),BrowserActivity::class.java).apply {
                    putExtra("url",url)
                }
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        (view)?.post {
            if (authorized) {
                MainActivity.clearOldNotifications(context)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showBottomNavigation(true)
        // One ClickListener holds this fragment so it can read authorized and presenterProfile at
        // tap time rather than when the view is built.
        requireView().findViewById<LinearLayout>(R.id.itemMyPage).setOnClickListener(ClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.itemContactUs).setOnClickListener {
            findNavController().navigate(R.id.contactUsFragment)
        }
        // Activities, information and FAQ are screens of their own activities.
        requireView().findViewById<LinearLayout>(R.id.itemActivities).setOnClickListener {
            findNavController().navigate(R.id.activitiesActivity)
        }
        requireView().findViewById<LinearLayout>(R.id.itemInformation).setOnClickListener {
            findNavController().navigate(R.id.informationActivity)
        }
        requireView().findViewById<LinearLayout>(R.id.itemFAQ).setOnClickListener {
            findNavController().navigate(R.id.faqActivity)
        }
    }

    /**
     * Each label id is paired with a translation key; the same root is returned so the caller
     * keeps the view it passed in.
     */
    override fun restring(root: View): View {
        with(Restring) {
            root.text(R.id.labelMyPage, "generic_title_section_my_page")
            root.text(R.id.labelContactUs, "generic_title_section_contact_us")
            root.text(R.id.labelInformation, "generic_title_section_information")
            root.text(R.id.labelFAQ, "section_faq")
            root.text(R.id.labelReferAFriend, "section_refer_a_friend")
            root.text(R.id.labelActivities, "section_activities")
        }

        return root
    }

    /**
     * Left empty, so the how-to-navigate prompt that MainView can request never shows on this
     * screen.
     */
    override fun showHowToNavigateBottomSheetIfNeeded() = Unit

    override fun showHowToNavigateBottomSheet(coupons: LiveData<List<Coupon>>) = Unit

    override fun showSectionName(sectionName: LiveData<List<Section>>) {
        // Tied to viewLifecycleOwner so delivery stops when the view is destroyed. The sections
        // name the FAQ, activities and refer-a-friend rows; the last opens the invite screen.
        sectionName.observe(viewLifecycleOwner, StoresObserver(this))
    }

    /**
     * Only stores the flag and redraws nothing, so the new value takes effect on the next My Page
     * tap or resume.
     */
    override fun showUser(authorized: Boolean) {
        this.authorized = authorized
    }

}
