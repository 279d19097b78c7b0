/*
 * Sets up the application process at startup. It stores the app configuration and selects the
 * translation file for the build flavor. For a fixed set of configuration file names, it also
 * initializes maps and schedules a periodic translation refresh. It then starts Koin with the core
 * module and initializes the time library, LiquidManager and translations in the current language.
 * Later language changes reach Translations through onConfigurationChanged, and WorkManager takes
 * its configuration from this class.
 */
package com.app

import android.app.Application
import android.util.Log

import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.app.config.ApplicationConfig
import com.app.service.TranslationWorker
import com.circlek.BuildConfig
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.MapsInitializer
import com.jakewharton.threetenabp.AndroidThreeTen
import com.zalnetia.core.LiquidManager
import com.zalnetia.core.di.CoreConfiguration
import com.zalnetia.core.di.coreModule
import com.zalnetia.core.utils.Utils
import com.zalnetia.translation.Applegreen
import com.zalnetia.translation.CarwashUS
import com.zalnetia.translation.CircleK
import com.zalnetia.translation.Jordbarpikene
import com.zalnetia.translation.Maxol
import com.zalnetia.translation.Narvesen
import com.zalnetia.translation.NarvesenLatvia
import com.zalnetia.translation.Puma
import com.zalnetia.translation.PumaPuerto
import com.zalnetia.translation.SprintTank
import com.zalnetia.translation.SunshineG
import com.zalnetia.translation.TranslationConfiguration
import com.zalnetia.translation.Translations

import java.util.concurrent.TimeUnit

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class CommonApplication: Application(), Configuration.Provider {

    /**
     * WorkManager reads this configuration from the application; the only change it makes is
     * lowering the minimum log level to Log.VERBOSE.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setMinimumLoggingLevel(Log.VERBOSE)
            .build()

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-reads the language after a configuration change, so translations follow a locale
        // switch made while the process is running.
        Translations.setCurrentLang(Utils.getLanguage(this))
    }

    override fun onCreate() {
        super.onCreate()
        // config.fileName drives the translation file choice and both membership checks below. A
        // name outside the listed set skips map setup and translation scheduling.
        val config = ApplicationConfig()
        CoreConfiguration.setConfiguration(config)
        TranslationConfiguration.setTranslation(config.fileName, BuildConfig.FLAVOR)
        // A missing Play services install only prints a stack trace, and startup continues.
        if (config.fileName == CircleK.fileName
            || config.fileName == PumaPuerto.fileName
            || config.fileName == Puma.fileName
            || config.fileName == SunshineG.fileName
            || config.fileName == SprintTank.fileName
            || config.fileName == Jordbarpikene.fileName
            || config.fileName == Applegreen.fileName
            || config.fileName == CarwashUS.fileName
            || config.fileName == Maxol.fileName
            || config.fileName == Narvesen.fileName
            || config.fileName == NarvesenLatvia.fileName
            ) {
            try {
                MapsInitializer.initialize(getApplicationContext())
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            }
        }
        // Uses the same set of names as the check above; keep the two lists in step when adding a
        // configuration.
        if (config.fileName == CircleK.fileName
            || config.fileName == PumaPuerto.fileName
            || config.fileName == Puma.fileName
            || config.fileName == SunshineG.fileName
            || config.fileName == SprintTank.fileName
            || config.fileName == Jordbarpikene.fileName
            || config.fileName == Applegreen.fileName
            || config.fileName == CarwashUS.fileName
            || config.fileName == Maxol.fileName
            || config.fileName == Narvesen.fileName
            || config.fileName == NarvesenLatvia.fileName
            ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // Runs every 6 hours, the first time after a 1-minute delay, and only while a network
            // connection is available.
            val request = PeriodicWorkRequest.Builder(TranslationWorker::class.java, 6L, TimeUnit.HOURS)
                .setInitialDelay(1L, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            // Enqueued as unique work; an already scheduled one is kept
            WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork("translationWorkOperationId", ExistingPeriodicWorkPolicy.KEEP, request)
        }
        // Koin starts after configuration and scheduling, with the application as its Android
        // context and coreModule as its only module.
        startKoin {
            androidContext(this@CommonApplication)
            modules(listOf(coreModule))
        }
        AndroidThreeTen.init(this)
        LiquidManager.init(this)
        // Translations load in the current language, which onConfigurationChanged updates later.
        Translations.init(this, Utils.getLanguage(this))
    }
}
