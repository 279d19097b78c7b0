/*
 * Stands between InvitePresenter and any attached InviteView, turning each call into a ViewCommand
 * held by viewCommands. A call is queued, sent straight to every attached view, then marked as
 * applied. If no view is attached, the method returns after queuing and the command is applied
 * when a view next attaches. All commands use OneExecutionStateStrategy, so each reaches a view
 * only once: a view attaching after delivery gets no repeat of the SMS template or the section
 * data.
 */
package com.zalnetia.core.screens.invite

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `InviteView$$State` : MvpViewState<InviteView>(), InviteView {

    /**
     * The LiveData object itself is delivered, not its current value; the view observes it, so
     * later coupon updates reach it without another command.
     */
    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val command = ShowSectionDataCommand(section)
        viewCommands.beforeApply(command)

        // The early return leaves the command queued without calling afterApply, so it is applied
        // to the next view that attaches.
        if (hasNotView()) return

        views.forEach {
            it.showSectionData(section)
        }

        // Once the command is delivered, afterApply lets the one-shot strategy drop it from the
        // queue.
        viewCommands.afterApply(command)
    }

    /**
     * Called from the invite success path with the template from inviteRepository; as a one-shot
     * command, the template is not shown again when a view reattaches.
     */
    override fun showSms(template: String) {
        val command = ShowSmsCommand(template)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showSms(template)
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

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showConsents()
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

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showErrorAlert(message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Overload with a positive-button callback; it shares the showErrorAlert tag with the
     * one-argument version but has its own command class.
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

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showMessage(message)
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
     * The fields keep the arguments so that apply can repeat the call on a view that attaches
     * later.
     */
    inner class ShowSectionDataCommand(
            val section: LiveData<List<Coupon>>
    ) : ViewCommand<InviteView>("showSectionData", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.showSectionData(section)
        }
    }

    /**
     * template is kept as given; the command neither reads nor changes it.
     */
    inner class ShowSmsCommand(
            val template: String
    ) : ViewCommand<InviteView>("showSms", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.showSms(template)
        }
    }

    /**
     * Has no fields, as goToRegistration takes no arguments; the presenter issues it when
     * loadContent reports an error.
     */
    inner class GoToRegistrationCommand :
            ViewCommand<InviteView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand :
            ViewCommand<InviteView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<InviteView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<InviteView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * The callback is stored and passed on as is, so a replay invokes the same closure that was
     * captured at the original call.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<InviteView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<InviteView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * visible and key pass through unchanged; key may be null.
     */
    inner class ShowProgressCommand(
            val visible: Boolean,
            val key: String?
    ) : ViewCommand<InviteView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: InviteView) {
            mvpView.showProgress(visible, key)
        }
    }

}
