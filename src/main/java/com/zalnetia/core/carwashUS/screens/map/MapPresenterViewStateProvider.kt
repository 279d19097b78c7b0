/*
 * Gives Moxy the view state for MapPresenter; each call builds a new MapView$$State.
 */
package com.zalnetia.core.carwashUS.screens.map

import com.zalnetia.core.screens.map.`MapView$$State`

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MapPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `MapView$$State`()
}
