package com.zalnetia.core.network

import android.content.Context
import com.zalnetia.core.utils.Utils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Fails a request with NoNetworkException before it is sent when the device has no network.
 */
class NetworkCheckerInterceptor(private val context: Context) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!Utils.isNetworkAvailable(context)) throw NoNetworkException()
        return chain.proceed(chain.request())
    }
}
