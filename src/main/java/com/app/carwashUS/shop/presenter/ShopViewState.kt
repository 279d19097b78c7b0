/*
 * Implements ShopView as a Moxy view state between the shop presenter and its attached screens.
 * Each call is wrapped in a ViewCommand, queued with beforeApply, forwarded to every attached
 * view, then cleared with afterApply. All commands use OneExecutionStateStrategy. A call made
 * while no view is attached waits in the queue and is replayed once on attach. A call that was
 * delivered is never repeated. The inner command classes store the arguments so that a replay
 * makes the same call.
 */
package com.app.carwashUS.shop.presenter

import com.zalnetia.core.db.ShopCategoryModel
import com.zalnetia.core.db.model.ShopOfferModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `ShopView$$State`: MvpViewState<ShopView>(), ShopView {
    /**
     * Comes from BaseView, since ShopView declares only three methods of its own.
     */
    override fun goToRegistration() {
        val command = GoToRegistrationCommand()
        // Queuing before the view check means the call survives a moment when no screen is
        // attached.
        viewCommands.beforeApply(command)
        // Returning here skips afterApply, so the queued command stays until a view attaches and
        // receives it.
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.goToRegistration()
        }
        // afterApply drops the command once every attached view has handled it.
        viewCommands.afterApply(command)
    }

    override fun initCategories(list: List<ShopCategoryModel>) {
        val command =
            InitCategoriesCommand(
                list
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initCategories(list)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command holds the same list reference that was passed in; no copy is made here, so if
     * the caller changes that list before replay, the replay shows the changed list.
     */
    override fun initOffersRx(list: List<ShopOfferModel>) {
        val command =
            InitOffersRxCommand(
                list
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initOffersRx(list)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A selected offer goes through the queue too, so a selection made while detached still
     * reaches the next attached view once.
     */
    override fun onClickSelectedOffer(offer: ShopOfferModel) {
        val command =
            OnClickSelectedOfferCommand(
                offer
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.onClickSelectedOffer(offer)
        }
        viewCommands.afterApply(command)
    }


    override fun showConsents() {
        val command =
            ShowConsentsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showConsents()
        }
        viewCommands.afterApply(command)
    }

    override fun showError(e: Throwable) {
        val command =
            ShowErrorCommand(
                e
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showError(e)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorAlert(message:String) {
        val command =
            ShowErrorAlertCommand(
                message
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorAlert(message)
        }
        viewCommands.afterApply(command)
    }

    override fun showMessage(message: String) {
        val command =
            ShowMessageCommand(
                message
            )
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
     * Neither call replaces the other. For example, a progress call with show=true and then one
     * with show=false, both made while detached, queue two commands that replay in that order.
     */
    override fun showProgress(
        show: Boolean,
        message: String?
    ) {
        val command =
            ShowProgressCommand(
                show,
                message
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showProgress(show, message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each inner command keeps its arguments and repeats the same call in apply when Moxy replays
     * it. The string is its tag.
     */
    inner class GoToRegistrationCommand() : ViewCommand<ShopView>(
        "goToRegistration",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
            view.goToRegistration()
        }
    }

    inner class ShowConsentsCommand() : ViewCommand<ShopView>(
    "showConsents",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
                view.showConsents()
            }
        }

    inner class ShowErrorCommand(
         val e: Throwable) : ViewCommand<ShopView>(
        "showError",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
                view.showError(e)
            }
        }

    inner class ShowErrorAlertCommand( val message:String): ViewCommand<ShopView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
            view.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(
         val message: String) : ViewCommand<ShopView>(
        "showMessage",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
                view.showMessage(message)
            }
        }

    inner class ShowProgressCommand(
         val show: Boolean,
         val message: String?) : ViewCommand<ShopView>(
        "showProgress",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
                view.showProgress(show, message)
            }
        }

    /**
     * The action lambda is stored in the command and handed to whichever view receives it, so what
     * it captured stays alive while it is queued.
     */
    override fun showErrorAlert(message: String, action: () -> Unit) {
        val command =
            ShowErrorAlert1Command(
                message,
                action
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.showErrorAlert(message, action)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowErrorAlert1Command(
         val message: String,
         val action: () -> Unit) : ViewCommand<ShopView>(
        "showErrorAlert",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
                view.showErrorAlert(message, action)
            }
        }

    /**
     * The field is named model, while the forwarding method calls its argument offer.
     */
    inner class OnClickSelectedOfferCommand(
         val model: ShopOfferModel) : ViewCommand<ShopView>(
        "onClickSelectedOffer",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
                view.onClickSelectedOffer(model)
            }
        }

    inner class InitCategoriesCommand(
         val list: List<ShopCategoryModel>) : ViewCommand<ShopView>(
        "initCategories",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
                view.initCategories(list)
            }
        }

    inner class InitOffersRxCommand(
         val list: List<ShopOfferModel>) : ViewCommand<ShopView>(
        "initOffersRx",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopView) {
                view.initOffersRx(list)
            }
        }
}
