/*
 * Keeps the coupons view's commands while no view is attached: every CouponsView call, including
 * the BaseView ones, becomes a command object, goes through OneExecutionStateStrategy, and is
 * either applied to the attached views at once or held until a view attaches. Each method follows
 * the same three steps: queue the command, return early if no view is attached, otherwise call
 * every view and drop the command. Each inner command class stores the call's arguments so that
 * apply can repeat the call on one view.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views; commands kept by the
 * strategy are replayed to views that attach later.
 */
class `CouponsView$$State` : MvpViewState<CouponsView>(), CouponsView {

    /**
     * The command is built before the view check so that the call can still be queued when no view
     * is attached.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        // OneExecutionStateStrategy appends the command to the queue here, before any view sees
        // it.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the command stays queued and runs once on the next
        // view that attaches; for example, showMessage("Saved") sent while the screen is stopped
        // is shown when the screen comes back.
        if (hasNotView()) {
            return
        }
        // Attached views get the call directly rather than through command.apply; the command
        // exists only for a later replay.
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
        // The command is removed only after every attached view has received the call, so a later
        // reattach does not show it again.
        viewCommands.afterApply(command)
    }

    override fun showProgress(inProgress: Boolean, message: String?) {
        // Both values are captured as they are now. For example, showProgress(true, null) and then
        // showProgress(false, null) while detached are both queued and replayed in that order, so
        // the view ends up with no progress shown.
        val command = ShowProgressCommand(inProgress, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showProgress(inProgress, message)
        }
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        // The queued command holds the Throwable until a view attaches and the command is
        // replayed.
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showConsents()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String) {
        // This overload and the next one share the tag "showErrorAlert"; OneExecutionStateStrategy
        // adds and removes the command object itself, so the shared tag does not merge them.
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        // While the command is queued, the lambda and everything it captures stay referenced until
        // the command is replayed.
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        // The LiveData object itself is queued, not its current value, so a view that attaches
        // later observes the same source and gets whatever value it holds by then.
        val command = ShowSectionDataCommand(section)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showSectionData(section)
        }
        viewCommands.afterApply(command)
    }

    override fun showSectionName(sectionName: LiveData<String>) {
        val command = ShowSectionNameCommand(sectionName)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showSectionName(sectionName)
        }
        viewCommands.afterApply(command)
    }

    override fun showSharePanel(coupon: Coupon) {
        val command = ShowSharePanelCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showSharePanel(coupon)
        }
        viewCommands.afterApply(command)
    }

    override fun showAlreadySharedAlert(coupon: Coupon) {
        val command = ShowAlreadySharedAlertCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showAlreadySharedAlert(coupon)
        }
        viewCommands.afterApply(command)
    }

    override fun showShareAlert(url: String?) {
        // A null url is queued and passed on unchanged; the view decides what null means.
        val command = ShowShareAlertCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showShareAlert(url)
        }
        viewCommands.afterApply(command)
    }

    override fun showCouldNotShareAlert(reason: String?) {
        val command = ShowCouldNotShareAlertCommand(reason)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showCouldNotShareAlert(reason)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each command keeps its arguments in vals so that apply can repeat the exact call on one view
     * when the queue is replayed after attach.
     */
    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<CouponsView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val inProgress: Boolean,
            val message: String?
    ) : ViewCommand<CouponsView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showProgress(inProgress, message)
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<CouponsView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * Takes no arguments, but each goToRegistration call creates a new instance, so two calls made
     * while detached queue two separate navigations.
     */
    inner class GoToRegistrationCommand : ViewCommand<CouponsView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<CouponsView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<CouponsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * The "1" suffix only separates this class from the single-argument ShowErrorAlertCommand; the
     * method name in the tag is the same.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<CouponsView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowSectionDataCommand(
            val section: LiveData<List<Coupon>>
    ) : ViewCommand<CouponsView>("showSectionData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showSectionData(section)
        }
    }

    inner class ShowSectionNameCommand(
            val sectionName: LiveData<String>
    ) : ViewCommand<CouponsView>("showSectionName", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showSectionName(sectionName)
        }
    }

    inner class ShowSharePanelCommand(
            val coupon: Coupon
    ) : ViewCommand<CouponsView>("showSharePanel", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showSharePanel(coupon)
        }
    }

    inner class ShowAlreadySharedAlertCommand(
            val coupon: Coupon
    ) : ViewCommand<CouponsView>("showAlreadySharedAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showAlreadySharedAlert(coupon)
        }
    }

    inner class ShowShareAlertCommand(
            val url: String?
    ) : ViewCommand<CouponsView>("showShareAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showShareAlert(url)
        }
    }

    /**
     * The reason string may be null; apply passes it on exactly as it was given to
     * showCouldNotShareAlert.
     */
    inner class ShowCouldNotShareAlertCommand(
            val reason: String?
    ) : ViewCommand<CouponsView>("showCouldNotShareAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: CouponsView) {
            mvpView.showCouldNotShareAlert(reason)
        }
    }
}
