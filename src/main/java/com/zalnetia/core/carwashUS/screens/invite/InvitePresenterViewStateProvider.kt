/*
 * Supplies a new InviteView$$State as the Moxy view state used for InvitePresenter.
 */
package com.zalnetia.core.carwashUS.screens.invite

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InvitePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `InviteView$$State`()
}
