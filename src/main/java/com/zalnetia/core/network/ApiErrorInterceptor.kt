/*
 * Checks each HTTP response once the rest of the chain has run. For unsuccessful responses it
 * parses the body into ErrorResponse with Gson, and if a non-blank status code is present it
 * throws instead of returning the response. In the listed flavors, code "8" also clears the local
 * database and throws NoUserException.
 */
package com.zalnetia.core.network

import com.circlek.BuildConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zalnetia.api.models.ErrorResponse
import com.zalnetia.core.db.LiquidDatabase
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ApiErrorInterceptor(
        private val dataBase: LiquidDatabase
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (!response.isSuccessful) {
            var errorResponse: ErrorResponse? = null
            try {
                // A body that is not valid JSON is only logged, and errorResponse stays null.
                errorResponse = Gson().fromJson<ErrorResponse>(response.body!!.charStream(),
                        ErrorResponse::class.java)
            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

            // A null or blank code, or a failed parse, lets the unsuccessful response pass through
            // to the caller unchanged.
            if (errorResponse?.status?.code?.isNotBlank() == true) {
                // Only these flavors drop the stored user when the API reports status code "8"
                val needAuth = when (BuildConfig.FLAVOR) {
                    "circlek", "sunshineg", "sprinttank" -> true
                    else -> false
                }
                // In other flavors every coded error, code "8" too, becomes ApiException.
                if (needAuth && errorResponse?.status?.code == "8") {
                    dataBase.clearData()
                    throw NoUserException()
                } else
                    throw ApiException(response.code, errorResponse!!.status)
            }
        }
        return response
    }
}
