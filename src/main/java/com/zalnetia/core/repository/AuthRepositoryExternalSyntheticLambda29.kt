/*
 * Holds one string. apply passes it with a User to AuthRepository, and handle passes it to
 * finalizeSession on the CrashlyticsNativeComponent that the provider supplies. Only f$0 is
 * stored.
 */
package com.zalnetia.core.repository

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.zalnetia.core.db.model.User

import io.reactivex.functions.Function

class `AuthRepository$$ExternalSyntheticLambda29` : Function<Any?, Any?>, Deferred.DeferredHandler<Any?> {
    @JvmField val `f$0`: String?

    constructor(str: String?, classId: Int) {
        this.`f$0` = str
    }

    override fun apply(obj: Any?): Any? {
        return AuthRepository.`$r8$lambda$cLHD3WDE01Boe_7IDsBrGa9yuEg`(this.`f$0`, obj as User)
    }

    override fun handle(provider: Provider<Any?>) {
        (provider.get() as CrashlyticsNativeComponent).finalizeSession(this.`f$0`)
    }
}
