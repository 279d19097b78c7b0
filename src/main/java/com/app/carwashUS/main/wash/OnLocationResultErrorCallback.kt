package com.app.carwashUS.main.wash

import com.zalnetia.translation.AppStrings
import kotlin.Unit
import kotlin.jvm.functions.Function0

class OnLocationResultErrorCallback(
    private val fragment: CouponsWashFragment
) : Function0<Unit> {
    /**
     * Shows the location error and also resets isWashingProcess to false.
     */
    override fun invoke() {
        fragment.showDialog(AppStrings.washConfirmationLocationError)
        fragment.isWashingProcess = false
    }

}
