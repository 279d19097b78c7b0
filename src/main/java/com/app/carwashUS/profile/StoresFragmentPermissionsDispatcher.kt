@file:JvmName("StoresFragmentPermissionsDispatcher")

package com.app.carwashUS.profile

@JvmField
val PERMISSION_GETALLSTORESFROMDATABASE = arrayOf("android.permission.ACCESS_FINE_LOCATION")
