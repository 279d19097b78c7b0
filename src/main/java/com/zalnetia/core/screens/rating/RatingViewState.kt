/*
 * Stands between the presenter and the RatingView instances. Each override wraps its arguments in
 * an inner ViewCommand, queues it with beforeApply, calls the same method on every attached view,
 * then drops it with afterApply. When no view is attached, the method returns after queuing, so
 * the command waits and is applied when a view attaches. Every command uses
 * OneExecutionStateStrategy, so none is kept after it has run once.
 */
package com.zalnetia.core.screens.rating

import com.zalnetia.api.models.RatingCategoryStateModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * Implements RatingView together with the BaseView members, so it can receive every call a
 * presenter makes on viewState.
 */
open class `RatingView$$State` : MvpViewState<RatingView>(), RatingView {

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        // beforeApply has to come before the view check because it is what queues the command.
        // Without it, a call made before any view attaches would be lost.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, which leaves the command queued.
        if (hasNotView()) {
            return
        }
        // Several views may be attached; each one receives the call directly rather than through
        // the command's apply.
        for (view in views) {
            view.showMessage(message)
        }
        // Runs only after every view has received the call, and removes the command so a later
        // attach does not repeat it.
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

    /**
     * The command holds the same list object it was given, so a deferred apply shows the list as
     * it is at that moment.
     */
    override fun showRatingCategories(ratings: List<RatingCategoryStateModel>) {
        val command = ShowRatingCategoriesCommand(ratings)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showRatingCategories(ratings)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Example: submitRate(7, 4) with no view attached queues SubmitRateCommand(7, 4). On the next
     * attach its apply calls view.submitRate(7, 4), and the command is then removed.
     */
    override fun submitRate(id: Long, rating: Int) {
        val command = SubmitRateCommand(id, rating)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.submitRate(id, rating)
        }
        viewCommands.afterApply(command)
    }

    override fun showSubmitDialog(success: Boolean) {
        val command = ShowSubmitDialogCommand(success)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showSubmitDialog(success)
        }
        viewCommands.afterApply(command)
    }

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

    /**
     * Second showErrorAlert overload. The callback is stored in the command, so a queued alert
     * keeps the lambda until it is applied.
     */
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
     * Each showProgress call, whether on or off, becomes its own command. A deferred true followed
     * by false is applied in that order.
     */
    override fun showProgress(show: Boolean, hideTag: String?) {
        val command = ShowProgressCommand(show, hideTag)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(show, hideTag)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command keeps its call's arguments and replays the matching view method in apply.
     * The first constructor argument is its tag.
     */
    open inner class ShowMessageCommand(
            val message: String
    ) : ViewCommand<RatingView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showMessage(message)
        }
    }

    open inner class ShowErrorCommand(
            val throwable: Throwable
    ) : ViewCommand<RatingView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showError(throwable)
        }
    }

    open inner class ShowErrorAlertCommand(
            val message: String
    ) : ViewCommand<RatingView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showErrorAlert(message)
        }
    }

    open inner class ShowRatingCategoriesCommand(
            val categories: List<RatingCategoryStateModel>
    ) : ViewCommand<RatingView>("showRatingCategories", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showRatingCategories(categories)
        }
    }

    open inner class SubmitRateCommand(
            val ratingId: Long,
            val rating: Int
    ) : ViewCommand<RatingView>("submitRate", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.submitRate(ratingId, rating)
        }
    }

    /**
     * bonus holds the success flag passed to showSubmitDialog.
     */
    open inner class ShowSubmitDialogCommand(
            val bonus: Boolean
    ) : ViewCommand<RatingView>("showSubmitDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showSubmitDialog(bonus)
        }
    }

    open inner class GoToRegistrationCommand : ViewCommand<RatingView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.goToRegistration()
        }
    }

    /**
     * Shares the "showErrorAlert" tag with ShowErrorAlertCommand. The class and its two fields
     * tell the overloads apart.
     */
    open inner class ShowErrorAlert1Command(
            val message: String,
            val onPositiveButtonClick: () -> Unit
    ) : ViewCommand<RatingView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    open inner class ShowConsentsCommand : ViewCommand<RatingView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showConsents()
        }
    }

    /**
     * visible and key carry show and hideTag unchanged.
     */
    open inner class ShowProgressCommand(
            val visible: Boolean,
            val key: String?
    ) : ViewCommand<RatingView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(view: RatingView) {
            view.showProgress(visible, key)
        }
    }
}
