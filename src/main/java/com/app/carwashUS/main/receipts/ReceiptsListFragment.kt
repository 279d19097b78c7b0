/*
 * Lists the user's receipts, lets them tick receipts to email, and shows an error or empty state
 * in place of the list when needed. The presenter loads receipts on each resume and answers
 * through showReceipts or showError, and showReceipts swaps the adapter's items and picks between
 * the list and the error view. The fragment and its adapter share selectedItemsIds: checkbox taps
 * add or remove ids there and toggle the Send menu item, and both the Send action and the email
 * dialog hand a copy of that set to the presenter. The options menu must exist before showMenu
 * runs, because menu is lateinit.
 */
package com.app.carwashUS.main.receipts

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.carwashUS.base.BaseMvpFragment
import com.app.util.extensions.setVisible
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.circlek.R
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.ReceiptSaleLine
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.network.NoNetworkException
import com.zalnetia.core.screens.receipt.ReceiptPresenter
import com.zalnetia.core.screens.receipt.ReceiptView
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.AppStrings
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.android.synthetic.main.fragment_receipts_list.*
import moxy.presenter.InjectPresenter
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implements ReceiptView so the injected presenter can push receipts, errors, progress and dialogs
 * back into this screen.
 */
class ReceiptsListFragment : BaseMvpFragment(), ReceiptView {

    override val layoutId: Int = R.layout.fragment_receipts_list
    override val menuRes: Int = R.menu.receipts_menu

    @InjectPresenter
    lateinit var presenter: ReceiptPresenter

    /**
     * Ids of ticked receipts. Because it is a set, ticking the same row twice stores one entry. It
     * lives in the fragment, not the rows, so a recycled row can restore its checkbox from it.
     */
    val selectedItemsIds = mutableSetOf<String>()

    /**
     * Assigned in onCreateOptionsMenu; showMenu throws UninitializedPropertyAccessException if it
     * runs before that.
     */
    lateinit var menu: Menu

    private lateinit var adapter: ReceiptsAdapter

