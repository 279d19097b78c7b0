/*
 * Tests of the receipts list and a single receipt, reached from More through My Page to its
 * receipts row. Receipts are seeded in the server state before launch, each with item lines built
 * by line(). The receipts() helper taps through both screens and returns the receipts activity
 * once it has settled. The first test covers checking a receipt, sending it by e-mail and opening
 * a row. The second test reads the detail fields of a single receipt.
 */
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
import org.robolectric.shadows.ShadowDialog
import testing.AppTestRunner
import testing.CarwashUSLauncher
import testing.Backend
import testing.Finger

@RunWith(AppTestRunner::class)
@Category(CarwashUSLauncher::class)
class ReceiptsTest {

    /**
     * Builds one JSON item line with the given description and amount, and a quantity of one.
     */
    private fun line(text: String, amount: Double) = JsonObject().apply {
        addProperty("Description", text); addProperty("Quantity", 1); addProperty("Amount", amount)
    }

    /** The app from the launcher: More, My Page, its receipts row (below the fold: scrolled to, then tapped). */
    private fun receipts(): android.app.Activity {
        val main = CarwashMain.launch()
        CarwashMain.tab(main, R.id.more)
        Finger.tap(AppDriver.shownFragment(main)!!.requireView().findViewById(R.id.itemMyPage))
        val page = AppDriver.follow(main)!!
        CarwashMain.settle()
        val row = AppDriver.shownFragment(page)!!.requireView().findViewById<View>(R.id.cpvProfileReceipts)
        // The receipts row sits below the visible part of the page, so it is scrolled into view
        // before the tap.
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        Finger.tap(row)
        // Returns the activity the receipts row started, after letting its list fragment load.
        return AppDriver.follow(page)!!.also { CarwashMain.settle() }
    }

    @Test
    fun checkedReceiptsAreForwardedAfterAskingForAnEmailAndARowOpensItsReceipt() {
        val user = CarwashMain.signIn("15550172031")
        CarwashMain.server.state.addReceipt(user, 101L, listOf(line("Basic wash", 8.0)), 8.0, "Visa")
        // The short pause gives the second receipt a later creation time, which the newest-first
        // check below relies on.
        Thread.sleep(5)
        CarwashMain.server.state.addReceipt(user, 102L, listOf(line("Deluxe wash", 12.0)), 12.0, "Visa")
        val activity = receipts()

        val list = CarwashMain.shown(activity as ReceiptsActivity) as ReceiptsListFragment
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rvReceipts)
        assertEquals(2, rows.adapter!!.itemCount)
        // newest first
        val first = rows.findViewHolderForAdapterPosition(0)!!.itemView
        // The title may be either the store's name from the server data or the item's description,
        // so both are accepted.
        assertTrue(first.findViewById<TextView>(R.id.tvItemReceiptTitle).text.toString() in
            listOf(CarwashMain.server.state.store(102L)!!.get("Name").asString, "Deluxe wash"))

        // One receipt is checked before sending, because the send button acts on the checked rows.
        Finger.tap(first.findViewById<CheckBox>(R.id.checkboxReceipt))
        Finger.tap(activity.findViewById(R.id.btnSendEmail))
        CarwashMain.settle()
        // the user has no e-mail yet: it is asked for, saved, and the receipt forwarded to it
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.findViewById<EditText>(R.id.etEnterEmail)!!.setText("driver@example.com")
        Finger.tap(ask.getButton(AlertDialog.BUTTON_POSITIVE))
        CarwashMain.settle()
        // The entered address is saved on the backend user as that user's only e-mail.
        assertEquals(listOf("driver@example.com"), user.emails)
        // closeAlert returns the text of the alert it closes, which must be the forwarded-receipt
        // message.
        assertEquals(AppStrings.receiptForwardMessageContent, AppDriver.closeAlert())

        // Tapping the row body, not its checkbox, opens that receipt in the same activity.
        Finger.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        CarwashMain.settle()
        assertEquals(ReceiptFragment::class.java, CarwashMain.shown(activity)!!.javaClass)
    }

    @Test
    fun aReceiptOpenedFromMyPageShowsItsStoreSaleDateTotalAndPayment() {
        val user = Backend.signIn("15550100171")
        // The receipt's payment line should show this saved method's label, Visa: 4242, rather
        // than the plain Visa given to addReceipt.
        user.paymentMethods += 7 to "Visa: 4242"
        CarwashMain.server.state.addReceipt(user, 101L, listOf(line("Basic wash", 8.0)), 8.0, "Visa")
        val receipts = receipts()
        val rows = AppDriver.shownFragment(receipts)!!.requireView().findViewById<RecyclerView>(R.id.rvReceipts)
        Finger.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        CarwashMain.settle()

        val view = (AppDriver.shownFragment(receipts) as ReceiptFragment).requireView()
        fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
        assertEquals("Elm Street Car Wash", text(R.id.tvReceiptStore))
        assertEquals("Basic wash", text(R.id.tvReceiptDescription))
        // The date is only checked for its shape (two digits, dash, two digits, dash, four digits,
        // then hours and minutes), since it depends on when the receipt was created.
        assertTrue(text(R.id.tvReceiptDate).matches(Regex("\\d{2}-\\d{2}-\\d{4} \\d{2}:\\d{2}")))
        // The expected total is formatted by the app's own price helper with the translated
        // currency sign, so the test does not hard-code the number format.
        assertEquals(Utils.priceWith00(8.0, AppStrings.signCurrency), text(R.id.tvReceiptTotalValue))
        assertEquals("Visa: 4242", text(R.id.tvReceiptPayment))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvReceiptPayment).visibility)
    }
}
