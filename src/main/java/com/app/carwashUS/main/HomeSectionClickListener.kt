package com.app.carwashUS.main

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.app.carwashUS.main.home.ReferFriendAdapter
import com.circlek.R
import com.zalnetia.core.model.Sections

class HomeSectionClickListener(private val homeFragment: HomeFragment) : ReferFriendAdapter.ItemClickListener {

    override fun onClick(sectionName: String?, sectionId: Long, scheduleId: Int) {

        // The refer-a-friend section opens the invite screen. All other sections open activities
        // and pass the schedule id under the key "scheduleId".
        if (sectionId == Sections.ReferAFriend.number.toLong()) {
            homeFragment.findNavController().navigate(
                R.id.inviteActivity,
                bundleOf(Pair("sectionName", sectionName))
            )
        } else {
            homeFragment.findNavController()
                .navigate(R.id.activitiesActivity, bundleOf(Pair("scheduleId", (scheduleId))))

        }

    }
}
