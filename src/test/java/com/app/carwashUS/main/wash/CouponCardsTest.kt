package com.app.carwashUS.main.wash

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppDriver
import com.app.carwashUS.main.CarwashMain
import com.app.carwashUS.main.MainActivity
import com.app.carwashUS.main.adduser.AddMembersActivity
import com.app.main.BrowserActivity
import com.circlek.R
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.server.Subscription
import testing.AppTestRunner
import testing.Backend
import testing.CarwashUSLauncher
import testing.Finger

/**
 * The coupon cards of the wash tab: a card's content page or back side, refresh, the add-member
 * link, and sharing a coupon by phone number (to a member, by SMS, refused when already shared).
 */
@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class CouponCardsTest {

    private val server = Backend.start()
    private lateinit var activity: MainActivity
    private lateinit var fragment: WashFragment

    /** The app from the launcher, then the wash tab tapped. */
    private fun openWash() {
        CarwashMain.grantLocation()
        activity = CarwashMain.launch()
        CarwashMain.tab(activity, R.id.wash)
        fragment = AppDriver.shownFragment(activity) as WashFragment
    }

    private fun card(bottomText: String): CouponsViewHolder {
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.vpCoupons)
        val position = fragment.couponAdapter.items.indexOfFirst { it.bottomText == bottomText }
        pager.setCurrentItem(position, false)
        AppDriver.settle(300)
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as CouponsViewHolder
    }

    /** The toolbar's [item] tapped (the share panel slides up as frames are drawn). */
    private fun menu(item: Int) {
        Finger.tap(activity.findViewById(item))
        AppDriver.settle(300)
        testing.drawFrames(activity)
    }

    /** Shares the shown coupon with [phone] (national number) and returns the alert's text. */
    private fun share(phone: String): String? {
        menu(R.id.share)
        fragment.requireView().findViewById<EditText>(R.id.phoneNumber).setText(phone)
        Finger.tap(fragment.requireView().findViewById(R.id.shareCoupon))
        AppDriver.settle()
        return AppDriver.closeAlert()
    }

    @Test
    fun cardOpensItsPageAndSharesToAFriend() {
        val friend = "+1555" + (1000000..9999999).random()
        Backend.signIn(friend)
        val me = "+1555" + (1000000..9999999).random()
        Backend.signIn(me)
        // a card without a back side opens its content page (the stand-in's wash coupons have
        // none, so the basic wash is given one while this test runs)
        val basic = server.state.data.getAsJsonArray("sections")[0].asJsonObject.getAsJsonArray("Content")[0].asJsonObject
        basic.addProperty("ContentUrl", "terms")
        try {
            openWash()
            Finger.tap(card("WASH-BASIC").itemView)
        } finally {
            basic.remove("ContentUrl")
        }
        val page = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BrowserActivity::class.java.name, page.intent.component?.className)
        assertEquals("${server.url}terms", page.intent.getStringExtra("url"))

        // share by phone: the coupon goes to the friend (a member)
        menu(R.id.share)
        fragment.requireView().findViewById<EditText>(R.id.phoneNumber).setText(friend.removePrefix("+1"))
        Finger.tap(fragment.requireView().findViewById(R.id.shareCoupon))
        AppDriver.settle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(AppStrings.sharedByAppMessage.format(1001L), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // the wash went to the friend: the sharer's one coupon is used up
        assertEquals(0, server.state.users.values.first { it.msn == me }.washesLeft[1001])
    }

    @Test
    fun backSideAddMemberRefreshAndSmsShare() {
        val userId = Backend.signIn("+15550100092").userId
        val plan = Subscription(server.state.nextId(), userId, 1003L, "Unlimited wash", true)
        server.state.subscriptions[plan.id] = plan
        openWash()

        // the plan's card has a back image: a tap turns it over instead of opening a page
        val unlimited = card("WASH-UNLIMITED")
        Finger.tap(unlimited.itemView)
        AppDriver.settle(500)
        assertFalse(unlimited.flipView.isFrontSide)
        assertNull(shadowOf(activity).nextStartedActivity)
        // add member opens the members screen of the user's multi-user plan
        menu(R.id.addMember)
        val members = shadowOf(activity).nextStartedActivity
        assertEquals(AddMembersActivity::class.java.name, members.component?.className)
        assertEquals(plan.id, members.getIntExtra("subscriptionId", -1))

        // refresh shows the server's count of washes left
        server.state.users.getValue(userId).washesLeft[1001] = 3
        menu(R.id.refreshWash)
        AppDriver.settle()
        assertEquals("3 left", fragment.couponAdapter.items.first { it.bottomText == "WASH-BASIC" }.subText)

        // a number of no member: the coupon goes by SMS, a referral of the sharer
        card("WASH-BASIC")
        assertEquals(AppStrings.sharedByAppMessage.format(1001L), share("5550100093"))
        assertEquals(setOf(userId), server.state.referrals["15550100093"])
        assertEquals("2 left", fragment.couponAdapter.items.first { it.bottomText == "WASH-BASIC" }.subText)
        // the same number again: the server refuses (CouldNotShare)
        assertEquals(AppStrings.shareByUrlMessage, share("5550100093"))
        assertEquals("2 left", fragment.couponAdapter.items.first { it.bottomText == "WASH-BASIC" }.subText)
    }
}
