/*
 * Shows the location error dialog and clears isWashingProcess so that a new wash attempt can
 * start.
 */
package com.app.carwashUS.main.wash

import com.zalnetia.translation.AppStrings

class OnLocationResultErrorCallback(
    private val fragment: CouponsWashFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showDialog(AppStrings.washConfirmationLocationError)
        fragment.isWashingProcess = false
    }

}
