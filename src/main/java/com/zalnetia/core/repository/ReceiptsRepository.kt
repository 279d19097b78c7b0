/*
 * Combines a remote receipt service with a local database behind one repository. The LiveData
 * getters read straight from the DAOs, while the load methods return Rx Singles that run on the io
 * scheduler, usually look up the current user first, and then call the service. The `stores` field
 * is filled by loadReceiptsWithStores and read by updateStoreName within the same chain. Writes
 * made through updateDBReceipts are queued on a single-thread executor.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.StoreModel
import com.zalnetia.api.models.request.ReceiptForwardRequest
import com.zalnetia.api.models.response.CodeStatusResponse
import com.zalnetia.api.models.response.GetReceiptsResponse
import com.zalnetia.api.models.response.ReceiptForwardResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toReceipt
import com.zalnetia.core.db.model.toStore
import com.zalnetia.core.db.model.toUser
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.Executors

class ReceiptsRepository(

    private var service: ZalneTiaService,
    private var database: LiquidDatabase

) {

    /**
     * Overwritten on every loadReceiptsWithStores call; updateStoreName reads it as its last
     * fallback.
     */
    private var stores: List<Store> = listOf()
    /**
     * Runs database writes one at a time, in submission order, off the caller's thread.
     */
    private val dbExecutor = Executors.newSingleThreadExecutor()

    @Throws(IOException::class)
    private fun getStoreNameByIdSync(storeId: Long): String? {
        // Blocks on a synchronous call, so it must run off the main thread; a null body or an
        // unknown id yields null.
        val stores = service.getStoresSync().execute().body()?.stores
        val store = stores?.firstOrNull { it.id == storeId }
        return store?.name
    }

    private fun getStoresSync(): List<StoreModel> {
        // A null body or null store list becomes an empty list, so later lookups simply find no
        // match.
        return service.getStoresSync().execute().body()?.stores ?: arrayListOf()
    }

    fun getCurrentUser(): LiveData<User> = database.authDao().getLiveCurrentUser()

    fun getReceipt(id: String): LiveData<Receipt> {
        return database.receiptsDao().getById(id)
    }

    fun getReceipts(): LiveData<List<Receipt>> {
        return database.receiptsDao().getAll()
    }

    /**
     * Loads all user receipts and replaces the stored ones with them.
     */
    fun loadReceipts(): Single<GetReceiptsResponse> =
        database.authDao().getCurrentUser()
            .flatMap {
                // Throws if the stored user has no userId; the Single then fails.
                service.getReceipts(it.userId!!, "").subscribeOn(Schedulers.io())
            }
            .map { response ->
                database.receiptsDao().deleteAndInsertInTransaction(
                    response.receipts.map { receiptModel ->
                        receiptModel.toReceipt()
                    }
                )
                // The stored receipts are replaced before the unchanged response is emitted.
                response
            }
            .subscribeOn(Schedulers.io())

    /**
     * Loads all user receipts with stores.
     */
    fun loadReceiptsWithStores(): Single<List<Receipt>> =
        database.authDao().getCurrentUser()
            .flatMap { user ->
                stores = getStoresSync().mapTo(arrayListOf()) { it.toStore() }
                // The store list is fetched before receipts are requested, so `stores` is ready
                // when updateStoreName runs later in this chain.
                service.getReceipts(user.userId!!, "").subscribeOn(Schedulers.io())
            }
            .map {
                it.receipts.map {
                    it.toReceipt()
                }
            }
            .flatMap { result ->
                val receiptSingles = result.map {
                    updateStoreName(it).subscribeOn(Schedulers.io())
                }
                // With zero receipts the list is emitted directly instead of zipping zero sources.
                if (receiptSingles.isNotEmpty()) {
                    Single.zip(receiptSingles) {
                        // Zip passes an Array<Any> in the same order as receiptSingles, so the
                        // receipt order is kept.
                        it.toList() as List<Receipt>
                    }
                } else {
                    Observable.just(result).singleOrError()
                }
            }
            .subscribeOn(Schedulers.io())

    fun loadUserEmail(userId: String): Single<String> =
        service.getUserProfile(userId)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { model ->
                val user = model.toUser(database.authDao().getByUserId(model.userId)!!)
                database.authDao().updateUser(user)
            }
            .map {
                // Emits the first email, or "" when the profile has none.
                return@map if(it.emails.isNotEmpty()) it.emails[0] else ""
            }

    fun updateDBReceipts(receipts: List<Receipt>) {
        // Fire-and-forget: the caller gets no completion or error signal.
        dbExecutor.execute {
            database.receiptsDao().deleteAndInsertInTransaction(receipts)
        }
    }

    // Fills in the store name from the local database or, failing that, from the loaded store list.
    private fun updateStoreName(it: Receipt): Single<Receipt> {
        return Single.fromCallable {
            // Receipts without a store id are returned unchanged.
            if (it.receipt?.store?.storeId != null) {
                val storeName = if (it.receipt?.store?.storeName.isNullOrEmpty()) {
                    // Example: if storeName is "" and the database lacks that id, the in-memory
                    // `stores` list is checked next.
                    database.storeDao().loadStoreById(it.receipt!!.store!!.storeId!!.toLong())?.name
                } else {
                    it.receipt?.store?.storeName
                }
                val storeNameFinal =
                    if (storeName.isNullOrEmpty()) {
                        stores.firstOrNull { it1 -> it1.id == it.receipt!!.store!!.storeId!!.toLong() }?.name
                    } else {
                        storeName
                    }
                // If every source misses, the name becomes "" rather than null.
                it.receipt?.store?.storeName = storeNameFinal ?: ""
            }
            it
        }
    }

    fun forwardReceipts(receiptForwardRequest: ReceiptForwardRequest): Single<ReceiptForwardResponse> {
        // Sets no scheduler, so the caller decides where the request runs.
        return service.forwardReceipts(receiptForwardRequest).doOnSuccess {
        }
    }

    fun getCodeStatus(machineCode: String): Single<CodeStatusResponse> {
        // Resolves the current user first, because the request needs that user's id.
        return database.authDao().getCurrentUser()
            .flatMap {
                service.getCodeStatus(it.userId!!, machineCode)
            }
            .subscribeOn(Schedulers.io())
    }

}
