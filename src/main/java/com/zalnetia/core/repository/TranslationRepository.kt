/*
 * Keeps a local translation JSON file in step with a remote copy, using blocking Retrofit execute
 * calls that must run off the main thread. checkTranslation asks whether the server holds a newer
 * version and only then calls downloadTranslation, which writes the body through saveTranslation.
 */
package com.zalnetia.core.repository

import android.content.Context
import com.google.gson.JsonObject
import com.zalnetia.api.interfaces.ZalneTiaService
import java.io.File

class TranslationRepository(
    private val service: ZalneTiaService,
    private val appContext: Context
) {

    fun checkTranslation(url: String, localFile: File): Boolean {
        val response = service.checkTranslationFile(url).execute()
        if (response.isSuccessful) {
            // The server's real status is in networkResponse: 304 there means the local copy is
            // current, while a response with no network part gives a null code and so false.
            val code = response.raw().networkResponse?.code
            if (code == 200)
                return downloadTranslation(url, localFile)
            if (code == 304)
                return true
        }
        return false
    }

    fun downloadTranslation(url: String, localFile: File): Boolean {
        val response = service.getTranslationFile(url).execute()
        if (response.isSuccessful) {
            val code = response.raw().networkResponse?.code
            // Only a 200 carries a new body to write; a 304 returns true and keeps the existing
            // file.
            if (code == 200) {
                saveTranslation(appContext, response.body(), localFile)
            }
            if (code == 200 || code == 304)
                return true
        }
        return false
    }


    private fun saveTranslation(context: Context, data: JsonObject?, localFile: File) {
        // A null or empty object writes nothing and leaves any earlier file in place.
        if (data != null && data.size() != 0) {
            if (localFile.exists()) localFile.delete()
            localFile.createNewFile()

            localFile.outputStream().use {
                it.write(data.toString().toByteArray(java.nio.charset.Charset.forName("UTF-8")))
            }
        }
    }
}
