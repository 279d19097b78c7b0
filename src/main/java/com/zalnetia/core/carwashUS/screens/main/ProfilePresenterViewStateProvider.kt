/*
 * Supplies a new ProfileView$$State as the MvpViewState each time Moxy asks this provider for one.
 */
package com.zalnetia.core.carwashUS.screens.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProfileView$$State`()
}
