package com.app.config

import com.circlek.BuildConfig
import com.zalnetia.core.di.CoreConfiguration
import com.zalnetia.translation.SunshineG

/**
 * The sunshineg brand's configuration. The API base URL is the build's API_URL, or the system
 * property "api.base.url" when set, read on each use.
 */
class ApplicationConfig : CoreConfiguration {
    override val fileName: String = SunshineG.fileName
    override val beaconUUID: String = "9d737158-75a9-40e9-b1d0-1a6b0b2fe9dc"
    override val initialCountryCode: String = "US"
    override val firstCodes: List<String> = listOf("1")
    override val salt: String = "ab2bfd10a9c04e620d6ebe37ed3d99f4"
    override val baseUrl: String
        get() = System.getProperty("api.base.url") ?: BuildConfig.API_URL
    override val translationUrl: String
        get() = baseUrl + "translation/" + fileName
}
