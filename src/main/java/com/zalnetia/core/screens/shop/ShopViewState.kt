/*
 * Buffers and relays every ShopView call for Moxy, so the presenter can address the screen whether
 * or not one is attached. Each override wraps its arguments in a ViewCommand and registers it with
 * viewCommands. It then calls the attached views directly if there are any, and reports the
 * command as applied. Every command uses OneExecutionStateStrategy, so one queued while no view is
 * attached is delivered once on the next attach and then dropped. The overrides beyond the three
 * declared in ShopView are inherited through BaseView.
 */
package com.zalnetia.core.screens.shop

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.ShopCategoryModel
import com.zalnetia.core.db.model.ShopOfferModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ShopView$$State` : MvpViewState<ShopView>(), ShopView {
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // beforeApply runs first so the command is queued even when the early return below fires.
        // With no view, that queued copy is what a later view receives.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, leaving the command in the queue until a view attaches.
        if (hasNotView()) return
        for (view in views) {
            view.goToRegistration()
        }
        // afterApply lets the strategy discard the command once the attached views have run it, so
        // it is not replayed.
        viewCommands.afterApply(command)
    }

    /**
     * Replays goToRegistration on a view that attaches after the call. The string is the tag the
     * strategy uses to identify the command.
     */
    inner class GoToRegistrationCommand : ViewCommand<ShopView>("goToRegistration", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.goToRegistration()
        }
    }

    override fun initCategories(list: LiveData<List<ShopCategoryModel>>) {
        val command = InitCategoriesCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            // Views receive the LiveData itself, not a snapshot, so they keep observing later
            // values.
            view.initCategories(list)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Keeps the LiveData reference so a view attaching later subscribes to the same source.
     */
    inner class InitCategoriesCommand(val list: LiveData<List<ShopCategoryModel>>) : ViewCommand<ShopView>("initCategories", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.initCategories(list)
        }
    }

    override fun initOffers(list: LiveData<List<ShopOfferModel>>) {
        val command = InitOffersCommand(list)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.initOffers(list)
        }
        viewCommands.afterApply(command)
    }

    inner class InitOffersCommand(val list: LiveData<List<ShopOfferModel>>) : ViewCommand<ShopView>("initOffers", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.initOffers(list)
        }
    }

    override fun onClickSelectedOffer(offerModel: ShopOfferModel) {
        val command = OnClickSelectedOfferCommand(offerModel)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.onClickSelectedOffer(offerModel)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Holds the selected offer so a view attaching after the click still receives it exactly once.
     */
    inner class OnClickSelectedOfferCommand(val offerModel: ShopOfferModel) : ViewCommand<ShopView>("onClickSelectedOffer", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.onClickSelectedOffer(offerModel)
        }
    }

    override fun showConsents() {
        val command = ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showConsents()
        }
        viewCommands.afterApply(command)
    }

    inner class ShowConsentsCommand : ViewCommand<ShopView>("showConsents", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.showConsents()
        }
    }

    /**
     * The Throwable is held by the command until a view takes it.
     */
    override fun showError(throwable: Throwable) {
        val command = ShowErrorCommand(throwable)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showError(throwable)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorCommand(val throwable: Throwable) : ViewCommand<ShopView>("showError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.showError(throwable)
        }
    }

    override fun showErrorAlert(message: String) {
        val command = ShowErrorAlertCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorAlertCommand(val message: String) : ViewCommand<ShopView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.showErrorAlert(message)
        }
    }

    override fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit) {
        val command = ShowErrorAlert1Command(message, onPositiveButtonClick)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showErrorAlert(message, onPositiveButtonClick)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Named with a 1 to keep it apart from ShowErrorAlertCommand, yet it carries the same
     * "showErrorAlert" tag. The callback lambda is held until the command runs.
     */
    inner class ShowErrorAlert1Command(val message: String, val onPositiveButtonClick: () -> Unit) : ViewCommand<ShopView>("showErrorAlert", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.showErrorAlert(message, onPositiveButtonClick)
        }
    }

    override fun showMessage(message: String) {
        val command = ShowMessageCommand(message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showMessage(message)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowMessageCommand(val message: String) : ViewCommand<ShopView>("showMessage", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.showMessage(message)
        }
    }

    /**
     * key is passed through unchanged, including null.
     */
    override fun showProgress(visible: Boolean, key: String?) {
        val command = ShowProgressCommand(visible, key)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress(visible, key)
        }
        viewCommands.afterApply(command)
    }

    /**
     * visible and key are stored together so the delayed call matches the original.
     */
    inner class ShowProgressCommand(val visible: Boolean, val key: String?) : ViewCommand<ShopView>("showProgress", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: ShopView) {
            mvpView.showProgress(visible, key)
        }
    }
}
