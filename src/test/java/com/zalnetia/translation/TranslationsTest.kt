/*
 * Checks how Translations reads its file. With no stored file, the bundled asset of the build
 * flavor is used. With a stored file, lookups use the current language's entry, and fall back to
 * the "default" entry only when the language is absent from the file.
 */
package com.zalnetia.translation

import com.app.config.ApplicationConfig
import com.circlek.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class TranslationsTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bundledAssetOfTheFlavorIsRead() {
        // The file name and flavor are set before the stored file is deleted, so init can only
        // read the bundled asset.
        TranslationConfiguration.setTranslation(ApplicationConfig().fileName, BuildConfig.FLAVOR)
        app.createTranslationFile().delete()
        Translations.init(app, "en")

        assertEquals("Generic button add", AppStrings.genericButtonAdd)
        assertEquals("Error 93", AppStrings.apiErrorMessage("93"))
    }

    @Test
    fun lookupFallsBackToDefaultOnlyForAnUnknownLanguage() {
        // The stored file has an "en" entry with only key "a" and a "default" entry with "a" and
        // "b".
        app.createTranslationFile().writeText(
            """{"en":{"texts":{"a":"A-en"},"links":{"email":"mail-en"},"icons":{"visa":"visa-en"}},
               "default":{"texts":{"a":"A","b":"B"},"links":{"email":"mail"},"icons":{"visa":"visa"}}}"""
        )
        Translations.init(app, "en")
        assertEquals("A-en", Translations.getString("a"))
        assertEquals("mail-en", AppStrings.getSocialLink("email"))
        assertEquals("visa-en", AppStrings.getStoreIcon("visa"))
        // A known language without the key gives the caller's default, not the "default" entry.
        assertEquals("", Translations.getString("b"))
        assertEquals("x", Translations.getString("b", "x"))
        assertEquals("B", Translations.getDefaultString("b"))

        // "fr" is not in the file, so text, link and icon lookups all fall back to the "default"
        // entry.
        Translations.setCurrentLang("fr")
        assertEquals("A", Translations.getString("a"))
        assertEquals("mail", Translations.getLink("email"))
        assertEquals("visa", Translations.getIcon("visa"))
    }
}
