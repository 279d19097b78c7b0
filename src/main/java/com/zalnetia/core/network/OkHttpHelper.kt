/*
 * Builds the app's OkHttpClient. Application interceptors run in the order they are added, so the
 * network check runs before API errors are mapped to exceptions. Connect and read timeouts are 30
 * seconds, and responses are cached on disk in the app cache directory.
 */
package com.zalnetia.core.network

import android.content.Context
import com.zalnetia.core.db.LiquidDatabase
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * 10 * 1024 * 1024 = 10,485,760 bytes.
 */
private const val cacheSizeBytes: Long = 10 * 1024 * 1024
private val logInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
    level = HttpLoggingInterceptor.Level.BODY
}

fun createOkHttpClient(context: Context, dataBase: LiquidDatabase) =
        OkHttpClient.Builder().apply {
            interceptors().add(NetworkCheckerInterceptor(context))
            interceptors().add(ApiErrorInterceptor(dataBase))
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            cache(Cache(context.cacheDir, cacheSizeBytes))
        }.build()
