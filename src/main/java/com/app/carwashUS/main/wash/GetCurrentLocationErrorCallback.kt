package com.app.carwashUS.main.wash

import com.zalnetia.translation.AppStrings
import kotlin.Unit
import kotlin.jvm.functions.Function0

/**
 * Shows the location error without resetting isWashingProcess.
 */
class GetCurrentLocationErrorCallback(
    private val fragment: CouponsWashFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.showDialog(AppStrings.washConfirmationLocationError)
    }
}
