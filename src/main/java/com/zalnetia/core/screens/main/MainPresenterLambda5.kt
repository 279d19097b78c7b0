/*
 * Routes a RegisterDeviceResponse to a static handler on MainPresenter or ProfilePresenter, with
 * one shared instance per target held in the companion.
 */
package com.zalnetia.core.screens.main

import com.zalnetia.api.models.response.RegisterDeviceResponse
import com.zalnetia.core.carwashUS.screens.main.ProfilePresenter
import io.reactivex.functions.Consumer

// Shared consumer; classId picks which owner's lambda body receives the response.
class MainPresenterLambda5(@JvmField val classId: Int) : Consumer<Any> {
    /**
     * Every id other than 0 goes to ProfilePresenter, and a value that is not a
     * RegisterDeviceResponse throws ClassCastException.
     */
    override fun accept(t: Any) = when (classId) {
        0 -> MainPresenter.`$r8$lambda$yoxZei8_sjjIRAIgmZfsBTsqsNM`(t as RegisterDeviceResponse)
        else -> ProfilePresenter.`$r8$lambda$o3y6QdPmkZUktOqQzPzEyYaajTc`(t as RegisterDeviceResponse)
    }

    companion object {
        @JvmField
        val PROFILE_PRESENTER_INSTANCE = MainPresenterLambda5(1)

        @JvmField
        val INSTANCE = MainPresenterLambda5(0)
    }
}
