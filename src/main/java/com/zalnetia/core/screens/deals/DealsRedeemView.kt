/*
 * Contract for the redeem screen: success and error dialogs on top of BaseView's commands, each
 * applied once.
 */
package com.zalnetia.core.screens.deals

import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface DealsRedeemView : BaseView {

  fun showErrorDialog(message: String?)
  fun showSuccessDialog(message: String?)

}
