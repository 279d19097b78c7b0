/*
 * Exercises StoreRepository. Stores are loaded into Room and queried by id, by a list of ids and
 * by name text. Shop categories are loaded in a given language, then shop offers. Only the second
 * test registers a user first.
 */
package com.zalnetia.core.repository

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Stores, shop categories and offers through StoreRepository.
 */
@RunWith(testing.AppTestRunner::class)
class StoreRepositoryTest {

    private val env = RepoEnv()

    @After
    fun close() = env.db.close()

    @Test
    fun loadsAndCachesStores() {
        // Stores load without any registered user.
        env.stores.loadStores().blockingGet()

        assertEquals(3, env.stores.getStores().await()!!.size)
        // getStore returns the row directly instead of LiveData, and !! fails if store 102 is
        // missing.
        assertEquals("Lakeside Car Wash", env.stores.getStore(102L)!!.name)
        assertEquals(listOf(103L), env.stores.getStoresByIds(arrayListOf(103L)).await()!!.map { it.serverId })
        // The query "Harbor" matches exactly one store name.
        assertEquals(listOf("Harbor Car Wash"), env.stores.getStoresByQuery("Harbor").await()!!.map { it.name })
    }

    @Test
    fun loadsShopCategoriesAndOffers() {
        env.register("1777" + (System.nanoTime() % 1_000_000).toString().padStart(6, '0'))

        // loadJustShopCategory hands nothing back. waitFor polls the stored categories for up to
        // 10 s and returns the last read, even if it is still empty.
        env.stores.loadJustShopCategory("es-US")
        val categories = waitFor({ env.stores.getCategoriesRx().blockingGet() }) { it.isNotEmpty() }
        // Each category carries an English and a Spanish name.
        assertEquals(listOf("Washes" to "Lavados", "Plans" to "Planes"), categories.map { it.categoryName to it.categoryNameSpain })

        env.stores.loadShopOffers().blockingGet()
        val offers = env.stores.getShopOffersRx().blockingGet()
        // The ids are sorted before comparing, so storage order does not matter.
        assertEquals(listOf(1, 2, 3), offers.map { it.shopOfferId }.sorted())
        val plan = env.stores.getShopOffer(3).await()!!
        // Offer 3 belongs to category 2, "Plans", the plan that other tests buy.
        assertEquals("Plans" to 2L, plan.name to plan.categoryId)
        // Every offer must have hasAvailablePromoCode set, not left null.
        assertTrue(offers.all { it.hasAvailablePromoCode != null })
    }
}
