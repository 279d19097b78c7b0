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
import com.app.main.BrowserActivity
import com.circlek.R
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.screens.ScreenTests
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.Backend

/**
 * The coupon cards of the wash tab: a card's content page and sharing a coupon by phone number.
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
}
