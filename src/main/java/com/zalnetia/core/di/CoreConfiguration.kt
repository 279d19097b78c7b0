package com.zalnetia.core.di

interface CoreConfiguration {
    val fileName: String
    val beaconUUID: String
    val initialCountryCode: String
    val firstCodes: List<String>
    val salt: String
    val baseUrl: String
    val translationUrl: String

    companion object {
        fun setConfiguration(conf: CoreConfiguration) {
            // Replaces any configuration set before, so the last call wins.
            coreConf = conf
        }
    }
}

/**
 * The configuration of the running app, set by CoreConfiguration.setConfiguration at start.
 */
lateinit var coreConf: CoreConfiguration
