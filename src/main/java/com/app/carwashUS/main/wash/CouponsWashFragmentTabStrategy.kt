package com.app.carwashUS.main.wash

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.api.models.response.StatusResponse
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.StoreRepository
import io.reactivex.functions.Function

/**
 * This class is also an Rx Function. classId 1 maps a Boolean through AuthRepository, and any
 * other id maps a StatusResponse through StoreRepository.
 */
class CouponsWashFragmentTabStrategy(val classId: Int) : TabLayoutMediator.TabConfigurationStrategy, Function<Any,Any> {

    companion object {
        val INSTANCE = CouponsWashFragmentTabStrategy(0)
        val authInstance = CouponsWashFragmentTabStrategy(1)
        val storeInstance = CouponsWashFragmentTabStrategy(2)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        with(CouponsWashFragment) {

        }
    }


    override fun apply(def: Any) : Any {

        return when (classId) {
            // The cast throws ClassCastException when the input type does not match classId.
            1 -> AuthRepository.mapBooleanResult(def as Boolean)
            else -> StoreRepository.mapStatusResponse(def as StatusResponse)
        }
    }


}
