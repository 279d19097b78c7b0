/*
 * Checks whether the user is near the car wash beacon before moving on to code entry. When
 * permission and an enabled Bluetooth adapter are present, it sets up the beacon scan and a locked
 * bottom sheet, and hands the shared references to CheckBeaconObserver. A 10-second timeout then
 * ends the search unless the shared flag has been set. cancelSearch tears the scan down.
 * finishBeaconFlow picks the next screen from the store's machine trigger types, and it is also
 * the direct path when the beacon check is skipped.
 */
package com.app.carwashUS.main.wash

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.circlek.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalnetia.api.models.response.StoreStatusResponse
import com.zalnetia.translation.AppStrings
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.Region
import org.altbeacon.beacon.logging.LogManager
import org.altbeacon.beacon.logging.Loggers
import org.altbeacon.beacon.service.RunningAverageRssiFilter

class CheckBeaconCallback(
    private val fragment: CouponsWashFragment,
    private val status: StoreStatusResponse
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // A denied permission, a device with no adapter or Bluetooth turned off all skip the
        // beacon check entirely and go straight to the code entry step.
        if (!granted || (bluetoothAdapter == null || !bluetoothAdapter.isEnabled)) {
            finishBeaconFlow(fragment, status)
            return
        }

        val beaconManager = BeaconManager.getInstanceForApplication(fragment.requireContext())

        LogManager.setLogger(Loggers.empty());
        LogManager.setVerboseLoggingEnabled(false);

        val parser = BeaconParser()
            .setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24")
        // The parser is added to the shared manager so that ranging can recognise frames in this
        // layout.
        beaconManager.beaconParsers.add(parser)

        beaconManager.setEnableScheduledScanJobs(false)

        // Ref holders let the listeners and the observer share values that are only filled in
        // later. The cancel handlers read beaconObserverCallback.element when they run, so they
        // see the observer assigned further down.
        val currentDialog = Ref.ObjectRef<BottomSheetDialog>()
        val region = Region("radius-uuid", Identifier.parse(CouponsWashFragment.BEACON_UUID), null, null)

        // init new dialog
        val beaconObserverCallback = Ref.ObjectRef<Observer<Collection<Beacon>>>()
        val dialog = BottomSheetDialog(fragment.requireContext())
        val view = LayoutInflater.from(dialog.context).inflate(R.layout.bottom_sheet_beacon_dialog, null)
        (view.findViewById<CircularProgressButton>(R.id.spinningButton)).apply {
            startAnimation()
            saveInitialState()
        }
        view.findViewById<TextView>(R.id.tvBeaconTitle)?.apply {
            text = AppStrings.loadingPositionBeaconHeader
        }
        view.findViewById<TextView>(R.id.tvBeaconMessage)?.apply {
            text = AppStrings.loadingPositionBeaconMessage
        }
        dialog.setContentView(view)
        dialog.setCancelable(false)
        // Once shown, the sheet is fully expanded and not draggable. Any drag that still starts is
        // snapped back to the expanded state, so the user can only leave through Cancel.
        dialog.setOnShowListener {
            val bottomSheetBehavior = BottomSheetBehavior.from(view.parent as View)
            dialog.behavior.skipCollapsed = true
            dialog.behavior.isDraggable = false
            bottomSheetBehavior.peekHeight = view.height
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING)
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
        view.findViewById<TextView>(R.id.tvBeaconCancel).text = AppStrings.cancel
        view.findViewById<TextView>(R.id.tvBeaconCancel).setOnClickListener {
            dialog.dismiss()
            cancelSearch(beaconManager, region, fragment, beaconObserverCallback.element)
            fragment.showProgress(false)
        }
        dialog.setOnCancelListener {
            cancelSearch(beaconManager, region, fragment, beaconObserverCallback.element)
            fragment.showProgress(false)
        }
        currentDialog.element = dialog


        // This flag is shared with CheckBeaconObserver. The timeout below only ends the search
        // while it is still false.
        val requiredFoundSecondsCount = Ref.BooleanRef()
        // A value that does not parse as an integer falls back to the default. For example, "-80"
        // gives -80, while an empty or non-numeric value gives -95.
        val requiredRssi = AppStrings.rssiActivationValue.toIntOrNull() ?: -95

        beaconObserverCallback.element = CheckBeaconObserver(requiredFoundSecondsCount, fragment, currentDialog, requiredRssi, beaconManager, region, beaconObserverCallback)

        BeaconManager.setRssiFilterImplClass(RunningAverageRssiFilter::class.java)
        // RSSI is averaged over samples from the last 3 seconds, which smooths readings before
        // they are compared with requiredRssi.
        RunningAverageRssiFilter.setSampleExpirationMilliseconds(3_000)

        beaconManager.startMonitoring(region)
        beaconManager.startRangingBeacons(region)
        beaconManager.getRegionViewModel(region).rangedBeacons.observe(fragment, beaconObserverCallback.element)

        // The timeout runs in the view's lifecycle scope, so it is cancelled if the fragment view
        // is destroyed before the 10 seconds pass.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            delay(10_000)
            if (!requiredFoundSecondsCount.element) {
                cancelSearch(beaconManager, region, fragment, beaconObserverCallback.element)
                finishBeaconFlow(fragment, status)
            }
        }
    }
}


/**
 * Stops ranging and monitoring for the region, dismisses the fragment's current dialog, detaches
 * the observer and hides the progress indicator.
 */
internal fun cancelSearch(
    beaconManager: BeaconManager, region: Region, fragment: CouponsWashFragment,
    beaconObserverCallback: Observer<Collection<Beacon>>?
) {
    beaconManager.stopRangingBeacons(region)
    beaconManager.stopMonitoring(region)

    val dialog = fragment.currentDialog
    dialog?.dismiss()

    beaconManager.getRegionViewModel(region).rangedBeacons.apply {
        beaconObserverCallback?.let { removeObserver(beaconObserverCallback) }
        // Clearing the LiveData value stops a later observer from being replayed the last set of
        // ranged beacons.
        value = null
    }

    fragment.showProgress(false)
}

/**
 * The trigger types decide the next step. With both "QR" and "WashCode", the scanner opens with
 * default extras. With only "WashCode", usageCode is called. With only "QR", the scanner opens
 * with show_button set to false. With neither, an error alert is shown.
 */
fun finishBeaconFlow(fragment: CouponsWashFragment, status: StoreStatusResponse) {
    fragment.run {
        currentDialog = null
        if (status.machineTriggerTypes.contains("QR") &&
            status.machineTriggerTypes.contains("WashCode")) {
            // QR + WASHCODE! need to have the button
            val intent = Intent(context, CodeScannerActivity::class.java)
            startActivityForResult(intent, 2024)
        } else if (status.machineTriggerTypes.contains("WashCode")) {
            usageCode(true, false, false, "WashCode")
        } else if (status.machineTriggerTypes.contains("QR")) {
            val intent = Intent(context, CodeScannerActivity::class.java)
            intent.putExtra("show_button", false)
            startActivityForResult(intent, 2024)
        } else {
            showProgress(false)
            showErrorAlert("Error: machineTriggerTypes does not have 'QR' or 'WashCode' values!")
        }
    }
}
