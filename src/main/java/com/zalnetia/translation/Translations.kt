/*
 * Keeps the parsed translation data in memory and answers text, link and icon lookups by language.
 * init must complete before any getter runs, since fileModel is lateinit. Each public getter
 * passes currentLang, or the "default" key, to a private lookup over one section of the chosen
 * language entry.
 */
package com.zalnetia.translation

import android.content.Context
import android.util.Log
import kotlin.system.measureTimeMillis

object Translations {

    private const val DEFAULT_LANG_KEY = "default"

    lateinit var fileModel: FileModel

    /**
     * Stays "ru" until init or setCurrentLang changes it.
     */
    var currentLang: String = "ru"
        private set

    fun setCurrentLang(lang: String) {
        currentLang = lang
    }

    fun init(
        context: Context,
        lang: String,
    ) {
        measureTimeMillis {
            fileModel = context.parseTranslation()
            currentLang = lang
        }.also {
            Log.d("Translations", "finish parse json translations in $it ms")
        }
    }

    @JvmOverloads
    fun getString(key: String, default: String = ""): String {
        return getString(currentLang, key, default)
    }

    @JvmOverloads
    fun getLink(key: String, default: String = ""): String {
        return getLink(currentLang, key, default)
    }

    /**
     * Reads the "default" entry directly, with an empty fallback, whatever currentLang is.
     */
    fun getDefaultString(key: String): String {
        return getString(DEFAULT_LANG_KEY, key, "")
    }

    @JvmOverloads
    fun getIcon(key: String, default: String = ""): String {
        return getIcon(currentLang, key, default)
    }

    /**
     * A language that is present but lacks the key returns default without trying the "default"
     * entry. For example, currentLang "lv" whose texts lack "pay" gives "" even if "default" has
     * "pay".
     */
    private fun getString(lang: String, key: String, default: String): String {
        var string = default
        if (fileModel.containsKey(lang)) {
            string = fileModel[lang]?.texts?.get(key) ?: default
        } else {
            string = fileModel[DEFAULT_LANG_KEY]?.texts?.get(key) ?: default
        }

        // A blank default makes every miss log here, while a non-blank default silences the log
        // for misses; a blank stored value also logs.
        if (string.isBlank()) {
            Log.e("Translations", "Can't find $lang translation for key $key")
        }

        return string
    }

    private fun getLink(lang: String, key: String, default: String): String {
        var string = default
        if (fileModel.containsKey(lang)) {
            string = fileModel[lang]?.links?.get(key) ?: default
        } else {
            string = fileModel[DEFAULT_LANG_KEY]?.links?.get(key) ?: default
        }

        if (string.isBlank()) {
            Log.e("Translations", "Can't find $lang translation for key $key")
        }

        return string
    }

    private fun getIcon(lang: String, key: String, default: String): String {
        var string = default
        if (fileModel.containsKey(lang)) {
            string = fileModel[lang]?.icons?.get(key) ?: default
        } else {
            string = fileModel[DEFAULT_LANG_KEY]?.icons?.get(key) ?: default
        }

        if (string.isBlank()) {
            Log.e("Translations", "Can't find $lang translation for key $key")
        }

        return string
    }
}
