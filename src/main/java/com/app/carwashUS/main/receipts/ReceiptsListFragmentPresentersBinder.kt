/*
 * Gives Moxy the ReceiptPresenter for ReceiptsListFragment. getPresenterFields reports one field
 * named presenter, providePresenter builds it from the Koin-registered ReceiptsRepository and
 * AuthRepository, and bind writes it into the fragment's lateinit field. The fragment cannot use
 * presenter before bind has run.
 */
package com.app.carwashUS.main.receipts

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.core.screens.receipt.ReceiptPresenter
import moxy.MvpPresenter
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoin

class `ReceiptsListFragment$$PresentersBinder` : moxy.PresenterBinder<ReceiptsListFragment>() {
    override fun getPresenterFields(): List<PresenterField<in ReceiptsListFragment>> {
        val list = ArrayList<PresenterField<in ReceiptsListFragment>>(1)
        list.add(PresenterBinder())
        return list
    }

    inner class PresenterBinder :
        PresenterField<ReceiptsListFragment>("presenter", null, ReceiptPresenter::class.java) {
        override fun bind(fragment: ReceiptsListFragment, presenter: MvpPresenter<*>) {
            // Throws ClassCastException if given a presenter of another type.
            fragment.presenter = presenter as ReceiptPresenter
        }

        override fun providePresenter(fragment: ReceiptsListFragment): MvpPresenter<*> =
            ReceiptPresenter(
                fragment.getKoin().get(ReceiptsRepository::class, null, null),
                fragment.getKoin().get(AuthRepository::class, null, null)
            )
    }
}
