/*
 * Drives the invite screen. On first attach it starts a content load that sends the view to
 * registration on failure, and at once hands the view the LiveData for sectionId rather than
 * waiting for the load. An invite request runs through inviteRepository, and its result is shown
 * on the main thread.
 */
package com.zalnetia.core.screens.invite

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class InvitePresenter(
    val sectionId: Long,
    val inviteRepository: InviteRepository,
    val contentRepository: ContentRepository
) : BasePresenter<InviteView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        contentRepository.loadContent(onError = {
            viewState.goToRegistration()
        })
        viewState.showSectionData(contentRepository.getSection(sectionId))
    }

    fun onInviteClicked(phoneNumber: String) {
        val subscription = inviteRepository.invite(phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showSms(it)
                    inviteRepository.inviteIsSent(phoneNumber)
                }, { defaultErrorHandler(it) })
        disposeOnStop(subscription)
    }
}
