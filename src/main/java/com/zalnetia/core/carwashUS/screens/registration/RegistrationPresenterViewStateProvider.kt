/*
 * Gives Moxy the view-state object that records and replays the view commands for this presenter.
 */
package com.zalnetia.core.carwashUS.screens.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `RegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RegistrationFragmentView$$State`()
    }
}
