package com.app.carwashUS.main

import android.graphics.Rect
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.app.AppDriver
import com.app.carwashUS.main.receipts.ReceiptFragment
import com.app.carwashUS.main.receipts.ReceiptsActivity
import com.app.carwashUS.main.receipts.ReceiptsListFragment
import com.circlek.R
import com.google.gson.JsonObject
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Backend
import testing.Finger

@RunWith(AppTestRunner::class)
class ReceiptsTest {

    private fun line(text: String, amount: Double) = JsonObject().apply {
        addProperty("Description", text); addProperty("Quantity", 1); addProperty("Amount", amount)
    }

    @Test
    fun checkedReceiptsAreForwardedAfterAskingForAnEmailAndARowOpensItsReceipt() {
        val user = CarwashMain.signIn()
        CarwashMain.server.state.addReceipt(user, 101L, listOf(line("Basic wash", 8.0)), 8.0, "Visa")
        Thread.sleep(5)
        CarwashMain.server.state.addReceipt(user, 102L, listOf(line("Deluxe wash", 12.0)), 12.0, "Visa")
        val activity = Robolectric.buildActivity(ReceiptsActivity::class.java).setup().get()
        CarwashMain.settle()

        val list = CarwashMain.shown(activity) as ReceiptsListFragment
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvReceipts)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        assertEquals(2, rows.adapter!!.itemCount)
        // newest first
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(first.findViewById<TextView>(R.id.tvItemReceiptTitle).text.toString() in
            listOf(CarwashMain.server.state.store(102L)!!.get("Name").asString, "Deluxe wash"))

        first.findViewById<CheckBox>(R.id.checkboxReceipt).apply { isPressed = true; performClick() }
        list.onOptionsItemSelected(list.menu.findItem(R.id.btnSendEmail))
        CarwashMain.settle()
        // the user has no e-mail yet: it is asked for, saved, and the receipt forwarded to it
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.findViewById<EditText>(R.id.etEnterEmail)!!.setText("driver@example.com")
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        CarwashMain.settle()
        assertEquals(listOf("driver@example.com"), user.emails)
        val done = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(AppStrings.receiptForwardMessageContent, done.findViewById<TextView>(android.R.id.message)!!.text.toString())

        done.dismiss()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        CarwashMain.settle()
        assertEquals(ReceiptFragment::class.java, CarwashMain.shown(activity)!!.javaClass)
    }

    @Test
    @Category(CarwashUSLauncher::class)
    fun aReceiptOpenedFromMyPageShowsItsStoreSaleDateTotalAndPayment() {
        val user = Backend.signIn("15550100171")
        user.paymentMethods += 7 to "Visa: 4242"
        CarwashMain.server.state.addReceipt(user, 101L, listOf(line("Basic wash", 8.0)), 8.0, "Visa")
        val main = CarwashMain.launch()
        Finger.tap(main.findViewById(R.id.more))
        CarwashMain.settle()
        Finger.tap(AppDriver.shownFragment(main)!!.requireView().findViewById(R.id.itemMyPage))
        val page = AppDriver.follow(main)!!
        CarwashMain.settle()
        // the receipts row is below the fold: scrolled to, then tapped
        val row = AppDriver.shownFragment(page)!!.requireView().findViewById<View>(R.id.cpvProfileReceipts)
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        Finger.tap(row)
        val receipts = AppDriver.follow(page)!!
        CarwashMain.settle()
        val rows = AppDriver.shownFragment(receipts)!!.requireView().findViewById<RecyclerView>(R.id.rvReceipts)
        Finger.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        CarwashMain.settle()

        val view = (AppDriver.shownFragment(receipts) as ReceiptFragment).requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("Elm Street Car Wash", text(R.id.tvReceiptStore))
        assertEquals("Basic wash", text(R.id.tvReceiptDescription))
        assertTrue(text(R.id.tvReceiptDate).matches(Regex("\\d{2}-\\d{2}-\\d{4} \\d{2}:\\d{2}")))
        assertEquals(Utils.priceWith00(8.0, AppStrings.signCurrency), text(R.id.tvReceiptTotalValue))
        assertEquals("Visa: 4242", text(R.id.tvReceiptPayment))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvReceiptPayment).visibility)
    }
}
