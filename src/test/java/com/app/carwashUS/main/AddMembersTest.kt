/*
 * Runs the add-members flow end to end against the test server. A subscription is put into the
 * server state for a signed-in user, and the wash tab's carousel is moved to that plan's card,
 * whose add-member item opens AddMembersActivity. An invite by a ten-digit number is then checked
 * in three places: on the server's plan, in the confirmation alert and in the member list. Edit
 * mode then shows a delete control, and tapping it empties both the plan's members and the list.
 * Each step is followed by CarwashMain.settle so that network work lands before the assertions
 * read it.
 */
package com.app.carwashUS.main

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppDriver
import com.app.carwashUS.main.adduser.AddMembersActivity
import com.app.carwashUS.main.adduser.AddMembersFragment
import com.app.carwashUS.main.wash.WashFragment
import com.circlek.R
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import stub.server.Subscription
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Finger

@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class AddMembersTest {

    @Test
    fun aMemberIsAddedByPhoneAndDeletedInEditMode() {
        val user = CarwashMain.signIn("15550100021")
        val plan = Subscription(CarwashMain.server.state.nextId(), user.userId, 1003L, "Unlimited wash", true)
        // The test keeps this same plan object, so the assertions on plan.members below read
        // whatever the server has written into it.
        CarwashMain.server.state.subscriptions[plan.id] = plan
        // the plan's card on the wash tab, then its add-member item
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.wash)
        val wash = CarwashMain.shown(main) as WashFragment
        // indexOfFirst looks the card up by its bottom text, and false jumps to it without smooth
        // scrolling; the 300 ms settle lets the page lay out before addMember is looked up.
        wash.requireView().findViewById<ViewPager2>(R.id.vpCoupons)
            .setCurrentItem(wash.couponAdapter.items.indexOfFirst { it.bottomText == "WASH-UNLIMITED" }, false)
        CarwashMain.settle(300)
        Finger.tap(main.findViewById(R.id.addMember))
        val activity = AppDriver.follow(main) as AddMembersActivity
        CarwashMain.settle()
        val view = (CarwashMain.shown(activity) as AddMembersFragment).requireView()

        // The number is typed without a country code; the assertion below expects it stored as
        // 12145550199, with a leading 1.
        view.findViewById<EditText>(R.id.phoneNumber).setText("2145550199")
        Finger.tap(view.findViewById(R.id.btnInvite))
        CarwashMain.settle()
        // Members are pairs: second holds the stored phone, and first is what the deletion check
        // reads.
        assertEquals(listOf("12145550199"), plan.members.map { it.second })
        assertEquals(AppStrings.memberAddedMessage, AppDriver.closeAlert())
        val rows = view.findViewById<RecyclerView>(R.id.rvMembers)
        assertEquals(1, rows.adapter!!.itemCount)

        // Edit mode is toggled from the activity's own view tree rather than the fragment's, and
        // the row's delete icon is expected to be visible only after this tap.
        Finger.tap(activity.findViewById(R.id.edit_members))
        val delete = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDelete)
        assertEquals(View.VISIBLE, delete.visibility)
        Finger.tap(delete)
        CarwashMain.settle()
        // emptyList<Int>() equals any empty list, so this passes only once the server's plan has
        // no members left.
        assertEquals(emptyList<Int>(), plan.members.map { it.first })
        assertEquals(0, rows.adapter!!.itemCount)
    }
}
