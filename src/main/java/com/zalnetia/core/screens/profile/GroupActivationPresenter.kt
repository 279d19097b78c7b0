/*
 * Activates a group for the user with an entered one-time code: it shows progress first, then asks
 * the repository to update the membership, and tells the view once the repository reports success.
 * Errors go to defaultErrorHandler.
 */
package com.zalnetia.core.screens.profile

import com.zalnetia.core.db.model.Group
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class GroupActivationPresenter(
    private val authRepository: AuthRepository
) : BasePresenter<GroupActivationView>() {

    fun activateGroup(group: Group, otp: String) {
        viewState.showProgress(true)
        authRepository.updateUserGroup(group.id, true, otp)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A false result ends without any view call.
                    if (it) {
                        viewState.groupActivated()
                    }
                },
                defaultErrorHandler
            )
            .disposeOnStop()
    }
}
