/*
 * Asks for the store-loading location permissions with request code 0, the code the fragment's
 * onRequestPermissionsResult handles. Both methods do nothing once the fragment is gone.
 */
package com.app.carwashUS.auth.registration

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

@Suppress("UNNECESSARY_NOT_NULL_ASSERTION", "UNNECESSARY_SAFE_CALL")
class RegistrationStoresFragmentGetAllStoresFromDatabasePermissionRequest(
    target: RegistrationStoresFragment
) : PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding on to a destroyed fragment.
     */
    val weakTarget: WeakReference<RegistrationStoresFragment> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        target.requestPermissions(
            PERMISSION_GETALLSTORESFROMDATABASE,
            0
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
    }
}
