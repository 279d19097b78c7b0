package com.zalnetia.translation

/**
 * The brand whose bundled translation asset is read; set by TranslationConfiguration.setTranslation.
 */
lateinit var appTranslation: TranslationConfiguration

/**
 * The flavor the app was built for; set by TranslationConfiguration.setTranslation.
 */
var flavor: String = ""
