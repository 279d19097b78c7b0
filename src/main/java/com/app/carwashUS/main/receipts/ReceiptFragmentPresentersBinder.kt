/*
 * Tells Moxy how to create and attach ReceiptFragment's presenter: the one listed field names the
 * presenter property, providePresenter builds a ReceiptPresenter from two repositories taken from
 * Koin, and bind stores the presenter into the fragment's lateinit field.
 */
package com.app.carwashUS.main.receipts

import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.core.screens.receipt.ReceiptPresenter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import org.koin.android.ext.android.getKoin

class `ReceiptFragment$$PresentersBinder` : PresenterBinder<ReceiptFragment>() {
    override fun getPresenterFields() =
        mutableListOf<PresenterField<in ReceiptFragment>>().apply {
            add(
                object :
                    PresenterField<ReceiptFragment>(
                        "presenter",
                        null,
                        ReceiptPresenter::class.java
                    ) {
                    override fun bind(target: ReceiptFragment, presenter: MvpPresenter<*>) {
                        // Must run before the fragment touches presenter, since reading the
                        // lateinit field while it is unassigned throws.
                        target.presenter = presenter as ReceiptPresenter
                    }

                    override fun providePresenter(delegateTarget: ReceiptFragment): MvpPresenter<*> {
                        val target = delegateTarget
                        // Koin's get throws if either repository has no definition, so the
                        // presenter can't be created without both.
                        return ReceiptPresenter(
                            target.getKoin().get(ReceiptsRepository::class),
                            target.getKoin().get(AuthRepository::class)
                        )
                    }
                })
        }
}
