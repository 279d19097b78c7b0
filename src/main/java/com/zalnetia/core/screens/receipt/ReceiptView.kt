/*
 * Declares what the receipt screen can be told to show, and every command uses Moxy's
 * one-execution strategy, so a call reaches an attached view once and is then dropped instead of
 * kept as screen state.
 */
package com.zalnetia.core.screens.receipt

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.User
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ReceiptView : BaseView {
    fun showReceipt(receipt: LiveData<Receipt>)

    fun showReceipts(receipts: LiveData<List<Receipt>>)

    fun showReceipts(receipts: List<Receipt>) {
    }

    fun showEnterEmailDialog()

    fun showSuccessDialog()

    /**
     * The empty default means a view that ignores this call needs no override; the call is still
     * routed through the view state.
     */
    fun showUserPayment(user: LiveData<User>) {
    }

    fun showStatusCode(isStatusUsed: Boolean)
}
