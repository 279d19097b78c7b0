/*
 * Stands between InvitePresenter and its views. Each InviteView call is wrapped in a command
 * object that carries its arguments, offered to the command queue, and then forwarded to each
 * attached view. The queue's beforeApply runs first, so a call made while no view is attached is
 * still kept and can run when one attaches. afterApply runs only after a real delivery. All
 * commands use OneExecutionStateStrategy, so each call reaches views once and is then dropped
 * rather than repeated on later attaches.
 */
package com.zalnetia.core.carwashUS.screens.invite

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Besides the two InviteView methods, it implements the inherited BaseView methods for
 * registration, consents, errors, messages and progress, and each one follows the same
 * queue-then-deliver pattern.
 */
class `InviteView$$State` : MvpViewState<InviteView>(), InviteView {
    override fun goToRegistration() {
        val currentCommand = GoToRegistrationCommand()
        // The command is queued before the view check, so with no view attached it waits in the
        // queue and the method returns early without delivering it.
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) {
            return
        }

        // Several views may be attached at once; each receives the call directly, not through the
        // command's apply.
        for (it in views) {
            it.goToRegistration()
        }

        // Lets the strategy settle the delivered command; under OneExecutionStateStrategy it is
        // removed, so a later attach does not repeat the redirect.
        viewCommands.afterApply(currentCommand)
    }

    override fun showConsents() {
        val currentCommand = ShowConsentsCommand()
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showConsents()
        }

        viewCommands.afterApply(currentCommand)
    }

    override fun showError(throwable: Throwable) {
        val currentCommand = ShowErrorCommand(throwable)
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showError(throwable)
        }

        viewCommands.afterApply(currentCommand)
    }

    override fun showErrorAlert(message: String) {
        val currentCommand = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showErrorAlert(message)
        }

        viewCommands.afterApply(currentCommand)
    }

    override fun showMessage(message: String) {
        val currentCommand = ShowMessageCommand(message)
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showMessage(message)
        }

        viewCommands.afterApply(currentCommand)
    }

    /**
     * Both values are stored in the command, including a null key, so a queued call runs later
     * with the same arguments.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val currentCommand = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showProgress(visible, key)
        }

        viewCommands.afterApply(currentCommand)
    }

    override fun showSectionData(section: LiveData<List<Coupon>>) {
        val currentCommand = ShowSectionDataCommand(section)
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showSectionData(section)
        }

        viewCommands.afterApply(currentCommand)
    }

    override fun showSms(template: String) {
        val currentCommand = ShowSmsCommand(template)
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showSms(template)
        }

        viewCommands.afterApply(currentCommand)
    }

    /**
     * This overload takes a button callback and needs its own command class because its arguments
     * differ from the message-only form.
     */
    override fun showErrorAlert(
        message: String,
        onPositiveButtonClick: () -> Unit,
    ) {
        val currentCommand = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(currentCommand)
        if (hasNotView()) {
            return
        }

        for (it in views) {
            it.showErrorAlert(message, onPositiveButtonClick)
        }

        viewCommands.afterApply(currentCommand)
    }

    /**
     * Each command records its method name as a tag and its strategy class; apply runs the call on
     * a view that attaches after the command was queued.
     */
    inner class GoToRegistrationCommand : ViewCommand<InviteView>(
        "goToRegistration", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InviteView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<InviteView>(
        "showConsents", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InviteView) {
            mvpView.showConsents()
        }
    }

    /**
     * Holding the argument lets a queued command run later with the same throwable.
     */
    inner class ShowErrorCommand(
        val throwable: Throwable,
    ) : ViewCommand<InviteView>(
        "showError", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InviteView) {
            mvpView.showError(throwable)
        }
    }

    inner class ShowErrorAlertCommand(
        val message: String,
    ) : ViewCommand<InviteView>(
        "showErrorAlert", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InviteView) {
            mvpView.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(
        val message: String,
    ) : ViewCommand<InviteView>(
        "showMessage", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InviteView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
        val visible: Boolean,
        val key: String?,
    ) : ViewCommand<InviteView>(
        "showProgress", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InviteView) {
            mvpView.showProgress(visible, key)
        }
    }

    /**
     * Keeps the LiveData object itself, so a view that receives the command later observes the
     * same source the presenter passed.
     */
    inner class ShowSectionDataCommand(
        val section: LiveData<List<Coupon>>,
    ) : ViewCommand<InviteView>(
        "showSectionData", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InviteView) {
            mvpView.showSectionData(section)
        }
    }

    inner class ShowSmsCommand(
        val template: String,
    ) : ViewCommand<InviteView>(
        "showSms", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InviteView) {
            mvpView.showSms(template)
        }
    }

    /**
     * Uses the same tag, showErrorAlert, as ShowErrorAlertCommand, but also carries the callback
     * so a delayed alert keeps its positive-button action.
     */
    inner class ShowErrorAlert1Command(
        val message: String,
        val onPositiveButtonClick: () -> Unit,
    ) : ViewCommand<InviteView>(
        "showErrorAlert", OneExecutionStateStrategy::class.java
    ) {
        override fun apply(mvpView: InviteView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }
}
