/*
 * Loads and saves the user's profile for an edit screen and pushes the results to EditProfileView
 * through Moxy's viewState. On first attach it requests the profile and the consent list. Each
 * save overload shows progress, sends one repository update, then hides progress and calls the
 * caller's onSuccess on the main thread. Every subscription is handed to disposeOnStop, and every
 * failure goes to defaultErrorHandler.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.api.models.UserModel
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class EditProfilePresenter(private val authRepository: AuthRepository) : BasePresenter<EditProfileView>() {

    /**
     * Reduces the consent list to a single age limit for the view; firstOrNull means that if
     * several "Master" entries exist, the first one in list order wins.
     */
    private fun fetchMinimumAge() {
        authRepository.getUserConsents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ consents ->
                    // The minimum age is taken from the "Master" consent, 0 when it is absent
                    val minimumAge = consents.firstOrNull { it.name == "Master" }?.data?.minimumAge ?: 0
                    viewState.showMinimumAge(minimumAge)
                }, defaultErrorHandler)
                .let(::disposeOnStop)
    }

    private fun fetchProfile() {
        authRepository.getUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userInfo ->
                    viewState.showUser(userInfo)
                }, defaultErrorHandler)
                .let(::disposeOnStop)
    }

    /**
     * Moxy calls this once, when the first view attaches, so a recreated view does not refetch and
     * instead gets the last showUser replayed. The two requests are independent, and either result
     * may arrive first.
     */
    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        fetchProfile()
        fetchMinimumAge()
    }

    /**
     * Age is sent as text, so 30 becomes "30" and null stays null; birthday is passed through as a
     * Long.
     */
    fun save(name: String?,
             surname: String?,
             birthday: Long,
             phone: String?,
             age: Long?,
             onSuccess: () -> Unit) {
        viewState.showProgress(true)
        authRepository.updateUserProfile(name, surname, birthday, phone, age?.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                    onSuccess()
                }, defaultErrorHandler)
                .let(::disposeOnStop)
    }

    /**
     * Shop-name variant whose birthday is already a String, unlike the Long used by the
     * personal-details overloads.
     */
    fun save(shopName: String?,
             registrationIdentifier: Long?,
             birthday: String?,
             onSuccess: () -> Unit) {
        viewState.showProgress(true)
        authRepository.updateUserSmallInfo(shopName, registrationIdentifier.toString(), birthday)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                    onSuccess()
                }, defaultErrorHandler)
                .let(::disposeOnStop)
    }

    /**
     * Same flow as the first personal-details save, with externals forwarded to the repository as
     * given, null included.
     */
    fun save(name: String?,
             surname: String?,
             birthday: Long,
             phone: String?,
             age: Long?,
             externals: List<UserModel.ExternalIdentifierModel>?,
             onSuccess: () -> Unit) {
        viewState.showProgress(true)
        authRepository.updateUserProfile(name, surname, birthday, phone, age?.toString(), externals)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                    onSuccess()
                }, defaultErrorHandler)
                .let(::disposeOnStop)
    }

    /**
     * Only the shop name and registration identifier reach updateUserSmallInfo here, with no
     * birthday argument.
     */
    fun save(shopName: String?, registrationIdentifier: Long?, onSuccess: () -> Unit) {
        viewState.showProgress(true)
        authRepository.updateUserSmallInfo(shopName, registrationIdentifier.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showProgress(false)
                    onSuccess()
                }, defaultErrorHandler)
                .let(::disposeOnStop)
    }
}
