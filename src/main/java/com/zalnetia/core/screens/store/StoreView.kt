package com.zalnetia.core.screens.store

import androidx.lifecycle.LiveData
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of StorePresenter: the store list (all or searched) and one store's details.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface StoreView : BaseView {

    fun showStores(stores: LiveData<List<Store>>)

    fun showStore(store: LiveData<Store>)
}
