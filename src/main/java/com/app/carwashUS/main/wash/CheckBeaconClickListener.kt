/*
 * Click handler for the button on the beacon check bottom sheet: it closes the sheet, clears the
 * fragment's washing flag and passes the shared observer to cancelSearch.
 */
package com.app.carwashUS.main.wash

import android.view.View
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.Region

class CheckBeaconClickListener(
    private val dialog: BottomSheetDialog,
    private val fragment : CouponsWashFragment,
    private val manager : BeaconManager,
    private val region: Region,
    private val ref : Ref.ObjectRef<Observer<Collection<Beacon>>>
) : View.OnClickListener{

    override fun onClick(view: View?) {
        // dismiss() does not trigger the dialog's OnCancelListener, so this handler must clear the
        // flag and call cancelSearch itself.
        dialog.dismiss()
        fragment.isWashingProcess = false
        cancelSearch(manager, region, fragment, ref.element)
    }
}
