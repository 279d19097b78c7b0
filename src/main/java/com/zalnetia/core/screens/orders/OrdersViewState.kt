/*
 * Relays presenter calls to the orders screen's views. Each method builds a command from its
 * arguments, queues it, forwards the call to every attached view and then removes it from the
 * queue. Under the one-execution strategy, a command issued while no view is attached stays
 * queued, is applied to the next view that attaches, and is then discarded. showInfo and
 * showSectionData come from OrdersView; the rest come from BaseView.
 */
package com.zalnetia.core.screens.orders

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Serves as both the presenter's viewState and a command buffer: it implements OrdersView, and
 * views holds the views attached through MvpViewState.
 */
class `OrdersView$$State` : MvpViewState<OrdersView>(), OrdersView {

    /**
     * Example: onOrderClicked is called while a view is attached, so showInfo reaches that view
     * directly and the queued ShowInfoCommand is removed right after.
     */
    override fun showInfo(coupon: Coupon) {
        val command = ShowInfoCommand(coupon)
        viewCommands.beforeApply(command)

        // Skipping afterApply on this path is what keeps the command in the queue for the next
        // attach.
        if (hasNotView()) return

        views.forEach {
            it.showInfo(coupon)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * OrdersPresenter calls this right after attach, so normally a view is present; the LiveData
     * reference is forwarded, and observing it is left to the view.
     */
    override fun showSectionData(coupons: LiveData<List<Coupon>>) {
        val command = ShowSectionDataCommand(coupons)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        // Every attached view gets the same LiveData instance, so all of them share one source of
        // coupons.
        views.forEach {
            it.showSectionData(coupons)
        }
        viewCommands.afterApply(command)
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The two showErrorAlert overloads build separate command classes under one tag; this one
     * keeps the callback lambda alive while it is queued.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showConsents()
        }
        viewCommands.afterApply(command)
    }

    /**
     * apply replays the stored coupon on a view that attaches after the call was queued.
     */
    inner class ShowInfoCommand(val coupon: Coupon) :
        ViewCommand<OrdersView>("showInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showInfo(coupon)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<OrdersView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<OrdersView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowProgressCommand(val visible: Boolean, val key: String?) :
        ViewCommand<OrdersView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Holds the LiveData rather than its current list, so a replay hands the view the live source
     * instead of stale values.
     */
    inner class ShowSectionDataCommand(val coupons: LiveData<List<Coupon>>) :
        ViewCommand<OrdersView>("showSectionData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showSectionData(coupons)
        }
    }

    inner class GoToRegistrationCommand :
        ViewCommand<OrdersView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) :
        ViewCommand<OrdersView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<OrdersView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * No-argument commands such as this one carry only their tag and strategy; a replay simply
     * repeats the call.
     */
    inner class ShowConsentsCommand :
        ViewCommand<OrdersView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: OrdersView) {
            mvpView.showConsents()
        }
    }

}
