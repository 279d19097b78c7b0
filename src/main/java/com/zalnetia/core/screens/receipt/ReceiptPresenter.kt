/*
 * Presenter for the receipt screen: on attach it either loads receipts with their stores from the
 * network or shows those already in the repository, depending on the build flavor. Forwarding
 * receipts by email is a chain. checkEmail fetches the current user and their stored email. If the
 * email is empty, the view asks for one, and saveEmail writes it into the profile. Both paths end
 * in forwardReceipts, which sends the request and shows a success dialog. Each outer subscription
 * is passed to disposeOnStop, and every failure goes to defaultErrorHandler.
 */
package com.zalnetia.core.screens.receipt

import com.circlek.BuildConfig
import com.zalnetia.api.models.request.ReceiptForwardRequest
import com.zalnetia.core.model.MediaType
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.core.screens.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import moxy.InjectViewState

@InjectViewState
class ReceiptPresenter(
    private var receiptsRepository: ReceiptsRepository,
    val authRepository: AuthRepository
) : BasePresenter<ReceiptView>() {

    /**
     * Flavors of the first branch load receipts together with their stores.
     */
    override fun attachView(view: ReceiptView?) {
        super.attachView(view)
        // These flavors load receipts together with their store data
        when (BuildConfig.FLAVOR) {
            "circlek", "sunshineg", "sprinttank", "applegreen", "carwashUS" -> loadReceiptsWithStores()
            else -> viewState.showReceipts(receiptsRepository.getReceipts())
        }
    }

    /**
     * A null userId throws inside the RxJava onNext lambda, which hands the exception to
     * defaultErrorHandler.
     */
    fun checkEmail(receiptsIds: List<String>) {
        viewState.showProgress(true)
        disposeOnStop(authRepository.getCurrentUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                receiptsRepository.loadUserEmail(user.userId!!)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ email ->
                        if (email.isNullOrEmpty()) {
                            // Progress is hidden only on this branch; on the other branch
                            // forwardReceipts keeps it shown until forwarding succeeds.
                            viewState.showProgress(false)
                            viewState.showEnterEmailDialog()
                        } else {
                            forwardReceipts(receiptsIds)
                        }
                    }, defaultErrorHandler)
            }, defaultErrorHandler))
    }

    fun getUserPayment() {
        // A synchronous repository read with no progress indicator or threading.
        viewState.showUserPayment(receiptsRepository.getCurrentUser())
    }

    fun getReceipt(id: String) {
        viewState.showReceipt(receiptsRepository.getReceipt(id))
    }

    fun loadReceipts() {
        viewState.showProgress(true)
        // The emitted value is ignored; the list shown is re-read from the repository after the
        // load completes.
        disposeOnStop(receiptsRepository.loadReceipts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                viewState.showReceipts(receiptsRepository.getReceipts())
                viewState.showProgress(false)
            }, defaultErrorHandler))
    }

    fun loadReceiptsWithStores() {
        viewState.showProgress(true)
        disposeOnStop(receiptsRepository.loadReceiptsWithStores()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                receiptsRepository.updateDBReceipts(response)

                viewState.showProgress(false)

                // Newest receipts first
                val sortedList = response.sortedWith(Comparator { o1, o2 ->
                    return@Comparator compareValues(o2.receipt?.transactionDateTime, o1.receipt?.transactionDateTime)
                })
                viewState.showReceipts(sortedList)
            }, defaultErrorHandler))
    }

    fun refresh() {
        // Same as loadReceipts but without toggling the progress indicator.
        disposeOnStop(receiptsRepository.loadReceipts()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                viewState.showReceipts(receiptsRepository.getReceipts())
            }, defaultErrorHandler))
    }

    fun saveEmail(email: String?, receiptsIds: List<String>) {
        viewState.showProgress(true)
        disposeOnStop(authRepository.getCurrentUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                authRepository.updateUserProfile(user.name, user.surname, user.birthday, email, user.gender)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _ ->
                        viewState.showProgress(false)
                        // Progress is hidden here and immediately shown again by forwardReceipts.
                        forwardReceipts(receiptsIds)
                    }, defaultErrorHandler)
            }, defaultErrorHandler))
    }

    private fun forwardReceipts(receiptsIds: List<String>) {
        viewState.showProgress(true)
        disposeOnStop(authRepository.getCurrentUser()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ user ->
                val request = ReceiptForwardRequest(user.userId!!, MediaType.Email.getMediaType(), receiptsIds)
                receiptsRepository.forwardReceipts(request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _ ->
                        viewState.showProgress(false)
                        viewState.showSuccessDialog()
                    }, defaultErrorHandler)
            }, defaultErrorHandler))
    }

    fun getCodeStatus(machineCode: String) {
        disposeOnStop(receiptsRepository.getCodeStatus(machineCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val response = it
                    // The view receives true when the response carries a useDate and false when it
                    // is null.
                    viewState.showStatusCode(response.useDate != null)
                }, defaultErrorHandler))
    }
}
