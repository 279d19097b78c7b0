/*
 * Loads content for a newly registered user through ContentRepository and checks what reaches the
 * database: the FAQ section's name and items, then a like on one item. Each test registers its own
 * number, built as "12xx" plus six digits from nanoTime, and the database is closed afterwards.
 */
package com.zalnetia.core.repository

import com.zalnetia.core.model.Sections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Content into sections and coupons, and a like, through ContentRepository.
 */
@RunWith(testing.AppTestRunner::class)
class ContentRepositoryTest {

    private val env = RepoEnv()
    private val content = ContentRepository(env.service, env.db)

    @After
    fun close() = env.db.close()

    @Test
    fun loadsContentIntoSectionsAndCoupons() {
        env.register("1222" + (System.nanoTime() % 1_000_000).toString().padStart(6, '0'))
        content.loadSingleContent().blockingGet()

        assertEquals("FAQ", content.getSectionName(Sections.FAQ.number).await())
        val faq = content.getSection(Sections.FAQ.number).await()!!
        // The ids are sorted, so the order in which rows were stored does not matter.
        assertEquals(listOf(5001L, 5002L), faq.map { it.contentId }.sorted())
        assertTrue(faq.all { it.sectionName == "FAQ" })
    }

    @Test
    fun storesALike() {
        env.register("1223" + (System.nanoTime() % 1_000_000).toString().padStart(6, '0'))
        content.loadSingleContent().blockingGet()
        // The first FAQ item serves as the item to like; !! fails the test if the section is
        // missing.
        val coupon = content.getSection(Sections.FAQ.number).await()!!.first()

        content.like(coupon.contentId, coupon.scheduleId, true, coupon.id).blockingGet()

        // The like is written after the call returns, so await keeps observing until the stored
        // item shows liked. After 10 s it returns null or the last value, and the assertion fails.
        assertEquals(true, content.getCouponById(coupon.scheduleId).await { it?.isLiked == true }!!.isLiked)
    }
}
