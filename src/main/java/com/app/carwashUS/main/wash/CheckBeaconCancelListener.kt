/*
 * Handles the user cancelling the beacon check dialog: it clears the fragment's washing flag and
 * passes the shared observer to cancelSearch.
 */
package com.app.carwashUS.main.wash

import android.content.DialogInterface
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

class CheckBeaconCancelListener(
    private val fragment : CouponsWashFragment,
    private val manager : BeaconManager,
    private val region : Region,
    private val ref : Ref.ObjectRef<Observer<Collection<Beacon>>>
) : DialogInterface.OnCancelListener{

        override fun onCancel(dialogInterface: DialogInterface?) {
        fragment.isWashingProcess = false
        // ref.element is read at cancel time, so an observer stored into the shared reference
        // after this listener was built is the one passed on.
        cancelSearch(manager, region, fragment, ref.element)
    }

}
