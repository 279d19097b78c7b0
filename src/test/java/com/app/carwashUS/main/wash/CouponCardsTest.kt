package com.app.carwashUS.main.wash

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.AppDriver
import com.app.carwashUS.main.MainActivity
import com.app.carwashUS.main.adduser.AddMembersActivity
import com.app.main.BrowserActivity
import com.circlek.BuildConfig
import com.circlek.R
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.ScreenTests
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stub.server.Subscription
import testing.AppTestRunner
import testing.Backend

/**
 * The coupon cards of the wash tab: a card's content page or back side, refresh, the add-member
 * link, and sharing a coupon by phone number (to a member, by SMS, refused when already shared).
 */
@RunWith(AppTestRunner::class)
class CouponCardsTest {

    private val server = Backend.start()
    private lateinit var activity: MainActivity
    private lateinit var fragment: WashFragment

    private fun openWash() {
        activity = AppDriver.start(MainActivity::class.java)
        activity.findNavController(R.id.nav_host_fragment).navigate(R.id.wash)
        AppDriver.settle()
        fragment = AppDriver.shownFragment(activity) as WashFragment
    }

    private fun card(bottomText: String): CouponsViewHolder {
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.vpCoupons)
        val position = fragment.couponAdapter.items.indexOfFirst { it.bottomText == bottomText }
        pager.setCurrentItem(position, false)
        AppDriver.settle(300)
        return (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) as CouponsViewHolder
    }

    /** Shares the shown coupon with [phone] (national number) and returns the alert's text. */
    private fun share(phone: String): String? {
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.share))
        AppDriver.settle(300)
        fragment.requireView().findViewById<EditText>(R.id.phoneNumber).setText(phone)
        fragment.requireView().findViewById<Button>(R.id.shareCoupon).performClick()
        AppDriver.settle()
        return AppDriver.closeAlert()
    }

    @Test
    fun cardOpensItsPageAndSharesToAFriend() {
        val friend = "+1555" + (1000000..9999999).random()
        ScreenTests.signUp(friend)
        val me = "+1555" + (1000000..9999999).random()
        ScreenTests.signUp(me)
        openWash()

        // a card without a back side opens its content page (the stand-in's wash coupons have
        // none, so the saved card is given one)
        val db = ScreenTests.get<LiquidDatabase>()
        Thread {
            db.runInTransaction {
                db.openHelper.writableDatabase
                    .execSQL("UPDATE coupons SET contentUrl = ? WHERE bottomText = ?", arrayOf<Any>("${server.url}terms", "WASH-BASIC"))
            }
        }.apply { start(); join() }
        AppDriver.settle(300)
        card("WASH-BASIC").itemView.performClick()
        val page = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BrowserActivity::class.java.name, page.intent.component?.className)
        assertEquals("${server.url}terms", page.intent.getStringExtra("url"))

        // share by phone: the coupon goes to the friend (a member)
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.share))
        AppDriver.settle(300)
        fragment.requireView().findViewById<EditText>(R.id.phoneNumber).setText(friend.removePrefix("+1"))
        fragment.requireView().findViewById<Button>(R.id.shareCoupon).performClick()
        AppDriver.settle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(AppStrings.sharedByAppMessage.format(1001L), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // the wash went to the friend: the sharer's one coupon is used up
        assertEquals(0, server.state.users.values.first { it.msn == me }.washesLeft[1001])
    }

    @Test
    fun backSideAddMemberRefreshAndSmsShare() {
        val userId = ScreenTests.signUp("+15550100092")
        val plan = Subscription(server.state.nextId(), userId, 1003L, "Unlimited wash", true)
        server.state.subscriptions[plan.id] = plan
        ScreenTests.get<AuthRepository>().loadUserProfile().blockingGet()
        openWash()

        // the plan's card has a back image: a tap turns it over instead of opening a page
        val unlimited = card("WASH-UNLIMITED")
        unlimited.itemView.performClick()
        AppDriver.settle(500)
        assertFalse(unlimited.flipView.isFrontSide)
        assertNull(shadowOf(activity).nextStartedActivity)
        // add member opens the members screen of the user's multi-user plan (the carwash flavors
        // load the content with the user's plans; others without, so no plan is named)
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.addMember))
        val members = shadowOf(activity).nextStartedActivity
        assertEquals(AddMembersActivity::class.java.name, members.component?.className)
        assertEquals(if (BuildConfig.FLAVOR == "carwashUS") plan.id else -1, members.getIntExtra("subscriptionId", -1))

        // refresh shows the server's count of washes left
        server.state.users.getValue(userId).washesLeft[1001] = 3
        fragment.onOptionsItemSelected(RoboMenuItem(R.id.refreshWash))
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
