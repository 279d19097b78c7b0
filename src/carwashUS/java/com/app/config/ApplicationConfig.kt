package com.app.config

import com.circlek.BuildConfig
import com.zalnetia.core.di.CoreConfiguration
import com.zalnetia.translation.CarwashUS

/**
 * The carwashUS brand's configuration. The API base URL is the build's API_URL, or the system
 * property "api.base.url" when set, read on each use.
 */
class ApplicationConfig : CoreConfiguration {
    override val fileName: String = CarwashUS.fileName
    override val beaconUUID: String = "c0524a99-df12-468c-bb67-d02ceccd00cb"
    override val initialCountryCode: String = "US"
    override val firstCodes: List<String> = listOf("1")
    override val salt: String = "e86ec070acd92191def7db09595d0fc5"
    override val baseUrl: String
        get() = System.getProperty("api.base.url") ?: BuildConfig.API_URL
    override val translationUrl: String
        get() = baseUrl + "translation/" + fileName
}
