/*
 * Background job that asks the injected TranslationRepository to check the translation file
 * against the configured translation URL. When that check returns true, it reloads Translations
 * for the device language and reports success; otherwise it reports failure and nothing is
 * reloaded.
 */
package com.app.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zalnetia.core.repository.TranslationRepository
import com.zalnetia.core.di.coreConf
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.CarwashUS
import com.zalnetia.translation.Translations
import com.zalnetia.translation.createTranslationFile
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TranslationWorker(appContext: Context, workerParams: WorkerParameters):
    Worker(appContext, workerParams), KoinComponent {

    /**
     * Resolved from Koin while the worker is being constructed, so a missing binding stops the
     * worker from being created rather than failing inside doWork.
     */
    private val repository: TranslationRepository = get()


    override fun doWork(): Result {
        val fileNames: List<String> = listOf("1")
        CarwashUS.fileName

        return if (repository.checkTranslation(coreConf.translationUrl, applicationContext.createTranslationFile())) {
            Translations.init(applicationContext, Utils.getLanguage(applicationContext))
            Result.success()
        } else {
            Result.failure()
        }
    }

}
