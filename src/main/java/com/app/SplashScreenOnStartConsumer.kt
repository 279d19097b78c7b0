package com.app

import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.api.models.response.RegisterDeviceResponse
import com.zalnetia.core.screens.profile.ProfilePresenter
import io.reactivex.functions.Consumer

/**
 * Id 0 only casts the value to GetStoresResponse; other ids a RegisterDeviceResponse (the result
 * ProfilePresenter ignores), and both throw on other types.
 */
class SplashScreenOnStartConsumer(val classId: Int) : Consumer<Any> {

    @Throws(Exception::class)
    override fun accept(obj: Any) {
        when (classId) {
            0 -> {
                obj as GetStoresResponse
            }
            // ProfilePresenter.unregisterDevice ignores a success result.
            else -> obj as RegisterDeviceResponse
        }
    }

    companion object {


        val INSTANCE = SplashScreenOnStartConsumer(0)


        val profilePresenterInstance = SplashScreenOnStartConsumer(1)
    }
}
