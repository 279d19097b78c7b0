/*
 * Declares the callbacks presenters drive through viewState; progress, registration and alert
 * hooks default to doing nothing, so implementers must supply only messages, errors and consents.
 */
package com.zalnetia.core.screens

import moxy.MvpView

interface BaseView : MvpView {
    fun showMessage(message: String)

    fun showProgress(inProgress: Boolean, message: String? = null) {
    }

    fun showError(throwable: Throwable)

    fun goToRegistration() {
    }

    fun showConsents()

    fun showErrorAlert(message: String) {

    }

    fun showErrorAlert(message: String, onPositiveButtonClick: () -> Unit = {}) {

    }
}
