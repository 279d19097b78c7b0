package com.app.carwashUS.main.wash

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnetia.api.models.response.StatusResponse
import io.reactivex.functions.Function

/**
 * This class is also an Rx Function. classId 1 passes a Boolean on (AuthRepository's results), and
 * any other id a StatusResponse (StoreRepository's).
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
            // Both pass the value on unchanged, as the repositories' `.map { it }` do.
            1 -> def as Boolean
            else -> def as StatusResponse
        }
    }


}
