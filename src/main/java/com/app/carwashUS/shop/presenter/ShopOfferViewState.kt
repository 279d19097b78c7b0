/*
 * Implements ShopOfferView as a Moxy view state that sits between the presenter and whatever
 * screens are attached. Each call is wrapped in a ViewCommand, registered with
 * viewCommands.beforeApply, forwarded to every attached view, then closed with afterApply. Every
 * command uses OneExecutionStateStrategy. A call made while no view is attached stays queued and
 * is replayed once when a view attaches. A call that was delivered is dropped and never repeated.
 * The inner command classes hold the call arguments so a replay can make exactly the same call.
 */
package com.app.carwashUS.shop.presenter

import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetProcessShopBasketResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.core.db.model.ShopOfferModel
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The name follows Moxy's convention of the view interface name plus $$State.
 */
class `ShopOfferView$$State`: MvpViewState<ShopOfferView>(),ShopOfferView {
    /**
     * Every forwarding method uses the same order: build the command, beforeApply, return if no
     * view is attached, call each view, afterApply. Changing this order changes whether and how
     * often a screen sees the call.
     */
    override fun checkPromoCodeRx(promoCodeVerify: GetPromoCodeVerifyResponse) {
        val command =
            CheckPromoCodeRxCommand(
                promoCodeVerify
            )
        // beforeApply has to run before the early return so the command is queued even with no
        // view attached; otherwise the promo-code result would be lost.
        viewCommands.beforeApply(command)
        // With no attached view the method stops here, so afterApply is skipped and the command
        // stays queued for the next view that attaches.
        if (hasNotView()) {
            return
        }
        // If several views are attached, each one receives the same response object.
        for (view in views) {
            view.checkPromoCodeRx(promoCodeVerify)
        }
        // Under OneExecutionStateStrategy afterApply removes the command, so a view that attaches
        // later does not see this promo-code result again.
        viewCommands.afterApply(command)
    }

    /**
     * The browser and WebView payment paths use separate command classes, so each is queued and
     * replayed on its own even though both carry the same response type.
     */
    override fun getPaymentConfigurationBrowser(resp: GetPaymentConfigurationResponse) {
        val command =
            GetPaymentConfigurationBrowserCommand(
                resp
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.getPaymentConfigurationBrowser(resp)
        }
        viewCommands.afterApply(command)
    }

    override fun getPaymentConfigurationWebView(resp: GetPaymentConfigurationResponse) {
        val command =
            GetPaymentConfigurationWebViewCommand(
                resp
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.getPaymentConfigurationWebView(resp)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Not declared by ShopOfferView itself, so it comes from BaseView; it takes no arguments, so
     * its command carries no state.
     */
    override fun goToRegistration() {
        val command =
            GoToRegistrationCommand()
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
     * The parameter name differs from the interface's offerDb; calls that pass it by position
     * behave the same.
     */
    override fun initShopOfferRx(shopOfferModel: ShopOfferModel) {
        val command =
            InitShopOfferRxCommand(
                shopOfferModel
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.initShopOfferRx(shopOfferModel)
        }
        viewCommands.afterApply(command)
    }

    override fun processShopBasket(resp: GetProcessShopBasketResponse) {
        val command =
            ProcessShopBasketCommand(
                resp
            )
        viewCommands.beforeApply(command)
        if (hasNotView()) {
            return
        }
        for (view in views) {
            view.processShopBasket(resp)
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

    /**
     * The Throwable stays referenced inside the queued command until a view receives it.
     */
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

    override fun showErrorAlert(message: String) {
        val command =
            ShowErrorAlertCommand(message)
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
            ShowMessageCommand(message)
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
     * Both arguments are captured, and message may be null. This strategy does not replace older
     * commands, so show=true followed by show=false while detached queues two commands, and both
     * replay in that order.
     */
    override fun showProgress(
        show: Boolean,
        message: String?
    ) {
        val command =
            ShowProgressCommand(show, message)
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
     * Each inner command keeps its arguments and repeats the same view call in apply, which Moxy
     * calls when it replays a queued command. The string is the command tag, and the class chooses
     * the queue strategy.
     */
    inner class GoToRegistrationCommand() : ViewCommand<ShopOfferView>(
    "goToRegistration",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
                view.goToRegistration()
            }
        }

    inner class ShowConsentsCommand() : ViewCommand<ShopOfferView>(
    "showConsents",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
                view.showConsents()
            }
        }

    inner class ShowErrorCommand(
         val e: Throwable) : ViewCommand<ShopOfferView>(
        "showError",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
                view.showError(e)
            }
        }

    inner class ShowErrorAlertCommand( val message:String): ViewCommand<ShopOfferView>(
        "showErrorAlert",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
            view.showErrorAlert(message)
        }
    }

    inner class ShowMessageCommand(
         val message: String) : ViewCommand<ShopOfferView>(
        "showMessage",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
                view.showMessage(message)
            }
        }

    inner class ShowProgressCommand(
         val show: Boolean,
         val message: String?) : ViewCommand<ShopOfferView>(
        "showProgress",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
                view.showProgress(show, message)
            }
        }


    /**
     * This showErrorAlert overload also takes a callback. The lambda is stored in the command, so
     * on replay it goes to whichever view attaches, and anything it captured stays alive until
     * then.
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

    /**
     * Uses the same "showErrorAlert" tag as ShowErrorAlertCommand; the two differ by class and by
     * the extra action argument.
     */
    inner class ShowErrorAlert1Command(
         val message: String,
         val action: () -> Unit) : ViewCommand<ShopOfferView>(
        "showErrorAlert",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
                view.showErrorAlert(message, action)
            }
        }

    inner class InitShopOfferRxCommand(
         val shopOfferModel: ShopOfferModel) : ViewCommand<ShopOfferView>(
        "initShopOfferRx",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
                view.initShopOfferRx(shopOfferModel)
            }
        }

    inner class CheckPromoCodeRxCommand(
        val promoCodeVerify: GetPromoCodeVerifyResponse): ViewCommand<ShopOfferView>(
        "checkPromoCodeRx",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
            view.checkPromoCodeRx(promoCodeVerify)
        }
    }

    inner class ProcessShopBasketCommand(
        val resp: GetProcessShopBasketResponse) : ViewCommand<ShopOfferView>(
    "processShopBasket",
    OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
                view.processShopBasket(resp)
            }
        }

    /**
     * Holds the payment configuration response that is meant for the WebView path until a view
     * receives it.
     */
    inner class GetPaymentConfigurationWebViewCommand(
        val resp: GetPaymentConfigurationResponse) : ViewCommand<ShopOfferView>(
        "getPaymentConfigurationWebView",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
            view.getPaymentConfigurationWebView(resp)
        }
    }

    inner class GetPaymentConfigurationBrowserCommand(
        val resp: GetPaymentConfigurationResponse) : ViewCommand<ShopOfferView>(
        "getPaymentConfigurationBrowser",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ShopOfferView) {
            view.getPaymentConfigurationBrowser(resp)
        }
    }
}
