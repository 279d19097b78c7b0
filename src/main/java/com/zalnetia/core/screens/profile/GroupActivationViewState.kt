/*
 * Relays each GroupActivationView call from the presenter to the attached views, wrapping it in a
 * command object that the view-state queue can hold. Every override follows one order: build the
 * command, hand it to viewCommands.beforeApply, return early if no view is attached, call the same
 * method on each attached view, then call afterApply. Every command here uses
 * OneExecutionStateStrategy. Under it, beforeApply queues the command and afterApply drops it. A
 * call made while no view is attached stays queued and runs once on the next attach, and a
 * delivered call is not replayed.
 */
package com.zalnetia.core.screens.profile

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Extends MvpViewState so the presenter's viewState can be this object; the inner command classes
 * capture the arguments needed to repeat a call later.
 */
open class `GroupActivationView$$State` : MvpViewState<GroupActivationView>(), GroupActivationView {
    override fun goToRegistration() {
        val viewCommand = GoToRegistrationCommand()
        // Must run before the hasNotView check, because this is where the command is recorded;
        // returning first would lose a call made while no view is attached.
        this.viewCommands.beforeApply(viewCommand)
        // With no view attached, afterApply is skipped, so the queued command is not removed until
        // a view receives it.
        if (this.hasNotView()) {
            return
        }

        val iterator = views.iterator()

        while(iterator.hasNext()) {
            val view = iterator.next()
            view.goToRegistration()
        }

        // Runs only after delivery, so the one-execution strategy removes the command and a later
        // attach does not run it again.
        this.viewCommands.afterApply(viewCommand)
    }

    /**
     * GroupActivationPresenter sends this after a true activation result; if the screen is
     * detached at that moment, the command waits for the next attach.
     */
    override fun groupActivated() {
        val viewCommand = GroupActivatedCommand()
        this.viewCommands.beforeApply(viewCommand)
        if (this.hasNotView()) {
            return
        }

        val iterator = views.iterator()

        while(iterator.hasNext()) {
            val view = iterator.next()
            view.groupActivated()
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showConsents() {
        val viewCommand = ShowConsentsCommand()
        this.viewCommands.beforeApply(viewCommand)
        if (this.hasNotView()) {
            return
        }

        val iterator = views.iterator()

        while(iterator.hasNext()) {
            val view = iterator.next()
            view.showConsents()
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showError(throwable: Throwable) {
        val viewCommand = ShowErrorCommand(throwable)
        this.viewCommands.beforeApply(viewCommand)
        if (this.hasNotView()) {
            return
        }

        val iterator = views.iterator()

        while(iterator.hasNext()) {
            val view = iterator.next()
            view.showError(throwable)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showErrorAlert(message: String) {
        val viewCommand = ShowErrorAlertCommand(message)
        this.viewCommands.beforeApply(viewCommand)
        if (this.hasNotView()) {
            return
        }

        val iterator = views.iterator()

        while(iterator.hasNext()) {
            val view = iterator.next()
            view.showErrorAlert(message)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    override fun showMessage(message: String) {
        val viewCommand = ShowMessageCommand(message)
        this.viewCommands.beforeApply(viewCommand)
        if (this.hasNotView()) {
            return
        }

        val iterator = views.iterator()

        while(iterator.hasNext()) {
            val view = iterator.next()
            view.showMessage(message)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    /**
     * Both the flag and the nullable key go into the command, so a queued call repeats with the
     * same arguments.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val viewCommand =
            ShowProgressCommand(
                visible,
                key
            )
        this.viewCommands.beforeApply(viewCommand)
        if (this.hasNotView()) {
            return
        }

        val iterator = views.iterator()

        while(iterator.hasNext()) {
            val view = iterator.next()
            view.showProgress(visible, key)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    /**
     * This overload takes a callback, and its command class is ShowErrorAlert1Command to keep it
     * apart from the one-argument version.
     */
    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val viewCommand =
            ShowErrorAlert1Command(
                message,
                onPositiveButtonClick
            )
        this.viewCommands.beforeApply(viewCommand)
        if (this.hasNotView()) {
            return
        }

        val iterator = views.iterator()

        while(iterator.hasNext()) {
            val view = iterator.next()
            view.showErrorAlert(message, onPositiveButtonClick)
        }

        this.viewCommands.afterApply(viewCommand)
    }

    /**
     * Each command's first constructor argument is its tag and the second its strategy, which is
     * OneExecutionStateStrategy for all of them.
     */
    inner class GoToRegistrationCommand: ViewCommand<GroupActivationView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.goToRegistration()
        }
    }

    inner class ShowConsentsCommand: ViewCommand<GroupActivationView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.showConsents()
        }
    }

    /**
     * Shares the showErrorAlert tag with ShowErrorAlertCommand; its apply calls the two-argument
     * overload.
     */
    inner class ShowErrorAlert1Command(message: String, onPositiveButtonClick: Function0<Unit>):
        ViewCommand<GroupActivationView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        /**
         * The fields are set once from the constructor, so apply repeats the arguments of the
         * original call.
         */
        @JvmField val message: String = message
        @JvmField val onPositiveButtonClick: Function0<Unit> = onPositiveButtonClick

        override fun apply(mvpView: GroupActivationView) {
            mvpView.showErrorAlert(this.message, this.onPositiveButtonClick)
        }
    }

    inner class ShowErrorAlertCommand(message: String):
        ViewCommand<GroupActivationView>("showErrorAlert", OneExecutionStateStrategy::class.java) {

        @JvmField val message: String = message

        override fun apply(mvpView: GroupActivationView) {
            mvpView.showErrorAlert(this.message)
        }
    }

    inner class ShowErrorCommand(throwable: Throwable):
        ViewCommand<GroupActivationView>("showError", OneExecutionStateStrategy::class.java) {

        @JvmField val throwable: Throwable = throwable

        override fun apply(mvpView: GroupActivationView) {
            mvpView.showError(this.throwable)
        }
    }

    inner class ShowMessageCommand(message: String):
        ViewCommand<GroupActivationView>("showMessage", OneExecutionStateStrategy::class.java) {

        @JvmField val message: String = message

        override fun apply(mvpView: GroupActivationView) {
            mvpView.showMessage(this.message)
        }
    }

    /**
     * The key may be null and is passed to the view unchanged.
     */
    inner class ShowProgressCommand(
        visible: Boolean,
        key: String?
    ) : ViewCommand<GroupActivationView>("showProgress", OneExecutionStateStrategy::class.java) {

        @JvmField val visible: Boolean = visible
        @JvmField val key: String? = key

        override fun apply(mvpView: GroupActivationView) {
            mvpView.showProgress(this.visible, this.key)
        }
    }

    /**
     * Takes no arguments, so apply needs only the target view.
     */
    inner class GroupActivatedCommand: ViewCommand<GroupActivationView>("groupActivated", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: GroupActivationView) {
            mvpView.groupActivated()
        }
    }
}
