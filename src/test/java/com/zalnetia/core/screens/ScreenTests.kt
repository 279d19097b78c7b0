package com.zalnetia.core.screens

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.app.config.ApplicationConfig
import com.zalnetia.core.di.CoreConfiguration
import com.zalnetia.core.di.coreModule
import com.zalnetia.api.models.request.ProcessShopBasketRawReq
import com.zalnetia.api.models.request.ShopOfferReq
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.StoreRepository
import io.reactivex.schedulers.Schedulers
import moxy.MvpPresenter
import moxy.MvpView
import org.junit.Assert.fail
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.StubServer
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * What the screen tests share: the stand-in server, the app's Koin graph, a view that records the
 * calls Moxy's view state forwards to it, and waiting for the io work and the main looper.
 */
object ScreenTests {

    class Call(val name: String, val args: List<Any?>, val onMain: Boolean) {
        override fun toString() = "$name$args"
    }

    class Recorder<V : MvpView>(val view: V, val calls: MutableList<Call>) {
        fun named(name: String) = synchronized(calls) { calls.filter { it.name == name } }
        fun has(name: String) = named(name).isNotEmpty()
        fun last(name: String) = named(name).last()
        fun clear() = synchronized(calls) { calls.clear() }
    }

    val server: StubServer get() = testing.Backend.start()

    /**
     * The app's Koin graph; started here only while the manifest names no Application that does it.
     */
    fun koin(): org.koin.core.Koin {
        server
        GlobalContext.getOrNull()?.let { return it }
        CoreConfiguration.setConfiguration(ApplicationConfig())
        return startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(coreModule)
        }.koin
    }

    inline fun <reified T : Any> get(): T = koin().get()

    /**
     * A view of interface V recording every call, attached to the presenter as a screen attaches.
     */
    inline fun <reified V : MvpView> attach(presenter: MvpPresenter<V>): Recorder<V> {
        val recorder = record(V::class.java)
        presenter.attachView(recorder.view)
        return recorder
    }

    fun <V : MvpView> record(type: Class<V>): Recorder<V> {
        val calls = Collections.synchronizedList(mutableListOf<Call>())
        lateinit var proxy: Any
        proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "Recorder(${type.simpleName})"
                else -> {
                    calls += Call(method.name, args?.toList() ?: listOf(), Looper.myLooper() == Looper.getMainLooper())
                    null
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        return Recorder(proxy as V, calls)
    }

    /**
     * Runs the main looper until cond holds (io work runs on its own threads meanwhile).
     */
    fun await(what: String, timeoutMs: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * The first value of the LiveData that satisfies cond.
     */
    fun <T> LiveData<T>.awaitValue(what: String, cond: (T) -> Boolean = { true }): T {
        var seen: T? = null
        val observer = Observer<T> { if (it != null && cond(it)) seen = it }
        observeForever(observer)
        try {
            await(what) { seen != null }
        } finally {
            removeObserver(observer)
        }
        return seen!!
    }

    /**
     * A user registered through the repositories (initialize, PIN, user), as the sign-up screens do.
     */
    fun signUp(phone: String): String {
        val auth = get<AuthRepository>()
        val userId = auth.initializeApp("test-device", "en").subscribeOn(Schedulers.io()).blockingGet().userId
        auth.sendPinToUser(userId, phone, 0L).subscribeOn(Schedulers.io()).blockingGet()
        val pin = server.lastPin(phone) ?: fail("no PIN sent to $phone") as String
        auth.registerUserWithPin(userId, pin, "en", 11L, null).blockingGet()
        return userId
    }

    /**
     * Lets queued work finish: runs the main looper for a while.
     */
    fun settle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Opens the payment provider's page as the browser does, which saves a card for the user.
     */
    fun addCard(userId: String) {
        val page = java.net.URL("${server.url}payment/web?UserId=$userId").openConnection() as java.net.HttpURLConnection
        check(page.responseCode == 200)
        page.disconnect()
    }

    /**
     * A signed-up user with a card who bought shop offer 3, the plan for several users; its
     * subscription id.
     */
    fun buyPlan(phone: String): Int {
        val userId = signUp(phone)
        addCard(userId)
        val stores = get<StoreRepository>()
        stores.loadShopOffers().blockingGet()
        val offer = stores.getShopOfferRx(3).subscribeOn(Schedulers.io()).blockingGet()
        val basket = ProcessShopBasketRawReq("", null, offer.paymentProviderId ?: "", offer.retailPrice,
            listOf(ShopOfferReq(offer.offerInstanceId ?: "", 1, null)))
        check(stores.processShopBasketRx(basket).subscribeOn(Schedulers.io()).blockingGet().successCode == "ok")
        return get<AuthRepository>().loadUserProfile().blockingGet().subscriptions!!.first().subscriptionId!!
    }

    /**
     * A wash with the basic coupon at the first store, as the wash screen asks for it.
     */
    fun wash() {
        val response = get<ContentRepository>().usageCode("WASH-BASIC", null, null, null, null, null, storeId = 101L)
            .subscribeOn(Schedulers.io()).blockingGet()
        check(response.rejectCode == null) { "wash refused: ${response.rejectMessage}" }
    }
}
