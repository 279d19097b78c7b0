/*
 * Stands between TermsPresenter and its views: each view method wraps its arguments in a command
 * object, hands it to the command queue, and then calls the same method on every attached view.
 * Every command uses OneExecutionStateStrategy, which queues a command in beforeApply and removes
 * it in afterApply. A call made while no view is attached therefore waits in the queue and reaches
 * the next view once, while a call that reached live views is not replayed. Each method pairs with
 * an inner command class whose apply repeats the call with the saved arguments during that replay.
 */
package com.zalnetia.core.screens.terms

import android.text.Spanned
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Records each view call as a command and forwards it to all attached views; commands kept by the
 * strategy are replayed to views that attach later.
 */
class `TermsFragmentView$$State` : MvpViewState<TermsFragmentView>(), TermsFragmentView {

    /**
     * The order matters: beforeApply must queue the command before the early return, or a message
     * sent while no view is attached would be lost. afterApply runs only after delivery, and it
     * takes the command back out of the queue.
     */
    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * message is nullable and passes through unchanged, both now and on replay.
     */
    override fun showProgress(inProgress: Boolean, message: String?) {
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

    /**
     * The command holds the Throwable until it is delivered, so an error raised with no view
     * attached is still shown to the next view, and only once.
     */
    override fun showError(throwable: Throwable) {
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

    /**
     * Carries no arguments, yet still goes through the queue, so a navigation asked for while
     * detached happens when a view attaches.
     */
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

    /**
     * The callback is stored in its command too. While no view is attached, the queue keeps the
     * callback, and whatever it captures, alive until delivery.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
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

    /**
     * The command keeps the Spanned title and content by reference and replays those same objects.
     */
    override fun showContent(title: Spanned, content: Spanned) {
        val command = ShowContentCommand(title, content)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showContent(title, content)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Views that don't override showEnterPinScreenWithPinOnItsWay reach this method through the
     * interface default. Only a call made directly here is recorded as ShowEnterPinScreenCommand.
     */
    override fun showEnterPinScreen(userId: String, birthday: Long, consent: Long, store: Long?) {
        val command = ShowEnterPinScreenCommand(userId, birthday, consent, store)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showEnterPinScreen(userId, birthday, consent, store)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Delivered to each attached view. A view without its own override runs onPositiveButtonClick
     * at once through the interface default, so the callback runs once per such view.
     */
    override fun showPinOnItsWayMessage(onPositiveButtonClick: () -> Unit) {
        val command = ShowPinOnItsWayMessageCommand(onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showPinOnItsWayMessage(onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Recorded under its own command and tag, separate from showEnterPinScreen, even though the
     * interface default only forwards to showEnterPinScreen.
     */
    override fun showEnterPinScreenWithPinOnItsWay(userId: String, birthday: Long, consent: Long, store: Long?) {
        val command = ShowEnterPinScreenWithPinOnItsWayCommand(userId, birthday, consent, store)
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (mvpView in views) {
            mvpView.showEnterPinScreenWithPinOnItsWay(userId, birthday, consent, store)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Inner, so each command holds a reference to this state. apply is what replays the saved call
     * to a view that attaches later.
     */
    inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<TermsFragmentView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showMessage(message)
        }
    }

    inner class ShowProgressCommand(
            val inProgress: Boolean,
            val message: String?
    ) : ViewCommand<TermsFragmentView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showProgress(inProgress, message)
        }
    }

    inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<TermsFragmentView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showError(throwable)
        }
    }

    /**
     * Has no fields, so each call makes a new command object; two calls queued while detached are
     * both replayed.
     */
    inner class GoToRegistrationCommand : ViewCommand<TermsFragmentView>("goToRegistration",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand : ViewCommand<TermsFragmentView>("showConsents",
            OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showConsents()
        }
    }

    inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<TermsFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showErrorAlert(message)
        }
    }

    /**
     * Shares the tag showErrorAlert with ShowErrorAlertCommand. OneExecutionStateStrategy adds and
     * removes commands by object, so the shared tag does not make one replace the other.
     */
    inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<TermsFragmentView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    inner class ShowContentCommand(
            val title: Spanned,
            val content: Spanned
    ) : ViewCommand<TermsFragmentView>("showContent", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showContent(title, content)
        }
    }

    inner class ShowEnterPinScreenCommand(
            val userId: String,
            val birthday: Long,
            val consent: Long,
            val store: Long?
    ) : ViewCommand<TermsFragmentView>("showEnterPinScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showEnterPinScreen(userId, birthday, consent, store)
        }
    }

    inner class ShowPinOnItsWayMessageCommand(
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<TermsFragmentView>("showPinOnItsWayMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showPinOnItsWayMessage(onPositiveButtonClick)
        }
    }

    /**
     * Replays through the view's own showEnterPinScreenWithPinOnItsWay, so a view that overrides
     * it gets the override and not plain showEnterPinScreen.
     */
    inner class ShowEnterPinScreenWithPinOnItsWayCommand(
            val userId: String,
            val birthday: Long,
            val consent: Long,
            val store: Long?
    ) : ViewCommand<TermsFragmentView>("showEnterPinScreenWithPinOnItsWay", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: TermsFragmentView) {
            mvpView.showEnterPinScreenWithPinOnItsWay(userId, birthday, consent, store)
        }
    }
}
