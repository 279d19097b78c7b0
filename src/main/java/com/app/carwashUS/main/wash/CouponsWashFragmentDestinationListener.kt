/*
 * Reacts to navigation changes: each time the controller reaches the wash destination while the
 * fragment's isRenewalDialogShowed flag is false, it calls checkRenewalState; other destinations
 * are ignored.
 */
package com.app.carwashUS.main.wash

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.circlek.R

class CouponsWashFragmentDestinationListener(private val fragment: CouponsWashFragment) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        with(CouponsWashFragment) {
            if (destination.id == R.id.wash && !fragment.isRenewalDialogShowed) {
                fragment.isRenewalDialogShowed = false
                fragment.checkRenewalState()
            }
        }
    }
}
