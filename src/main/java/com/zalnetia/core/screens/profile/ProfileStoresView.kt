/*
 * Declares the two store-list calls this screen adds to BaseView. The annotation gives every call
 * here Moxy's one-execution strategy.
 */
package com.zalnetia.core.screens.profile

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface ProfileStoresView : BaseView {

    fun showAllStores(stores: LiveData<List<Store>>)

    fun showUserStores(stores: LiveData<List<Store>>?)
}
