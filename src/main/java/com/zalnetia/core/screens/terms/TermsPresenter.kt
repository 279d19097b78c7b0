/*
 * Drives the terms screen of sign-up. onArgumentsArrived stores the caller's phone, birthday and
 * store, takes the user id and the consent named "Master" from the app-initialization response,
 * and hands the consent's title and body, rendered from HTML, to the view. onAcceptClicked then
 * asks the auth repository to send a PIN and routes the view by the returned status, in a way that
 * varies by build flavour. It must run after onArgumentsArrived, because it reads the lateinit
 * fields phone, userId and consent.
 */
package com.zalnetia.core.screens.terms

import android.util.Log
import com.circlek.BuildConfig

import androidx.core.text.HtmlCompat

import com.zalnetia.api.models.ConsentSituationModel
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import moxy.InjectViewState

// Build flavour this module is compiled for
private val FLAVOR = BuildConfig.FLAVOR

@InjectViewState
class TermsPresenter(private val authRepository: AuthRepository) : BasePresenter<TermsFragmentView>() {
    private lateinit var phone: String
    lateinit var userId: String
    /**
     * Zero until onArgumentsArrived sets it; passed unchanged to sendPinToUser and to the PIN
     * screen.
     */
    var birthday = 0L
    lateinit var consent: ConsentSituationModel
    /**
     * Optional store id that is passed through to the PIN screen; stays null when the caller has
     * none.
     */
    var store: Long? = null

    fun onArgumentsArrived(phone: String, birthday: Long, initializeAppResponse: InitializeAppResponse, store: Long?) {
        viewState.apply {
            this@TermsPresenter.phone = phone
            this@TermsPresenter.birthday = birthday
            this@TermsPresenter.userId = initializeAppResponse.userId
            this@TermsPresenter.store = store
            // first throws NoSuchElementException when no consent is named "Master", so the
            // response must carry one.
            this@TermsPresenter.consent = initializeAppResponse.consents.first {
                it.name == "Master"
            }
            // A null title, description or privacy policy becomes an empty string. The body
            // depends on flavour: jordbarpikene and maxol put the privacy policy after the
            // description on a new line, carwashUS appends it directly, and all others show the
            // description only.
            showContent(HtmlCompat.fromHtml(this@TermsPresenter.consent.currentVersion.title ?: "", 0), HtmlCompat.fromHtml(if (FLAVOR == "jordbarpikene"
                    || FLAVOR == "maxol") {
                "${this@TermsPresenter.consent.currentVersion.description ?: ""}\n${this@TermsPresenter.consent.currentVersion.privacyPolicy ?: ""}"
            }else if(FLAVOR == "carwashUS"){
                "${this@TermsPresenter.consent.currentVersion.description ?: ""}${this@TermsPresenter.consent.currentVersion.privacyPolicy ?: ""}"
            }
            else{
                this@TermsPresenter.consent.currentVersion.description ?: ""
            }, 0))
        }
    }

    fun onAcceptClicked(onLoaded: () -> Unit = {}) {
        Log.d("TermsPresenter","dm::s TermsPresenter !")
        // The PIN request runs on the io scheduler and its result is handled on the main thread,
        // where the view can be updated; failures go to defaultErrorHandler, and in that case
        // onLoaded is not called.
        disposeOnStop(
                authRepository
                        .sendPinToUser(userId, phone, birthday)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // onLoaded runs before any navigation, for every successful
                                    // response whatever its status.
                                    onLoaded()
                                    // For these flavours "PinOnItsWay" first shows a message, and
                                    // the PIN screen opens only from that message's callback.
                                    if (FLAVOR == "circlek" ||
                                            FLAVOR == "sunshineg" ||
                                            FLAVOR == "sprinttank" ||
                                            FLAVOR == "carwashUS" ||
                                            FLAVOR == "applegreen" ||
                                            FLAVOR == "narvesen") {
                                        when (it.status) {
                                            "SmsSent" -> viewState.showEnterPinScreen(userId, birthday, consent.currentVersion.id, store)
                                            "PinOnItsWay" -> viewState.showPinOnItsWayMessage { viewState.showEnterPinScreen(userId, birthday, consent.currentVersion.id, store) }
                                            else -> viewState.showMessage(it.status)
                                        }
                                    } else if(FLAVOR == "maxol" || FLAVOR == "jordbarpikene") {
                                        // Here "PinOnItsWay" opens a variant of the PIN screen
                                        // instead of showing a separate message.
                                        when (it.status) {
                                            "SmsSent" -> viewState.showEnterPinScreen(userId, birthday, consent.currentVersion.id, store)
                                            "PinOnItsWay" -> viewState.showEnterPinScreenWithPinOnItsWay(userId, birthday, consent.currentVersion.id, store)
                                            else -> viewState.showMessage(it.status)
                                        }
                                    }else{
                                        // The remaining flavours treat both statuses alike; in
                                        // every branch any other status text is shown to the user
                                        // as a message.
                                        when (it.status) {
                                            "SmsSent" -> viewState.showEnterPinScreen(userId, birthday, consent.currentVersion.id, store)
                                            "PinOnItsWay" -> viewState.showEnterPinScreen(userId, birthday, consent.currentVersion.id, store)
                                            else -> viewState.showMessage(it.status)
                                        }
                                    }
                                },
                                defaultErrorHandler
                        )
        )
    }
}
