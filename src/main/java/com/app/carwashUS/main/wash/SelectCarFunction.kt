/*
 * Adapts the fragment's selectCar to a function type for use as a callback; the list cast is
 * unchecked, so element types are not verified here.
 */
package com.app.carwashUS.main.wash

import com.zalnetia.api.models.response.UpsellingOptionsResponse

class SelectCarFunction(private val fragment: CouponsWashFragment): (String?, List<*>) -> Unit {

    override fun invoke(storeMachineName: String?, storeMachineVehicleCategoryIds: List<*>) {
        @Suppress("UNCHECKED_CAST")
        fragment.selectCar(storeMachineName, storeMachineVehicleCategoryIds as List<UpsellingOptionsResponse>)
    }
}
