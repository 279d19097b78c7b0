/*
 * Runs the store load only once fine location access is granted. If the permission is already
 * held, it loads at once. If the system says a rationale is due, it shows a dialog whose Cancel
 * and Allow buttons call cancel or proceed on a pending request object. Otherwise it asks the
 * system directly with request code 0.
 */
@file:JvmName("RegistrationStoresFragmentPermissionsDispatcher")

package com.app.carwashUS.auth.registration

import androidx.appcompat.app.AlertDialog
import permissions.dispatcher.PermissionUtils

internal val PERMISSION_GETALLSTORESFROMDATABASE = arrayOf(
    
        android.Manifest.permission.ACCESS_FINE_LOCATION
    
)

internal fun RegistrationStoresFragment.getAllStoresFromDatabaseWithPermissionCheck() {
    // The spread operator passes the permission array to the varargs check, so adding a permission
    // to the array makes every one of them required.
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_GETALLSTORESFROMDATABASE)) {
        getAllStoresFromDatabase()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETALLSTORESFROMDATABASE)) {
        val permissionRequest = RegistrationStoresFragmentGetAllStoresFromDatabasePermissionRequest(this)
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Permission needed")
        builder.setMessage("Permission needed because of sorting of store!")
        builder.setNegativeButton("Cancel") { _, _ -> permissionRequest.cancel() }
        builder.setPositiveButton("Allow") { _, _ -> permissionRequest.proceed() }
        builder.create().show()
    } else {
        requestPermissions(PERMISSION_GETALLSTORESFROMDATABASE, 0)
    }
}
