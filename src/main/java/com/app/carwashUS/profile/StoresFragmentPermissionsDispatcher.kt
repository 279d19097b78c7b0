@file:JvmName("StoresFragmentPermissionsDispatcher")

package com.app.carwashUS.profile

import permissions.dispatcher.PermissionUtils

@JvmField
val PERMISSION_GETALLSTORESFROMDATABASE = arrayOf("android.permission.ACCESS_FINE_LOCATION")

private const val REQUEST_GETALLSTORESFROMDATABASE = 0

/**
 * Loads the stores with the location once location permission is granted, asking for it first if
 * needed.
 */
fun StoresFragment.getAllStoresFromDatabaseWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_GETALLSTORESFROMDATABASE)) {
        getAllStoresFromDatabase()
    } else {
        requestPermissions(PERMISSION_GETALLSTORESFROMDATABASE, REQUEST_GETALLSTORESFROMDATABASE)
    }
}

/**
 * The answer to the request above: a grant loads the stores.
 */
fun StoresFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_GETALLSTORESFROMDATABASE && PermissionUtils.verifyPermissions(*grantResults)) {
        getAllStoresFromDatabase()
    }
}
