/*
 * Queues and forwards promo view calls, including those inherited from BaseView, so the presenter
 * can call the view with or without an attached screen. Each method wraps its arguments in a
 * command, registers it with the queue, delivers it to every attached view and then lets the
 * strategy release it. Every command here uses OneExecutionStateStrategy, so a call made while no
 * view is attached is delivered once on the next attach and then dropped.
 */
package com.zalnetia.core.screens.promo

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy resolves the view state by this class name
class `PromosView$$State` : MvpViewState<PromosView>(), PromosView {

    inner class ShowProgressCommand(val visible: Boolean, val key: String?) : ViewCommand<PromosView>("showProgress", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) {
            view.showProgress(visible, key)
        }
    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<PromosView>("showError", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) {
            view.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<PromosView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) {
            view.showErrorAlert(message)
        }
    }

    /**
     * Same tag as ShowErrorAlertCommand; the captured callback stays referenced until the command
     * is delivered.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<PromosView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<PromosView>("showMessage", OneExecutionStateStrategy::class.java) {

        override fun apply(view: PromosView) {
            view.showMessage(message)
        }
    }

    inner class GoToRegistrationCommand:ViewCommand<PromosView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.goToRegistration()
        }
    }

    inner class ShowConsentsCommand:ViewCommand<PromosView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showConsents()
        }
    }

    /**
     * Carries the LiveData itself, not a coupon value; because it is one-shot, a view recreated
     * after delivery gets it only if showData is called again.
     */
    inner class ShowDataCommand(val coupon: LiveData<Coupon>) : ViewCommand<PromosView>("showData", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PromosView) {
            view.showData(coupon)
        }
    }

    /**
     * If no view is attached, the method returns after beforeApply, so the command waits in the
     * queue and afterApply is skipped until replay.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        // Calls each attached view directly; apply is used only when the queue replays the
        // command.
        for (view in views) {
            view.showProgress(visible, key)
        }
        // afterApply removes the one-shot command now that it has been delivered.
        viewCommands.afterApply(command)
    }

    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The one-argument alert queues its own command class under the shared tag.
     */
    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A fresh command with no fields is built for each call, so two calls made while detached
     * queue two navigations.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToRegistration()
        }
        viewCommands.afterApply(command)
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConsents()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Same queue, deliver and release sequence as the other methods.
     */
    override fun showData(coupon: LiveData<Coupon>) {
        val command = ShowDataCommand(coupon)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showData(coupon)
        }
        viewCommands.afterApply(command)
    }

}
