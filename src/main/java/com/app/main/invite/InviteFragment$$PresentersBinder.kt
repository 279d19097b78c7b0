/*
 * Creates InviteFragment's presenter and hands it to the fragment through Moxy. getPresenterFields
 * reports one field tagged "presenter". When Moxy needs a presenter for it, providePresenter
 * builds an InvitePresenter from the fragment's sectionId and two repositories from its Koin
 * container, and bind stores the result in the fragment's presenter property.
 */
package com.app.main.invite

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.InviteRepository
import com.zalnetia.core.screens.invite.InvitePresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

// Moxy resolves this binder by the "<View>$$PresentersBinder" class name
class `InviteFragment$$PresentersBinder` : moxy.PresenterBinder<InviteFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in InviteFragment>> =
        arrayListOf(PresenterBinder())

    inner class PresenterBinder :
        PresenterField<InviteFragment>("presenter", null, InvitePresenter::class.java) {
        override fun bind(target: InviteFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as InvitePresenter
        }

        // sectionId is read when the presenter is first built, so its value must be available by
        // then.
        override fun providePresenter(delegateTag: InviteFragment): MvpPresenter<*> =
            InvitePresenter(delegateTag.sectionId,
                delegateTag.getKoin().get<InviteRepository>(),
                delegateTag.getKoin().get<ContentRepository>())
    }
}
