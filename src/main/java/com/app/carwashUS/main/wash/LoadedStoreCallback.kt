/*
 * Runs once the store status has loaded and starts the beacon check, asking for Bluetooth scan
 * permission first when needed.
 */
package com.app.carwashUS.main.wash

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.app.carwashUS.main.MainActivity
import com.zalnetia.api.models.response.StoreStatusResponse

class LoadedStoreCallback(
    private val receiver: CouponsWashFragment
) : (StoreStatusResponse) -> Unit {
    override fun invoke(status: StoreStatusResponse) {
        // The host activity must be MainActivity, because the cast throws otherwise.
        val activity = receiver.activity as MainActivity
        val checkCallback = CheckBeaconCallback(receiver, status)

        // On Android 12 and later without BLUETOOTH_SCAN, the callback is stored on the activity
        // and the permission is requested with request code 232. On older versions, or when the
        // permission is already granted, the check runs at once with granted set to true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
            activity.bluetoothPermissionCallback = checkCallback
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.BLUETOOTH_SCAN),
                232
            )
        } else {
            checkCallback.invoke(true)
        }
    }
}
