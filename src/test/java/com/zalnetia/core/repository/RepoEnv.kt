package com.zalnetia.core.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import com.app.config.ApplicationConfig
import com.zalnetia.api.controller.RestController
import com.zalnetia.api.models.request.ProcessShopBasketReq
import com.zalnetia.api.models.request.ShopOfferReq
import com.zalnetia.core.db.LiquidDatabase
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.Backend

/**
 * The repositories over the app's Room database and the signed service, against the stand-in server.
 */
internal class RepoEnv {
    val server = Backend.start()
    val db: LiquidDatabase = Room.databaseBuilder(RuntimeEnvironment.getApplication(), LiquidDatabase::class.java, "liquid_database")
        .allowMainThreadQueries().build()
    val service = ApplicationConfig().let { RestController(OkHttpClient(), it.baseUrl, it.salt).getService() }
    val auth = AuthRepository(service, db)
    val stores = StoreRepository(service, db)

    /** Registers a new user with [msn] the way the registration screens do; returns its userId. */
    fun register(msn: String, storeId: Long = 101L): String {
        val userId = auth.initializeApp("device-$msn", "en-US").blockingGet().userId
        auth.sendPinToUser(userId, msn, 0L).blockingGet()
        auth.registerUserWithPin(userId, server.lastPin(msn)!!, "en-US", storeId, storeId).blockingGet()
        return userId
    }

    /** Adds a card (opening the payment page, as the browser does) and buys one of [shopOfferId]. */
    fun buy(shopOfferId: Int, storeId: Long?): String? {
        val page = stores.getPaymentConfigurationRx().blockingGet().paymentConfigurations[0].url
        OkHttpClient().newCall(Request.Builder().url(page).build()).execute().close()
        stores.loadShopOffers().blockingGet()
        val offer = stores.getShopOfferRx(shopOfferId).blockingGet()
        val userId = auth.getCurrentUser().blockingGet().userId!!
        return stores.processShopBasket(
            ProcessShopBasketReq(userId, storeId, offer.paymentProviderId!!, offer.retailPrice,
                listOf(ShopOfferReq(offer.offerInstanceId!!, 1, null)))
        ).blockingGet().successCode
    }
}

/** The first value the LiveData gets (Room computes it off the main thread and posts it). */
internal fun <T> LiveData<T>.await(until: (T?) -> Boolean = { true }): T? {
    var value: T? = null
    var set = false
    val observer = Observer<T> { value = it; set = until(it) }
    observeForever(observer)
    val end = System.currentTimeMillis() + 10_000
    while (!set && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    removeObserver(observer)
    return value
}

/** Waits for work a repository started without handing back a result. */
internal fun <T> waitFor(read: () -> T, until: (T) -> Boolean): T {
    val end = System.currentTimeMillis() + 10_000
    var v = read()
    while (!until(v) && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        v = read()
    }
    return v
}
