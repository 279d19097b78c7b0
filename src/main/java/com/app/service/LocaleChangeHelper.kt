package com.app.service

import com.zalnetia.core.screens.main.MainPresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Gives LocaleChangeReceiver the presenter that sends the user's new culture to the server.
 */
class LocaleChangeHelper : KoinComponent {
    val presenter: MainPresenter by inject()
}

fun initLocaleChangeHelper() = LocaleChangeHelper()
