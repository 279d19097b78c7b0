/*
 * Connects the remote ZalneTiaService with the local LiquidDatabase for stores, shop categories,
 * offers, basket processing, promo codes and payment settings. Read methods either return DAO
 * queries as they are or wrap them in RxJava Singles that subscribe on the IO scheduler. Calls
 * that depend on the user first read the current user from the auth DAO, then flatMap into a
 * service call keyed by its userId, sometimes with the first preferred store. Refresh methods
 * replace a whole table from a network response inside one database transaction. Methods returning
 * a Single do nothing until subscribed, while the LiveData variants and loadJustShopCategory start
 * their own subscriptions.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.request.ProcessShopBasketRawReq
import com.zalnetia.api.models.request.ProcessShopBasketReq
import com.zalnetia.api.models.request.toProcessShopBasketReq
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetProcessShopBasketResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.api.models.response.GetShopCategoriesResponse
import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.api.models.response.StatusResponse
import com.zalnetia.api.models.response.StoreStatusResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.ShopCategoryModel
import com.zalnetia.core.db.toCategoriesDB
import com.zalnetia.core.db.model.PaymentMethod
import com.zalnetia.core.db.model.ShopOfferModel
import com.zalnetia.core.db.model.StoreId
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toPaymentMethod
import com.zalnetia.core.db.model.toShopOfferModel
import com.zalnetia.core.db.model.toStore
import com.zalnetia.core.utils.Utils
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Holds no state of its own apart from the service and database it is given, so any number of
 * callers can share one instance.
 */
