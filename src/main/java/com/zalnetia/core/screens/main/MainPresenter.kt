package com.zalnetia.core.screens.main

import android.location.Location
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.BasePresenter
import com.zalnetia.core.model.Sections
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class MainPresenter(
    val contentRepository: ContentRepository,
    val authRepository: AuthRepository
) : BasePresenter<MainView>() {

    private var storesDisposable: Disposable? = null

    /***
     * Find the nearest store by distance
     * @param currentLocation Current location
     * @param onSuccess Call when dist <= 200m
     * @param onFailure Call when dist > 200m or when there are no stores
     */
    fun checkInStore(currentLocation: Location, onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Cancels any store lookup still pending, so only the latest call can fire onSuccess or
        // onFailure; detachView disposes the same field.
        storesDisposable?.dispose()
        storesDisposable = contentRepository.getSingleStores()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ storesResponse ->
                val nearestStore = storesResponse.stores.minByOrNull { store ->
                    val storeLocation = Location("")
                    storeLocation.latitude = store.latitude.toDouble()
                    storeLocation.longitude = store.longitude.toDouble()
                    currentLocation.distanceTo(storeLocation)
                }

                val storeLocation = Location("")
                // With no nearest store, the coordinates fall back to 0.0, 0.0 and the distance
                // check below still runs.
                storeLocation.latitude = nearestStore?.latitude?.toDouble() ?: 0.0
                storeLocation.longitude = nearestStore?.longitude?.toDouble() ?: 0.0
                // The limit is inclusive: 200f metres calls onSuccess, while 200.5f calls
                // onFailure and then asks the view about the bottom sheet.
                if (currentLocation.distanceTo(storeLocation) <= 200f) {
                    onSuccess()
                } else {
                    onFailure()
                    viewState.showHowToNavigateBottomSheetIfNeeded()
                }
            }, { error -> defaultErrorHandler(error) })

    }

    fun loadData() {
        // The first lambda runs when content loads and shows the refreshed sections; the second
        // sends the user to registration.
        contentRepository.loadContent({
            viewState.showSectionName(contentRepository.getSections())
        }, {
            viewState.goToRegistration()
        })

    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Shows whatever sections the repository already holds before any loadData call refreshes
        // them.
        viewState.showSectionName(contentRepository.getSections())
    }

    fun registerDevice(deviceToken: String, versionApp: String, userId: String? = null) {
        val disposable = authRepository.getUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ userModel ->
                if (userModel.authorized) {
                    // The device is registered only for an authorized user, and the user id shown
                    // is empty when the model has none.
                    viewState.showUserId(userModel.userId ?: "")
                    // The userId argument, not the one from userModel, is sent; the result code is
                    // ignored.
                    authRepository.registerDevice(deviceToken, versionApp, userId)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ resultCode ->

                        }, { error -> defaultErrorHandler(error) })
                }

            }, { error -> defaultErrorHandler(error) })
        disposeOnStop(disposable)
    }

    fun showHowToNavigateBottomSheet(){
        val content = contentRepository.getBySectionOnly(Sections.HowToNavigateTheApp.number)
        viewState.showHowToNavigateBottomSheet(content)
    }

    fun updateUserCulture(culture: String) {
        val userCultureSubscriber = authRepository.updateUserCulture(culture)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->

            }, { error -> defaultErrorHandler(error) })
        disposeOnStop(userCultureSubscriber)
    }

    override fun detachView(view: MainView?) {
        super.detachView(view)
        // Subscriptions are cleared on detach, and storesDisposable is disposed separately because
        // it is not kept in subscriptions.
        subscriptions.clear()
        storesDisposable?.dispose()
    }
}
