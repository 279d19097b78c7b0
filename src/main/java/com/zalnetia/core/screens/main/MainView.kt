/*
 * Declares the main screen's view contract for Moxy: by default each call is kept for replay to a
 * view that attaches later, but the two bottom-sheet calls run only once.
 */
package com.zalnetia.core.screens.main

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface MainView : BaseView {

    /**
     * Has an empty default body, so implementers may leave it out.
     */
    fun showUserId(userId: String) {}

    fun showSectionName(sectionName: LiveData<List<Section>>)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showHowToNavigateBottomSheetIfNeeded()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showHowToNavigateBottomSheet(coupons: LiveData<List<Coupon>>)
}
