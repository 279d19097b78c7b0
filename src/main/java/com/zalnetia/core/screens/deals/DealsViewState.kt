/*
 * Relays DealsPresenter's calls to the deals screen views through Moxy's command queue. Each
 * method builds a command holding its arguments, queues it with beforeApply, calls every attached
 * view, and then calls afterApply so the one-time strategy removes it. When no view is attached,
 * the early return keeps the command queued, and it is applied once to the next view that
 * attaches. The inner command classes carry the arguments for that delayed replay.
 */
package com.zalnetia.core.screens.deals

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `DealsView$$State` : MvpViewState<DealsView>(), DealsView {
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        // With no views, the method stops before afterApply, which leaves the command queued for
        // later replay.
        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showConsents()
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showError(throwable)
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorAlert(message)
        viewCommands.afterApply(command)
    }

    /**
     * If no view is attached, the coupon waits in the queue, and its info is shown once on the
     * next attach.
     */
    override fun showInfo(coupon: Coupon) {
        val command = ShowInfoCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showInfo(coupon)
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showMessage(message)
        viewCommands.afterApply(command)
    }

    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showProgress(visible, key)
        viewCommands.afterApply(command)
    }

    /**
     * Receives the LiveData from ContentRepository.getSection, so a queued command gives the next
     * attached view that same LiveData to observe.
     */
    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val command = ShowSectionDataCommand(section)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showSectionData(section)
        viewCommands.afterApply(command)
    }

    /**
     * Shares the showErrorAlert tag with the one-argument overload but needs its own command class
     * because it also carries the click callback.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) view.showErrorAlert(message, onPositiveButtonClick)
        viewCommands.afterApply(command)
    }

    /**
     * Each command's first constructor argument is its tag, the view method name, and every
     * command here uses the one-time strategy that DealsView's annotation declares.
     */
    inner class GoToRegistrationCommand :
        ViewCommand<DealsView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
        ViewCommand<DealsView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.showConsents()
        }
    }

    /**
     * The 1 suffix separates it from ShowErrorAlertCommand, and Function0<Unit> is the same type
     * as the () -> Unit callback it stores.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: Function0<Unit>
    ) :
        ViewCommand<DealsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) :
        ViewCommand<DealsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) :
        ViewCommand<DealsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowMessageCommand(val message: String) :
        ViewCommand<DealsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean,
        val key: String?
    ) : ViewCommand<DealsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Keeps the tapped Coupon so its info can still be shown to a view that attaches after the
     * click.
     */
    inner class ShowInfoCommand(
        val coupon: Coupon
    ) : ViewCommand<DealsView>("showInfo", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.showInfo(coupon)
        }
    }

    /**
     * Holds the LiveData reference rather than a list, so a replayed command hands the view the
     * live source, not a fixed set of coupons.
     */
    inner class ShowSectionDataCommand(
        val section: LiveData<List<Coupon>>
    ) : ViewCommand<DealsView>("showSectionData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: DealsView) {
            mvpView.showSectionData(section)
        }
    }
}
