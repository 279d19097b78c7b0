package com.zalnetia.core.screens.terms

import android.text.Spanned
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of TermsPresenter: the master consent's text, then the way to the PIN screen once the PIN
 * was sent.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface TermsFragmentView : BaseView {

    fun showContent(title: Spanned, content: Spanned)

    fun showEnterPinScreen(userId: String, birthday: Long, consent: Long, store: Long?)

    /**
     * Views without their own message go on to the PIN screen at once.
     */
    fun showPinOnItsWayMessage(onPositiveButtonClick: () -> Unit) {
        onPositiveButtonClick()
    }

    fun showEnterPinScreenWithPinOnItsWay(userId: String, birthday: Long, consent: Long, store: Long?) {
        showEnterPinScreen(userId, birthday, consent, store)
    }
}
