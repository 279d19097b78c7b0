package com.zalnetia.core.screens.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.screens.BaseView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * View of StoresPresenter: the store list to pick from, a single store by id, and the picked store.
 */
@StateStrategyType(OneExecutionStateStrategy::class)
interface StoresView : BaseView {

    fun initStores(listStores: LiveData<List<Store>>)

    fun showStore(store: LiveData<Store>)

    fun clickOnSelectedStore(store: Store)

    /**
     * Only the profile screens override this.
     */
    fun getPaymentConfiguration(resp: MutableLiveData<GetPaymentConfigurationResponse>) {
    }
}
