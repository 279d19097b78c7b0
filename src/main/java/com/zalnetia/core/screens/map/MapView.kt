/*
 * Map screen view contract: on top of BaseView it receives the stores as LiveData, and the
 * annotation makes each command run once rather than be replayed again and again.
 */
package com.zalnetia.core.screens.map

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface MapView : BaseView {

    fun showStores(stores: LiveData<List<Store>>)

}
