/*
 * Shows the location error message in a dialog when getting the current location fails.
 */
package com.app.carwashUS.main.wash

import com.zalnetia.translation.AppStrings

class GetCurrentLocationErrorCallback(
    private val fragment: CouponsWashFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showDialog(AppStrings.washConfirmationLocationError)
    }
}