class StoreRepository constructor(
    private var service: ZalneTiaService,
    private var database: LiquidDatabase
) {

    private val TAG = "StoreRepository"

    fun getCategories(): LiveData<List<ShopCategoryModel>> {
        return database.shopCategoriesDao().loadAllCategories()
    }

    /**
     * Subscribing on the IO scheduler keeps the DAO query off the caller's thread.
     */
    fun getCategoriesRx(): Single<List<ShopCategoryModel>> {
        return database.shopCategoriesDao().loadAllCategoriesRx()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns an empty MutableLiveData at once and fills it later from a background thread, which
     * is why postValue is used rather than setValue. If the stored user has no userId, nothing is
     * ever posted. Both subscriptions have empty error handlers, so a failure leaves the LiveData
     * without a value.
     */
    fun getPaymentConfiguration() = MutableLiveData<GetPaymentConfigurationResponse>().also { liveData ->
        database.authDao().getCurrentUser()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                val userId = it?.userId ?: return@doOnSuccess
                service.getPaymentConfiguration(userId)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { paymentConfig ->
                        liveData.postValue(paymentConfig)
                    }
                    .subscribe({}, {})
            }
            .subscribe({}, {})
    }

    /**
     * The Single form of getPaymentConfiguration: the user lookup and the network call form one
     * chain, and the caller subscribes and handles errors.
     */
    fun getPaymentConfigurationRx(): Single<GetPaymentConfigurationResponse> {
        return database.authDao().getCurrentUser()
            .flatMap {
                val userId = it.userId ?: return@flatMap null
                service.getPaymentConfiguration(userId)
                    .subscribeOn(Schedulers.io())
            }
            .map { it }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The network categories are converted twice, once for the DAO write and once for the returned
     * list, so the returned list is built only after the DAO call has finished.
     */
    fun getShopCategoriesFromNetAndSaveInDb(lang: String = ""): Single<List<ShopCategoryModel>> {
        return service.getJustShopCategories()
            .map {
                database.shopCategoriesDao().deleteAndInsertInTransaction(
                    it.categoriesFromInet.map { item -> item.toCategoriesDB() }
                )
                it.categoriesFromInet.map { item -> item.toCategoriesDB() }
            }
            .subscribeOn(Schedulers.io())
    }

    fun getShopOffer(id: Int) = database.shopOffersDao().loadShopOfferByOrderId(id)

    fun getShopOfferRx(id: Int) = database.shopOffersDao().loadShopOfferByOrderIdRx(id)

    fun getShopOffers() = database.shopOffersDao().loadAllOffers()

    fun getShopOffersRx() = database.shopOffersDao().loadAllOffersRx()
        .subscribeOn(Schedulers.io())

    /**
     * The response is passed on unchanged. Stores are deleted and saved inside runInTransaction,
     * so other readers see either the old set or the new set, never an empty table in between.
     */
    fun getSingleStores(): Single<GetStoresResponse> {
        return service.getStores()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                database.runInTransaction {
                    database.storeDao().deleteAll()
                    database.storeDao().saveAll(
                        it.stores.map { model -> model.toStore() }
                    )
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the user through getUser rather than getCurrentUser. A null userId makes the non-null
     * assertion throw inside flatMap, and RxJava delivers that exception to the subscriber's error
     * handler.
     */
    fun getStatus(): Single<StatusResponse> {
        return database.authDao().getUser()
            .flatMap {
                service.getStatus(it.userId!!)
            }
            .map { it }
            .subscribeOn(Schedulers.io())
    }

    fun getStore(storeId: Long) = database.storeDao().loadStoreById(storeId)

    fun getStoreByExternalId(externalId: Long) = database.storeDao().loadByExternalId(externalId)

    fun getStoreById(id: Long) = database.storeDao().loadById(id)

    fun getStoreIds() = database.storeIdDao().loadAll()

    fun getStoreIdsRx(): Single<List<StoreId>> {
        return database.storeIdDao().loadAllRx()
            .map { it }
            .subscribeOn(Schedulers.io())
    }

    fun getStoreStatus(storeId: Long): Single<StoreStatusResponse> {
        return service.getStoreStatus(storeId)
            .map { it }
            .subscribeOn(Schedulers.io())
    }

    fun getStores() = database.storeDao().loadAll()

    fun getStoresByIds(ids: ArrayList<Long>) = database.storeDao().getStoresByIds(ids)

    fun getStoresByQuery(query: String) = database.storeDao().loadBySearch(query)

    /**
     * Subscribes by itself, so the caller gets no result, and failures are only logged through
     * Utils.logError. The lang argument is passed to each category conversion before the table is
     * replaced in one transaction.
     */
    fun loadJustShopCategory(lang: String = "") {
        service.getJustShopCategories()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                database.runInTransaction {
                    database.shopCategoriesDao().deleteAll()
                    database.shopCategoriesDao().saveAll(
                        it.categoriesFromInet.map { category ->
                            category.toCategoriesDB(lang)
                        }
                    )
                }
            }
            .subscribe({

            }, {
                Utils.logError()
            })
    }

    /**
     * Sends the first preferred store, or null when the list is missing or empty, with the userId.
     * The response's categories are flattened into one offer list: with two categories holding 3
     * and 2 offers, 5 models are saved, each tagged with its category's name and id. The offers
     * table is cleared and refilled in one transaction, and the caller receives the unmodified
     * response.
     */
    fun loadShopOffers(): Single<GetShopCategoriesResponse> {
        return database.authDao().getCurrentUser()
            .subscribeOn(Schedulers.io())
            .flatMap {
                return@flatMap service.getShopOffers(
                    it.userId!!,
                    it.selectedPreferredStores?.getOrNull(0)
                )
            }
            .map { response ->
                database.runInTransaction {
                    database.shopOffersDao().deleteAll()

                    val modelsRaw: ArrayList<ShopOfferModel> = arrayListOf()
                    response.categories.forEach { category ->
                        modelsRaw.addAll(
                            category.shopOffers.map {
                                it.toShopOfferModel(category.name, category.id)
                            }
                        )
                    }
                    database.shopOffersDao().saveAll(modelsRaw)
                }
                response
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Unlike loadJustShopCategory, this only builds the Single, so the stores table is refreshed
     * only when the caller subscribes.
     */
    fun loadStores() = service.getStores()
        .subscribeOn(Schedulers.io())
        .doOnSuccess {
            database.runInTransaction {
                database.storeDao().deleteAndInsertInTransaction(
                    it.stores.map { store -> store.toStore() }
                )
            }
        }

    fun processShopBasket(reqRaw: ProcessShopBasketReq): Single<GetProcessShopBasketResponse> {
        return service.postProcessShopBasket(reqRaw)
            .map { it }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Writes userId and storeId into the caller's reqRaw object before converting it. The caller's
     * object therefore keeps those values after the call. storeId becomes the first preferred
     * store, or null when there is none.
     */
    fun processShopBasketRx(reqRaw: ProcessShopBasketRawReq): Single<GetProcessShopBasketResponse> {
        return database.authDao().getCurrentUser()
            .flatMap { user ->
                return@flatMap user.userId?.let { userId ->
                    reqRaw.userId = userId
                    reqRaw.storeId = user.selectedPreferredStores?.getOrNull(0)
                    reqRaw.toProcessShopBasketReq()
                        ?.let { req ->
                            service.postProcessShopBasket(req)
                                .subscribeOn(Schedulers.io())
                        }
                        ?.map { it }
                        ?.subscribeOn(Schedulers.io())
                }
            }
    }

    /**
     * Each call makes a new single-thread executor and returns before the write runs, so callers
     * get no completion signal or error report.
     */
    fun saveStoreId(id: Long) {
        Executors.newSingleThreadExecutor().execute {
            database.storeIdDao().deleteAndInsertInTransaction(
                StoreId(id = id)
            )
        }
    }

    /**
     * Works like getPaymentConfiguration, except that errors from both the user lookup and the
     * verification call are passed to Utils.logError. A user without a userId still leaves the
     * LiveData empty.
     */
    fun sendRequestUrlGetPromoCodes(
        orderId: Int,
        strCode: String,
    ) = MutableLiveData<GetPromoCodeVerifyResponse>().also { liveData ->
        database.authDao().getCurrentUser()
            .subscribeOn(Schedulers.io())
            .doOnSuccess {
                val userId = it?.userId ?: return@doOnSuccess
                service.verifyPromoCode(userId, orderId, strCode)
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { response ->
                        liveData.postValue(response)
                    }
                    .subscribe({

                    }, {
                        Utils.logError()
                    })
            }
            .subscribe({}, {
                Utils.logError()
            })
    }

    /**
     * The Single form of sendRequestUrlGetPromoCodes: orderId and strCode go to verifyPromoCode
     * unchanged, and error handling is left to the subscriber.
     */
    fun sendRequestUrlGetPromoCodesRx(
        orderId: Int,
        strCode: String,
    ): Single<GetPromoCodeVerifyResponse> {
        return database.authDao().getCurrentUser()
            .flatMap {
                val userId = it.userId ?: return@flatMap null
                service.verifyPromoCode(userId, orderId, strCode)
                    .subscribeOn(Schedulers.io())
            }
            .map { it }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the profile again from the network and converts each payment method with
     * toPaymentMethod. The list order follows the server response.
     */
    fun userCheckConfig(): Single<List<PaymentMethod>> {
        return database.authDao().getCurrentUser()
            .flatMap {
                val userId = it.userId ?: return@flatMap null
                service.getUserProfile(userId)
            }
            .map<List<PaymentMethod>> {
                it.paymentMethods?.map { method ->
                    method.toPaymentMethod()
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the payment methods already stored on the cached User, so no network request is made.
     * toList copies them into a List.
     */
    fun userCheckConfigWithoutNetwork(): Single<List<PaymentMethod>> {
        return database.authDao().getCurrentUser()
            .map<List<PaymentMethod>> { userModel: User ->
                userModel.paymentMethods?.toList()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns true only when the fetched profile has at least one email. A null or empty emails
     * list gives false.
     */
    fun userCheckEmail(): Single<Boolean> {
        return database.authDao().getCurrentUser()
            .flatMap {
                val userId = it.userId ?: return@flatMap null
                service.getUserProfile(userId)
            }
            .map {
                !it.emails.isNullOrEmpty()
            }
            .subscribeOn(Schedulers.io())
    }
}
