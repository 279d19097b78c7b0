package com.app.main.activities

import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.main.CouponsForActionPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

// Moxy resolves this binder by the "<View>$$PresentersBinder" class name
open class `CouponsForActionFragment$$PresentersBinder` : moxy.PresenterBinder<CouponsForActionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CouponsForActionFragment>> = arrayListOf(PresenterBinder())

    inner class PresenterBinder : PresenterField<CouponsForActionFragment>("presenter", null, CouponsForActionPresenter::class.java) {
        override fun bind(target: CouponsForActionFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CouponsForActionPresenter
        }

        // The sections are the ones the concrete fragment declares; the repository comes from
        // Koin's root scope.
        override fun providePresenter(delegateTag: CouponsForActionFragment): MvpPresenter<*> = CouponsForActionPresenter(
            delegateTag.sectionId,
            delegateTag.actionSectionId,
            delegateTag.getKoin().get<ContentRepository>()
        )
    }
}
