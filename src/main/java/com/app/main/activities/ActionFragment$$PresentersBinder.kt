package com.app.main.activities

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.screens.main.UnauthorizedUserPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

// Moxy resolves this binder by the "<View>$$PresentersBinder" class name. Moxy takes the binder of
// the nearest class that has one, so this one also binds the presenter CouponsForActionFragment
// declares; subclasses of ActionFragment use it too.
class `ActionFragment$$PresentersBinder` : moxy.PresenterBinder<ActionFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ActionFragment>> {
        val fields = ArrayList<PresenterField<in ActionFragment>>(2)
        fields.add(PresenterProfileBinder())
        fields.addAll(`CouponsForActionFragment$$PresentersBinder`().presenterFields)
        return fields
    }

    inner class PresenterProfileBinder : PresenterField<ActionFragment>("presenterProfile", null, UnauthorizedUserPresenter::class.java) {
        override fun bind(target: ActionFragment, presenter: MvpPresenter<*>) {
            target.presenterProfile = presenter as UnauthorizedUserPresenter
        }

        override fun providePresenter(delegateTag: ActionFragment): MvpPresenter<*> = UnauthorizedUserPresenter(
            delegateTag.requireContext(),
            delegateTag.getKoin().get<AuthRepository>(),
            delegateTag.getKoin().get<ContentRepository>()
        )
    }
}
