/*
 * Registers a user through RepoEnv and then loads content, points, ratings and statistics. Several
 * of these loads return nothing and write into Room, so results are read through LiveData await
 * with a predicate that waits for a non-empty value. The database is closed after each test.
 */
package com.zalnetia.core.repository

import com.zalnetia.core.model.PeriodType
import com.zalnetia.core.model.Sections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Content, points and ratings of a registered user.
 */
@RunWith(testing.AppTestRunner::class)
class PointsRepositoryTest {

    private val env = RepoEnv()
    private val points = PointsRepository(env.service, env.db)
    /**
     * The same number scheme as the other repository tests, here with prefix "1999".
     */
    private val msn = "1999" + (System.nanoTime() % 1_000_000).toString().padStart(6, '0')

    @After
    fun close() = env.db.close()

    @Test
    fun loadsContentIntoSectionsAndCoupons() {
        env.register(msn)
        // loadContent reports completion through a callback, so a latch bridges it. await returns
        // false after 10 s and fails the assertion.
        val done = CountDownLatch(1)
        points.loadContent { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))

        val sections = env.db.sectionDao().getAll().await { !it.isNullOrEmpty() }!!
        assertTrue(sections.any { it.sectionId == Sections.Offers.number })
        val offers = env.db.couponDao().loadBySection(Sections.Offers.number).await { !it.isNullOrEmpty() }!!
        // Every offer must belong to the Offers section and carry that section's stored name.
        assertTrue(offers.all { it.sectionId == Sections.Offers.number && it.sectionName == sections.first { s -> s.sectionId == it.sectionId }.sectionName })
        // The balance is polled until non-null, so !! fails only if it never arrives.
        assertTrue(points.getUserPointBalance().await { it != null }!!.isPointsCard)
    }

    @Test
    fun loadsPointsLogAndHistory() {
        val userId = env.register(msn)
        // One purchase of offer 2 at store 101 gives the single 16-point entry checked below.
        env.buy(2, 101L)

        points.loadPointsIssues(userId)
        val log = points.getPointsIssues().await { !it.isNullOrEmpty() }!!
        assertEquals(listOf(16), log.map { it.points })

        points.loadPointsProgramByPeriod(userId, PeriodType.Months.periodType)
        val months = points.getPointsProgramByPeriodType(PeriodType.Months.periodType).await { !it.isNullOrEmpty() }!!
        // The monthly view has PERIOD_NUMBER entries whose points add up to the log's 16, so the
        // one purchase is counted exactly once across the periods.
        assertEquals(PointsRepository.PERIOD_NUMBER, months.size)
        assertEquals(16, months.sumOf { it.points })
    }

    @Test
    fun loadsRatingsAndStatistics() {
        val userId = env.register(msn)
        val categories = RatingRepository(env.service).loadRatingsCategories(userId).blockingGet()
        // Exactly one rating category is returned; single() throws if there are none or several.
        assertEquals(5, categories.single().ratingsUntilReward)

        val statistics = StatisticsRepository(env.service, env.db)
        statistics.loadStatistics()
        val stored = statistics.getAllStatistics().await { !it.isNullOrEmpty() }!!
        // One statistics row per store, for stores 101, 102 and 103.
        assertEquals(setOf(101L, 102L, 103L), stored.map { it.storeId }.toSet())
    }
}
