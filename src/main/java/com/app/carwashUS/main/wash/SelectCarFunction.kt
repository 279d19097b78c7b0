package com.app.carwashUS.main.wash

/**
 * Wraps fragment.selectCar as a function value to pass as a callback.
 */
class SelectCarFunction(private val fragment: CouponsWashFragment): (String?, List<*>) -> Unit {

    override fun invoke(storeMachineName: String?, storeMachineVehicleCategoryIds: List<*>) {
        fragment.selectCar(storeMachineName, storeMachineVehicleCategoryIds)
    }
}
