/*
 * Makes one purchase at store 102, loads receipts together with their store names from the
 * service, writes them to Room with updateDBReceipts, and reads them back by list and by id.
 */
package com.zalnetia.core.repository

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Receipts, with the names of their stores, through ReceiptsRepository.
 */
@RunWith(testing.AppTestRunner::class)
class ReceiptsRepositoryTest {

    private val env = RepoEnv()
    private val receipts = ReceiptsRepository(env.service, env.db)

    @After
    fun close() = env.db.close()

    @Test
    fun loadsReceiptsWithStores() {
        env.register("1888" + (System.nanoTime() % 1_000_000).toString().padStart(6, '0'))
        // Offer 1 at store 102 gives one receipt with one "Basic wash" line and a total of 8.0.
        env.buy(1, 102L)

        val loaded = receipts.loadReceiptsWithStores().blockingGet()
        assertEquals(listOf("Lakeside Car Wash"), loaded.map { it.receipt?.store?.storeName })
        assertEquals(listOf("Basic wash"), loaded.single().receipt!!.salesLines!!.map { it.description })

        receipts.updateDBReceipts(loaded)
        val stored = receipts.getReceipts().await { !it.isNullOrEmpty() }!!
        // Totals are doubles, so they are compared within 0.001.
        assertEquals(8.0, stored.single().receipt!!.totalToPay, 0.001)
        // The stored receipt is looked up by the loaded receipt's id, and the same id must come
        // back.
        assertEquals(loaded.single().id, receipts.getReceipt(loaded.single().id).await()!!.id)
    }
}
