package com.app.carwashUS.main

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.carwashUS.main.adduser.AddMembersActivity
import com.app.carwashUS.main.adduser.AddMembersFragment
import com.circlek.R
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stub.server.Subscription
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class AddMembersTest {

    @Test
    fun aMemberIsAddedByPhoneAndDeletedInEditMode() {
        val user = CarwashMain.signIn("15550100021")
        val plan = Subscription(CarwashMain.server.state.nextId(), user.userId, 1003L, "Unlimited wash", true)
        CarwashMain.server.state.subscriptions[plan.id] = plan
        // the app learns of the plan with the profile
        GlobalContext.get().get<AuthRepository>().loadUserProfile().blockingGet()

        val activity = Robolectric.buildActivity(AddMembersActivity::class.java).setup().get()
        CarwashMain.settle()
        val fragment = CarwashMain.shown(activity) as AddMembersFragment
        val view = fragment.requireView()

        view.findViewById<EditText>(R.id.phoneNumber).setText("2145550199")
        view.findViewById<View>(R.id.btnInvite).performClick()
        CarwashMain.settle()
        assertEquals(listOf("12145550199"), plan.members.map { it.second })
        assertEquals(AppStrings.memberAddedMessage,
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        val rows = view.findViewById<RecyclerView>(R.id.rvMembers)
        assertEquals(1, rows.adapter!!.itemCount)

        fragment.onOptionsItemSelected(RoboMenuItem(R.id.edit_members))
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val delete = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDelete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        CarwashMain.settle()
        assertEquals(emptyList<Int>(), plan.members.map { it.first })
        assertEquals(0, rows.adapter!!.itemCount)
    }
}
