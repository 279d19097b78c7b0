/*
 * Finds and parses the translation JSON, preferring a downloaded copy under filesDir/translation
 * over the bundled asset.
 */
package com.zalnetia.translation

import android.content.Context
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.Reader

const val translationFileName: String = "Translation.json"

const val translationWorkOperationId: String = "translationWorkOperationId"

fun Context.createTranslationFile(): File {
    val directory = File(getTranslationFilePath())
    if (!directory.exists()) {
        // mkdir creates only the last level, which is enough because filesDir is created by the
        // platform when it is accessed.
        directory.mkdir()
    }

    return File(directory.absolutePath, translationFileName)
}

fun Context.getTranslationFilePath() = "${filesDir.absolutePath}${File.separator}translation"

fun Context.getTranslationFileReader(): Reader {
    val file = createTranslationFile()

    // A non-empty downloaded file wins over the translation bundled in assets
    return if (file.isFile && file.length() > 0) {
        val fileReader = FileReader(file)
        BufferedReader(fileReader)
    } else {
        // A missing or zero-length file falls back to the asset named by the configuration chosen
        // through TranslationConfiguration.setTranslation, so that call must happen first.
        assets.open(appTranslation.fileName).reader()
    }
}

fun Context.parseTranslation(): FileModel = getTranslationFileReader().use { reader ->
    val gson = Gson()

    gson.fromJson(reader, FileModel::class.java)
}
