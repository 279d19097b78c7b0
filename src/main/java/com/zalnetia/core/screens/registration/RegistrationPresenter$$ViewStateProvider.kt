package com.zalnetia.core.screens.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider by the presenter's class name plus "$$ViewStateProvider".
class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh state, so no commands carry over between instances.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `RegistrationFragmentView$$State`()
}
