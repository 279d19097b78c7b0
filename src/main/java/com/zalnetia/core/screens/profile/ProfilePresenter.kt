/*
 * Loads the user's profile, groups and consents for the profile screen, and handles logout, device
 * registration calls and group membership changes through AuthRepository. Every call moves its
 * result onto the Android main thread, sends errors to defaultErrorHandler and is registered with
 * disposeOnStop.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Group
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class ProfilePresenter(
    private val authRepository: AuthRepository
) : BasePresenter<ProfileView>() {

    private fun fetchConsents() {
        authRepository.getUserConsents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewState.initConsents(it) },
                defaultErrorHandler
            )
            .disposeOnStop()
    }

    /**
     * Groups are shown sorted ascending by id: ids 3, 1, 2 arrive at the view as 1, 2, 3. sortedBy
     * builds a new list rather than reordering the received one.
     */
    private fun fetchGroups() {
        authRepository.getUserGroups()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewState.showGroups(it.sortedBy{ n -> n.id }) },
                defaultErrorHandler
            )
            .disposeOnStop()
    }

    private fun fetchProfile() {
        authRepository.getUserProfile()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { viewState.showUser(it) },
                defaultErrorHandler
            )
            .disposeOnStop()
    }

    /**
     * The caller's onSuccess runs on the main thread only when logout succeeds; on error it is not
     * called.
     */
    fun logout(onSuccess: () -> Unit) {
        authRepository.logout()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSuccess() },
                defaultErrorHandler
            )
            .disposeOnStop()
    }

    /**
     * The three loads start together and finish independently, so showUser, showGroups and
     * initConsents can reach the view in any order.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        fetchProfile()
        fetchGroups()
        fetchConsents()
    }

    /**
     * Calls registerDevice with an empty first argument and the given version; a success is
     * ignored.
     */
    fun unregisterDevice(versionApp: String) {
        authRepository.registerDevice("", versionApp)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {  },
                defaultErrorHandler
            )
            .disposeOnStop()
    }

    /**
     * Passes an empty string where GroupActivationPresenter passes the otp, and success causes no
     * view update.
     */
    fun updateGroupMembership(group: Group, isMember: Boolean) {
        authRepository.updateUserGroup(group.id, isMember, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {  },
                defaultErrorHandler
            )
            .disposeOnStop()
    }
}
