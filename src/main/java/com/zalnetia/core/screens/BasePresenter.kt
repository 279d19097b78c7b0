/*
 * Base presenter for Moxy screens that tracks Rx subscriptions and routes errors to BaseView
 * callbacks. Subclasses register disposables with disposeOnStop, and onDestroyView disposes them
 * together; once disposed, the CompositeDisposable disposes anything added afterwards at once.
 */
package com.zalnetia.core.screens

import com.circlek.BuildConfig
import com.zalnetia.core.network.NoUserException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter

abstract class BasePresenter<T : BaseView> : MvpPresenter<T>() {
    val subscriptions = CompositeDisposable()
    
    /**
     * Hides progress first via onErrorOccurred; for example, a NoUserException in the maxol flavor
     * goes to registration, while in narvesen it is shown as an error.
     */
    val defaultErrorHandler: (Throwable) -> Unit = {
        onErrorOccurred(it)
        if (it is NoUserException) {
            // Flavors (other than narvesen) that send a missing user back to registration
            if ((BuildConfig.FLAVOR == "circlek"
                    || BuildConfig.FLAVOR == "sunshineg"
                    || BuildConfig.FLAVOR == "sprinttank"
                    || BuildConfig.FLAVOR == "jordbarpikene"
                    || BuildConfig.FLAVOR == "carwashUS"
                    || BuildConfig.FLAVOR == "maxol"
                    || BuildConfig.FLAVOR == "pumaAngola"
                    || BuildConfig.FLAVOR == "pumaPuertoRico"
                    || BuildConfig.FLAVOR == "puma"
                    || BuildConfig.FLAVOR == "applegreen")
                    && BuildConfig.FLAVOR != "narvesen")
                viewState.goToRegistration()
            else
                viewState.showError(it)
        } else viewState.showError(it)
    }
    
    open fun onErrorOccurred(throwable: Throwable) = viewState.showProgress(false)
    
    fun disposeOnStop(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    /**
     * The JvmName stops this extension clashing on the JVM with the member
     * disposeOnStop(Disposable), as both take one Disposable.
     */
    @JvmName("disposeOnStopExt")
    fun Disposable.disposeOnStop() = disposeOnStop(this)

    fun onDestroyView() = subscriptions.dispose()

}
