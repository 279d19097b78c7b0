/*
 * Drives the invite screen: attaching a view requests content and passes on the section's coupons,
 * and an invite click fetches an SMS template, shows it and records the invite.
 */
package com.zalnetia.core.carwashUS.screens.invite

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import moxy.InjectViewState

@InjectViewState
class InvitePresenter(
    val sectionId: Long,
    private val inviteRepository: InviteRepository,
    val contentRepository: ContentRepository
) : BasePresenter<InviteView>() {

    override fun attachView(view: InviteView) {
        super.attachView(view)
        // If content fails to load, the user is sent to registration instead of being shown an
        // error.
        contentRepository.loadContent(onError = { viewState.goToRegistration() })
        viewState.showSectionData(contentRepository.getSection(sectionId))
    }

    fun onInviteClicked(phoneNumber: String) {
        inviteRepository.inviteWithResponse(phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ template ->
                viewState.showSms(template)
                // The invite is recorded only after the template arrives on the main thread; a
                // failed request skips this step.
                inviteRepository.inviteIsSent(phoneNumber)
            }, defaultErrorHandler).disposeOnStop()
    }
}
