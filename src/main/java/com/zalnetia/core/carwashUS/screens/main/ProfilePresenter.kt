/*
 * Loads the user's profile, consents and groups through AuthRepository and shows them on
 * ProfileView. It also forwards logout, subscription restart, device registration and group
 * membership requests. Every request is an Rx chain observed on the Android main thread, so each
 * success handler may touch viewState directly. Each subscription is handed to disposeOnStop from
 * BasePresenter, and failures in every chain go to defaultErrorHandler. Groups load only after the
 * profile arrives, while consents load alongside the profile.
 */
package com.zalnetia.core.carwashUS.screens.main

import com.zalnetia.api.models.response.RegisterDeviceResponse
import com.zalnetia.api.models.response.SubscriptionRestartResp
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.User
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import moxy.InjectViewState

@InjectViewState
class ProfilePresenter(
    private val authRepository: AuthRepository
) : BasePresenter<ProfileView>() {

    /**
     * Starts the profile and consent requests together, so their results can arrive in either
     * order.
     */
    fun refresh() {
        fetchProfile()
        fetchConsents()
    }

    private fun fetchConsents() {
        disposeOnStop(
            authRepository.getUserConsents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onConsentsLoaded(it) },
                    { onConsentsError(defaultErrorHandler, it) }
                )
        )
    }

    private fun onConsentsLoaded(consents: List<Consent>) {
        viewState.initConsents(consents)
    }

    /**
     * Each error callback here just passes the throwable to the handler it was given, which every
     * caller sets to defaultErrorHandler.
     */
    private fun onConsentsError(handler: (Throwable) -> Unit, e: Throwable) {
        handler(e)
    }

    private fun fetchGroups() {
        disposeOnStop(
            authRepository.getUserGroups()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onGroupsLoaded(it) },
                    { onGroupsError(defaultErrorHandler, it) }
                )
        )
    }

    private fun onGroupsLoaded(groups: List<Group>) {
        // Sorts by ascending id before display, so groups with ids 3, 1, 2 are shown as 1, 2, 3.
        viewState.showGroups(groups.sortedBy { it.id })
    }

    private fun onGroupsError(handler: (Throwable) -> Unit, e: Throwable) {
        handler(e)
    }

    private fun fetchProfile() {
        // The progress indicator turned on here is turned off in onProfileLoaded.
        viewState.showProgress(true)

        disposeOnStop(
            authRepository.loadUserProfile()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onProfileLoaded(it) },
                    { onProfileError(defaultErrorHandler, it) }
                )
        )
    }

    private fun onProfileLoaded(user: User) {
        viewState.showProgress(false)
        viewState.showUser(user)
        // Groups are requested only from here, after a profile has loaded, so refresh reaches them
        // through this callback.
        fetchGroups()
    }

    private fun onProfileError(handler: (Throwable) -> Unit, e: Throwable) {
        handler(e)
    }

    /**
     * Calls onSuccess on the main thread once the repository logout emits, and the emitted Unit
     * carries no data.
     */
    fun logout(onSuccess: () -> Unit) {
        disposeOnStop(
            authRepository.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onLogoutSuccess(onSuccess, it) },
                    { onLogoutError(defaultErrorHandler, it) }
                )
        )
    }

    private fun onLogoutSuccess(onSuccess: () -> Unit, unit: Unit) {
        onSuccess()
    }

    private fun onLogoutError(handler: (Throwable) -> Unit, e: Throwable) {
        handler(e)
    }


    /**
     * Shows progress and asks the repository to restart the subscription with this id, then hides
     * progress before passing the response to result.
     */
    fun subscriptionRestart(id: Int, result: (SubscriptionRestartResp) -> Unit) {
        viewState.showProgress(true)

        disposeOnStop(
            authRepository.subscriptionRestart(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onSubscriptionRestarted(result, it) },
                    { onSubscriptionRestartError(defaultErrorHandler, it) }
                )
        )
    }

    private fun onSubscriptionRestarted(
        result: (SubscriptionRestartResp) -> Unit,
        resp: SubscriptionRestartResp
    ) {
        viewState.showProgress(false)
        result(resp)
    }

    private fun onSubscriptionRestartError(handler: (Throwable) -> Unit, e: Throwable) {
        handler(e)
    }

    /**
     * Calls registerDevice with an empty first argument and the given app version, and
     * onDeviceUnregistered receives the response.
     */
    fun unregisterDevice(versionApp: String) {
        disposeOnStop(
            authRepository.registerDevice("", versionApp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onDeviceUnregistered(it) },
                    { onUnregisterError(defaultErrorHandler, it) }
                )
        )
    }
    private fun onDeviceUnregistered(response: RegisterDeviceResponse) {
    }

    private fun onUnregisterError(handler: (Throwable) -> Unit, e: Throwable) {
        handler(e)
    }

    /**
     * Sends the group id, the requested membership flag and an empty third argument to
     * updateUserGroup, and the Boolean result goes to onMembershipUpdated.
     */
    fun updateGroupMembership(group: Group, isMember: Boolean) {
        disposeOnStop(
            authRepository.updateUserGroup(group.id, isMember, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onMembershipUpdated(it) },
                    { onMembershipUpdateError(defaultErrorHandler, it) }
                )
        )
    }
    private fun onMembershipUpdated(b: Boolean) {

    }

    private fun onMembershipUpdateError(handler: (Throwable) -> Unit, e: Throwable) {
        handler(e)
    }
}
