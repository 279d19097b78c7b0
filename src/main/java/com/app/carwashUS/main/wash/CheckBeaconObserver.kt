/*
 * Reacts to each beacon ranging update during the wash check. The first non-empty update sets the
 * shared beaconFound flag, marks the trigger as "beacon" and shows the shared bottom sheet. When a
 * beacon's RSSI exceeds beaconMinimumRSSI, the sheet's progress button plays its done animation.
 * Half a second later cancelSearch runs and the fragment opens its full-screen dialog.
 */
package com.app.carwashUS.main.wash

import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

class CheckBeaconObserver(
    private val beaconFound : Ref.BooleanRef,
    private val fragment : CouponsWashFragment,
    private val dialog : Ref.ObjectRef<BottomSheetDialog>,
    private val beaconMinimumRSSI : Int ,
    private val beaconManager : BeaconManager,
    private val region: Region,
    private val beaconsObserver : Ref.ObjectRef<androidx.lifecycle.Observer<Collection<Beacon>>>
) : Observer<Collection<Beacon>> {

    override fun onChanged(beacons: Collection<Beacon>?) {
        if (beacons != null) {
            if(beacons.isNotEmpty()){
                // Without this flag the sheet would be shown again on every later update;
                // checkBeaconTimeout also reads it.
                if(!beaconFound.element){
                    beaconFound.element = true
                    fragment.triggerType = "beacon"
                    // dialog.element must be set before the first update arrives, or the !!
                    // throws.
                    dialog.element!!.show()
                    fragment.setCurrentDialog(dialog.element!!)
                }
            }
            for(b in beacons){
                // Strict comparison: with a threshold of -70, a reading of -65 passes and -70 does
                // not.
                if(b.rssi > beaconMinimumRSSI){
                    val b = dialog.element!!.findViewById<CircularProgressButton>(R.id.spinningButton)
                    val colorNormal = ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent)
                    b?.doneLoadingAnimation(colorNormal, BitmapFactory.decodeResource( fragment.resources, R.drawable.ic_done_white_48dp))
                    // Tied to the view lifecycle, so the delayed step is dropped if the fragment's
                    // view is destroyed within the 500 ms.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        delay(500L)
                        cancelSearch(beaconManager, region, fragment, beaconsObserver.element)
                        fragment.fullScreenDialog()
                    }
                }
            }
        }
    }
}
