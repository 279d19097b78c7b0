/*
 * Reports whether the current profile is authorized, logs out and reloads public content. Each
 * request runs through RxJava, with results observed on the main thread and its subscription
 * handed to disposeOnStop.
 */
package com.zalnetia.core.screens.main

import android.content.Context
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class UnauthorizedUserPresenter(
    val context: Context,
    private val authRepository: AuthRepository,
    private val contentRepository: ContentRepository
) : BasePresenter<UnauthorizedUserView>() {

    /**
     * Runs after the base class attaches the view, so the profile is fetched again every time a
     * view attaches.
     */
    override fun attachView(view: UnauthorizedUserView) {
        super.attachView(view)
        fetchProfile()
    }

    /**
     * An empty result and an error both show the user as not authorized, and errors then also
     * reach defaultErrorHandler.
     */
    fun fetchProfile() {
        disposeOnStop(
            authRepository
                .getUnauthorizedUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { viewState.showUser(it.authorized) }
                .doOnComplete { viewState.showUser(false) }
                .doOnError { viewState.showUser(false) }
                .subscribe({}, defaultErrorHandler)
        )
    }

    /**
     * There is no subscribeOn here, but onSuccess still runs on the main thread.
     */
    fun logout(onSuccess: () -> Unit) {
        disposeOnStop(
            authRepository
                .logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSuccess() }, defaultErrorHandler)
        )
    }

    /**
     * The loaded result is discarded, and the language comes from Utils.getLanguage.
     */
    fun onRefreshClicked() {
        disposeOnStop(
            contentRepository
                .loadPublicContent(Utils.getLanguage(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, defaultErrorHandler)
        )
    }
}
