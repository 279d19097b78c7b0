package com.zalnetia.core.screens

import com.zalnetia.core.network.NoUserException
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter

abstract class BasePresenter<T : BaseView> : MvpPresenter<T>() {
    val subscriptions = CompositeDisposable()
    
    val defaultErrorHandler: (Throwable) -> Unit = {
        onErrorOccurred(it)
        if (it is NoUserException) {
            // Flavors (other than narvesen) that send a missing user back to registration
            if (("carwashUS" == "circlek"
                    || "carwashUS" == "sunshineg"
                    || "carwashUS" == "sprinttank"
                    || "carwashUS" == "jordbarpikene"
                    || "carwashUS" == "carwashUS"
                    || "carwashUS" == "maxol"
                    || "carwashUS" == "pumaAngola"
                    || "carwashUS" == "pumaPuertoRico"
                    || "carwashUS" == "puma"
                    || "carwashUS" == "applegreen")
                    && "carwashUS" != "narvesen")
                viewState.goToRegistration()
            else
                viewState.showError(it)
        } else viewState.showError(it)
    }
    
    open fun onErrorOccurred(throwable: Throwable) = viewState.showProgress(false)
    
    /**
     * This class disposes these only in onDestroyView, not on stop.
     */
    fun disposeOnStop(disposable: Disposable) {
        subscriptions.add(disposable)
    }

    /**
     * Once disposed, the CompositeDisposable disposes anything added later immediately.
     */
    fun onDestroyView() = subscriptions.dispose()

}