    /**
     * Last list delivered to showReceipts, null until the first load. showError checks it so an
     * already shown list stays on screen instead of being replaced by the error view.
     */
    private var content: List<Receipt>? = null

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        this.menu = menu
        // Rebuilding the menu restores the Send button's visibility from the current selection.
        showMenu(selectedItemsIds.size > 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.btnSendEmail) {
            // Copies the set into a new list, so the presenter gets a snapshot that later ticks do
            // not change.
            val list = arrayOf<String>().toMutableList()
            for (s in selectedItemsIds) {
                list.add(s)
            }
            presenter.checkEmail(list.toMutableList())
        } else {
            return super.onOptionsItemSelected(item)
        }
        // Reached only for the Send item; returning true marks the event as consumed.
        return true
    }

    override fun onResume() {
        super.onResume()
        // The load is posted to the view's queue, so it runs after the current frame rather than
        // inside onResume. It is skipped if there is no view, and it reloads each time the screen
        // resumes.
        view?.post { presenter.loadReceiptsWithStores() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        btnViewErrorRefresh.text = AppStrings.refresh
        btnViewErrorRefresh.setOnClickListener {
            presenter.loadReceiptsWithStores()
        }

        // The adapter holds this fragment so it can read selectedItemsIds, call showMenu and
        // navigate.
        adapter = ReceiptsAdapter(this, presenter)
        val layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
        rvReceipts.layoutManager = layoutManager
        rvReceipts.adapter = adapter
    }

    @SuppressLint("InflateParams")
    override fun showEnterEmailDialog() {
        val context = context ?: return
        // Inflated with no parent because the dialog attaches the view itself, which is why the
        // lint warning is suppressed.
        val dialogLayout = layoutInflater.inflate(R.layout.view_enter_email_dialog, null)
        val editText = dialogLayout.findViewById<EditText>(R.id.etEnterEmail)
        editText.hint = AppStrings.enterEmailLabel

        val dialog: AlertDialog.Builder = AlertDialog.Builder(context, R.style.DefaultAlertDialogStyle)
        dialog.setView(dialogLayout)
        dialog.setMessage(AppStrings.receiptForwardMessageNoMailTitle + "\n" + AppStrings.receiptForwardMessageNoMailContent)
        // Passes the typed text and a copy of the current selection to saveEmail.
        dialog.setPositiveButton(
            AppStrings.buttonSend
        ) { _ : DialogInterface, _: Int ->
            presenter.saveEmail(editText.text.toString(), selectedItemsIds.toMutableList())
        }
        dialog.setNegativeButton(
            AppStrings.cancel
        ) { _: DialogInterface, _: Int ->

        }
        // Not cancelable, so the user must press Send or Cancel; Cancel only closes the dialog.
        dialog.setCancelable(false)
        dialog.create().show()
    }

    override fun showError(throwable: Throwable) {
        // Network and unknown failures take over the screen only when no receipts have been shown
        // yet; with a list already visible, they leave it as is. ApiException is always surfaced.
        when (throwable) {
            is SocketTimeoutException, is UnknownHostException, is NoNetworkException -> {
                if (content.isNullOrEmpty()) {
                    errorView.setVisible(true)
                    rvReceipts.setVisible(false)

                    ivViewErrorImage.setImageResource(R.drawable.ic_no_internet_connection)
                    tvViewErrorMessage.text = AppStrings.noInternetError
                }
            }
            is ApiException -> {
                // Status code "48" opens the consents flow instead of an alert; any other code
                // becomes a message from AppStrings.apiErrorMessage.
                if (throwable.status.code == "48") {
                    showConsents()
                } else {
                    showErrorAlert(
                        AppStrings.apiErrorMessage(
                            throwable.status.code
                        )
                    )
                }
            }
            else -> {
                if (content.isNullOrEmpty()) {
                    errorView.setVisible(true)
                    rvReceipts.setVisible(false)

                    ivViewErrorImage.setImageResource(R.drawable.ic_try_again)
                    tvViewErrorMessage.text = AppStrings.somethingWentWrong
                }
            }
        }
    }

    fun showMenu(show: Boolean) {
        // Callers pass whether the selection is non-empty, so Send is visible only while at least
        // one receipt is ticked.
        menu.findItem(R.id.btnSendEmail).setVisible(show)
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Also clears any progress indicator the action left on screen.
        showProgress(false)
    }

    override fun showProgress(show: Boolean, message: String?) {
        (activity as ReceiptsActivity).showProgress(
            show,
            ReceiptsListFragment::class.simpleName
        )
    }

    @SuppressLint("SetTextI18n")
    override fun showReceipts(receipts: List<Receipt>) {
        showProgress(false)
        content = receipts

        // The empty-state and list toggling run only while a network is available. Offline, the
        // views keep whatever showError set, but the adapter below is still updated.
        context?.let {
            if (Utils.isNetworkAvailable(it)) {
                if (receipts.isEmpty()) {
                    errorView.setVisible(true)
                    rvReceipts.setVisible(false)

                    ivViewErrorImage.setImageResource(R.drawable.ic_no_content)
                    tvViewErrorMessage.text = AppStrings.noContentError
                } else {
                    errorView.setVisible(false)
                    rvReceipts.setVisible(true)
                }
            }
        }

        // Replacing the list and calling notifyDataSetChanged rebinds every row; checkbox state
        // comes back from selectedItemsIds, not from the old rows.
        this.adapter.items = receipts
        this.adapter.notifyDataSetChanged()
        showProgress(false)
    }

    /**
     * No-op here; this screen renders only the List overload of showReceipts.
     */
    override fun showReceipt(receipt: LiveData<Receipt>) {
    }

    override fun showReceipts(receipts: LiveData<List<Receipt>>) {
    }

    override fun showStatusCode(success: Boolean) {
    }

    /**
     * Confirmation after a send; Continue just dismisses it.
     */
    override fun showSuccessDialog() {
        val context = context ?: return
        val dialog: AlertDialog.Builder = AlertDialog.Builder(context, R.style.DefaultAlertDialogStyle)
        dialog.setMessage(AppStrings.receiptForwardMessageContent)
        dialog.setPositiveButton(
            AppStrings.continueButton
        ) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
        }
        dialog.create().show()
    }

    /**
     * Renders each Receipt as one row and routes checkbox ticks and row clicks back to the
     * fragment.
     */
    class ReceiptsAdapter(
        val fragment: ReceiptsListFragment,
        presenter: ReceiptPresenter
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Indexed by adapter position in every bind, so it must be replaced before
         * notifyDataSetChanged is called.
         */
        var items: List<Receipt> = emptyList()

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * A receipt with at least one payment gets TYPE_WITH_PAYMENTS. A null receipt, null
         * payments or an empty payment list all give TYPE_WITHOUT_PAYMENTS. Example: two payments
         * give 256, zero payments give 512.
         */
        override fun getItemViewType(position: Int): Int {
            val item = items[position]
            item.receipt?.payments?.let {
                return if (it.isNotEmpty()) {
                    TYPE_WITH_PAYMENTS
                } else {
                    TYPE_WITHOUT_PAYMENTS
                }
            }
            return TYPE_WITHOUT_PAYMENTS
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is WithoutPaymentsViewHolder) {

                val item = items[position]
                val receiptData = item.receipt

                // The title uses the store name if there is one, else the first sale line's
                // description.
                val store = receiptData?.store?.storeName
                if (store != null) {
                    holder.tvTitle.text = store
                } else {
                    val saleLines: MutableList<ReceiptSaleLine>? =
                        receiptData?.salesLines
                    if (saleLines != null) {
                        if (saleLines.isNotEmpty()) {
                            val description = saleLines[0].description
                            holder.tvTitle.text = description
                        }
                    }
                }

                if (receiptData != null) {
                    val dateTime = receiptData.transactionDateTime
                    // A timestamp of 0 shows an empty date. Otherwise the epoch milliseconds are
                    // shifted by the offset and formatted. Example: an instant at 22:13 UTC shows
                    // as 17:13 on a device at -05:00.
                    holder.tvDate.text = if (dateTime == 0L) {
                        ""
                    } else {
                        // Uses the device's current UTC offset
                        val offset = ZoneOffset.of(ZonedDateTime.now().offset.toString())
                        val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(dateTime), offset)
                            .format(DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm"))
                        date
                    }
                }

                // This row type has no sum to show, since the receipt has no payments.
                holder.tvSum.isVisible = false

                // checkbox
                if (item.receipt != null)
                    // isChecked is set before the listener is replaced, so a recycled row's old
                    // listener may fire with the previous item's id. The isPressed guard makes
                    // that programmatic change do nothing, and only a user tap edits the
                    // selection.
                    holder.checkbox.apply {
                        isChecked = fragment.selectedItemsIds.contains(item.id)
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isPressed) {
                                if (isChecked) {
                                    fragment.selectedItemsIds.add(item.id)
                                } else {
                                    fragment.selectedItemsIds.remove(item.id)
                                }
                                fragment.showMenu(fragment.selectedItemsIds.size > 0)
                            }
                        }
                    }
                else
                    holder.checkbox.apply {
                        // The listener is removed before the reset, so unticking never touches the
                        // selection, and ticking a row with no receipt data never adds to it.
                        setOnCheckedChangeListener(null)
                        isChecked = false
                    }

                holder.itemView.setOnClickListener {
                    // A row with receipt data opens that receipt.
                    item.receipt?.let {
                        // The id travels under the key receiptId, which the destination must read
                        // by that same name.
                        fragment.findNavController()
                            .navigate(R.id.receiptFragment, bundleOf("receiptId" to item.id))
                    }
                }

            } else if (holder is PaymentsViewHolder) {

                val item = items[position]
                val receiptData = item.receipt

                val saleLines = receiptData?.salesLines
                if (saleLines != null) {
                    if (saleLines.isNotEmpty()) {
                        holder.tvTitle.text = saleLines[0].description
                        holder.tvTitle.visibility = View.VISIBLE
                    } else {
                        holder.tvTitle.visibility = View.GONE
                    }
                }

                if (receiptData != null) {
                    val dateTime = receiptData.transactionDateTime
                    holder.tvDate.text = if (dateTime == 0L) {
                        ""
                    } else {
                        // Uses the device's current UTC offset
                        val offset = ZoneOffset.of(ZonedDateTime.now().offset.toString())
                        val date = LocalDateTime.ofInstant(Instant.ofEpochMilli(dateTime), offset)
                            .format(DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm"))
                        date
                    }
                }
                // A null receipt or total is formatted as 0.0 with the currency sign.
                holder.tvSum.text =
                    Utils.priceWith00(receiptData?.totalToPay ?: 0.0, AppStrings.signCurrency)

                // checkbox
                if (item.receipt != null)
                    // This branch needs no reset case: getItemViewType picks this type only when
                    // payments exist, which needs a non-null receipt.
                    holder.checkbox.apply {
                        isChecked = fragment.selectedItemsIds.contains(item.id)
                        setOnCheckedChangeListener { _, isChecked ->
                            if (isPressed) {
                                if (isChecked) {
                                    fragment.selectedItemsIds.add(item.id)
                                } else {
                                    fragment.selectedItemsIds.remove(item.id)
                                }
                                fragment.showMenu(fragment.selectedItemsIds.size > 0)
                            }
                        }
                    }

                holder.itemView.setOnClickListener {
                    // A row with receipt data opens that receipt.
                    item.receipt?.let {
                        fragment.findNavController()
                            .navigate(R.id.receiptFragment, bundleOf("receiptId" to item.id))
                    }
                }
            }
        }

        /**
         * Both types inflate the same item_receipt layout. The type only decides which bind branch
         * fills the row and whether the sum is shown.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return when (viewType) {
                TYPE_WITH_PAYMENTS -> {
                    val view =
                        LayoutInflater.from(fragment.context)
                            .inflate(R.layout.item_receipt, parent, false)
                    PaymentsViewHolder(view)
                }

                else -> {
                    val view =
                        LayoutInflater.from(fragment.context)
                            .inflate(R.layout.item_receipt, parent, false)
                    WithoutPaymentsViewHolder(view)
                }
            }
        }

        /**
         * Both holder classes look up the same four views; the holder's class, not the layout,
         * picks the branch in onBindViewHolder.
         */
        inner class WithoutPaymentsViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            val tvTitle: TextView = itemView.findViewById(R.id.tvItemReceiptTitle)
            val tvDate: TextView = itemView.findViewById(R.id.tvItemReceiptDate)
            val tvSum: TextView = itemView.findViewById(R.id.tvItemReceiptSum)

            val checkbox = itemView.findViewById<CheckBox>(R.id.checkboxReceipt)
        }

        inner class PaymentsViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            val tvTitle: TextView = itemView.findViewById(R.id.tvItemReceiptTitle)
            val tvDate: TextView = itemView.findViewById(R.id.tvItemReceiptDate)
            val tvSum: TextView = itemView.findViewById(R.id.tvItemReceiptSum)

            val checkbox = itemView.findViewById<CheckBox>(R.id.checkboxReceipt)
        }
    }

    companion object {
        /**
         * View-type keys returned by getItemViewType; RecyclerView only compares them, so they
         * just need to differ.
         */
        const val TYPE_WITH_PAYMENTS = 256
        const val TYPE_WITHOUT_PAYMENTS = 512
    }
}
