/*
 * Contract for the invite screen: it receives section coupons as LiveData to observe and an SMS
 * template string, and each reaches the view once.
 */
package com.zalnetia.core.screens.invite

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = OneExecutionStateStrategy::class)
interface InviteView : BaseView {

    fun showSectionData(section: LiveData<List<Coupon>>)

    fun showSms(template: String)

}
