/*
 * Contract for the deals list screen: it receives the coupon LiveData to observe and the coupon
 * whose info to show, each applied once.
 */
package com.zalnetia.core.screens.deals

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface DealsView : BaseView {

  fun showSectionData(section: LiveData<List<Coupon>>)
  fun showInfo(coupon: Coupon)

}
