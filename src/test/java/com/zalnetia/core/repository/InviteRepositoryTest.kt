/*
 * Registers a user through RepoEnv and invites two numbers. A new number gets a response text
 * containing the inviter's number. Inviting the user's own number fails with HTTP 400.
 */
package com.zalnetia.core.repository

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException

/**
 * Inviting a friend by phone number through InviteRepository.
 */
@RunWith(testing.AppTestRunner::class)
class InviteRepositoryTest {

    private val env = RepoEnv()
    private val invites = InviteRepository(env.service, env.db)

    @After
    fun close() = env.db.close()

    @Test
    fun givesTheSmsForANewNumberAndRefusesAMember() {
        val msn = "1444" + (System.nanoTime() % 1_000_000).toString().padStart(6, '0')
        env.register(msn)

        assertTrue(invites.inviteWithResponse("1333" + msn.takeLast(6)).blockingGet().contains(msn))
        // test().await() blocks until the Single ends, and assertError checks both the exception
        // type and the status code.
        invites.inviteWithResponse(msn).test().await().assertError { it is HttpException && it.code() == 400 }
    }
}
