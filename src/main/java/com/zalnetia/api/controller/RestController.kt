/*
 * Builds a ZalneTiaService over Retrofit: each getService call creates a new Gson and Retrofit
 * instance from the injected OkHttpClient and base URL, then wraps the generated RetrofitAPI proxy
 * together with the salt.
 */
package com.zalnetia.api.controller

import com.google.gson.GsonBuilder
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.interfaces.RetrofitAPI
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

public class RestController(private val httpClient: OkHttpClient, private val baseUrl: String, private val salt: String) {

    fun getService(): ZalneTiaService {

        // Lenient parsing lets Gson accept malformed JSON, such as unquoted names or single-quoted
        // strings, instead of failing the call.
        val gson = GsonBuilder().setLenient().create()

        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl(baseUrl)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        val retrofitAPI = retrofit.create(RetrofitAPI::class.java)

        return LiquidBarcodeServiceImpl(retrofitAPI, salt)
    }

}
