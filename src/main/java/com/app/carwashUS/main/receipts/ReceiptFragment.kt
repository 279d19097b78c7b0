/*
 * Shows one receipt and lets the user forward it by email, acting as the ReceiptView for
 * ReceiptPresenter. On view creation it reads the receipt id from the arguments, asks the
 * presenter for that receipt and the user's payment data, and sets fixed label texts. The
 * presenter answers through the view callbacks, and LiveData results are observed with the view
 * lifecycle. The send-email menu item hands the id to checkEmail, and the presenter may answer
 * with the email dialog or the success dialog. Progress is shown by the hosting activity, and
 * error, message and status callbacks turn it off.
 */
package com.app.carwashUS.main.receipts

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData

import com.app.carwashUS.base.BaseMvpFragment
import com.app.main.map.StoresObserver
import com.circlek.R
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.receipt.ReceiptPresenter
import com.zalnetia.core.screens.receipt.ReceiptView
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings

import moxy.presenter.InjectPresenter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

class ReceiptFragment : BaseMvpFragment(), ReceiptView{
    @InjectPresenter
    lateinit var presenter: ReceiptPresenter
    override val menuRes = R.menu.receipts_menu
    override val layoutId = R.layout.fragment_receipt
    /**
     * Set from the navigation arguments in onViewCreated and reused by both email actions; without
     * an arguments bundle it keeps its empty start value and no receipt is requested.
     */
    private var receiptId = ""
    private var isReceiptLoaded = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.btnSendEmail).isVisible = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.btnSendEmail -> {
            presenter.checkEmail(listOf(receiptId))
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigateUpOnBack()
        arguments?.let { bundle ->
            receiptId = ReceiptFragmentArgs.fromBundle(bundle).receiptId
            presenter.getReceipt(receiptId)
        }
        // Requested even without arguments, since it does not depend on the receipt id.
        presenter.getUserPayment()

        requireView().findViewById<TextView>(R.id.tvItemReceiptTaxesTitle).text = AppStrings.receiptsTaxes
        requireView().findViewById<TextView>(R.id.tvReceiptTotal).text = AppStrings.receiptsTotal
        requireView().findViewById<TextView>(R.id.tvCodeStatusDescription).text = AppStrings.receiptStatusLabel
        requireView().findViewById<TextView>(R.id.tvCodeStatusValue).text = AppStrings.receiptStatusText
    }

    /**
     * Left empty: this screen fills its views only through the List overload, which showReceipt
     * calls.
     */
    override fun showReceipts(receipts: LiveData<List<Receipt>>) {}

    /**
     * The first receipt as the receipts list shows it: store, first sale line, date (the device's
     * current UTC offset) and total.
     */
    override fun showReceipts(receipts: List<Receipt>) {
        // An empty list or a receipt without receipt data returns here and leaves the views as
        // they were.
        val receiptData = receipts.firstOrNull()?.receipt ?: return
        requireView().findViewById<TextView>(R.id.tvReceiptStore).text = receiptData.store?.storeName
        requireView().findViewById<TextView>(R.id.tvReceiptDescription).text =
            receiptData.salesLines?.firstOrNull()?.description
        // A zero timestamp shows an empty date. Otherwise, with the device at offset -05:00, an
        // instant at 18:30 UTC shows as 13:30 in the 24-hour pattern, even if the offset at that
        // instant was different.
        requireView().findViewById<TextView>(R.id.tvReceiptDate).text = if (receiptData.transactionDateTime == 0L) "" else
            LocalDateTime.ofInstant(Instant.ofEpochMilli(receiptData.transactionDateTime), ZoneOffset.of(ZonedDateTime.now().offset.toString()))
                .format(DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm"))
        requireView().findViewById<TextView>(R.id.tvReceiptTotalValue).text =
            Utils.priceWith00(receiptData.totalToPay, AppStrings.signCurrency)
    }

    override fun showUserPayment(user: LiveData<User>) {
        // The user's first payment method fills the payment line.
        user.observe(viewLifecycleOwner, StoresObserver(this))
    }

    override fun showReceipt(receipt: LiveData<Receipt>) {
        // Null emissions are skipped, so the views keep the last receipt shown.
        receipt.observe(viewLifecycleOwner) { if (it != null){
            isReceiptLoaded = true
            // The receipt is wrapped in a one-item list.
            showReceipts(listOf(it))
        } }
    }

    override fun showEnterEmailDialog() {
        // With no context, as when the fragment is detached, no dialog appears and nothing is
        // sent.
        context?.let { context ->
            val view = layoutInflater.inflate(R.layout.view_enter_email_dialog, null)
            val etEnterEmail = view.findViewById<EditText>(R.id.etEnterEmail)
            etEnterEmail.hint = AppStrings.enterEmailLabel
            AlertDialog.Builder(context, R.style.DefaultAlertDialogStyle).apply {
                setView(view)
                setMessage("${AppStrings.receiptForwardMessageNoMailTitle}\n${AppStrings.receiptForwardMessageNoMailContent}")
                setPositiveButton(AppStrings.buttonSend) { dialog, _ ->
                    presenter.saveEmail(etEnterEmail.text.toString(), listOf(receiptId))
                    dialog.dismiss()
                }
                setNegativeButton(AppStrings.cancel) { dialog, _ -> dialog.dismiss() }
                // Back press and outside taps can't close it, so the user must choose Send or
                // Cancel.
                setCancelable(false)
            }.create().show()
        }
    }

    override fun showSuccessDialog() {
        context?.let { context ->
            AlertDialog.Builder(context, R.style.DefaultAlertDialogStyle).apply {
                setMessage(AppStrings.receiptForwardMessageContent)
                setPositiveButton(AppStrings.continueButton) { dialog, _ -> dialog.dismiss() }
            }.create().show()
        }
    }

    override fun showStatusCode(isViewVisible: Boolean) {
        // Only ever shows the status layout; a false value leaves it as it was.
        if (isViewVisible) {
            requireView().findViewById<LinearLayout>(R.id.codeStatusLayout).visibility = View.VISIBLE
        }
        showProgress(false)
    }

    /**
     * Ignores the given tag and always reports under this class's simple name, so every call sets
     * the same entry in the activity's progress map; the cast throws if the fragment is hosted by
     * another activity.
     */
    override fun showProgress(show: Boolean, tag: String?) {
        (activity as ReceiptsActivity).showProgress(show, ReceiptFragment::class.simpleName)
    }

    override fun showError(throwable: Throwable) {
        super.showError(throwable)
        showProgress(false)
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        showProgress(false)
    }

}
