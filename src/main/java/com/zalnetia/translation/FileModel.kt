package com.zalnetia.translation

/**
 * A translation file: one entry per language code ("en", "es", ...) plus "default".
 */
class FileModel : HashMap<String, FileModel.LangEntry>() {

    /**
     * The texts, links and icons of one language, each by key.
     */
    data class LangEntry(
        val texts: Map<String, String>?,
        val links: Map<String, String>?,
        val icons: Map<String, String>?
    )
}
