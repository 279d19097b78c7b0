/*
 * Exercises AuthRepository against the database, service and Backend server from RepoEnv. The
 * first test walks registration in three calls, using the PIN the server last sent to the number.
 * The others register through env.register and then change consents, groups, preferred stores,
 * contact details and plan members, or log out. The database is closed after each test.
 */
package com.zalnetia.core.repository

import com.zalnetia.core.model.ConsentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Registration, profile changes, plan members and logout through AuthRepository.
 */
@RunWith(testing.AppTestRunner::class)
class AuthRepositoryTest {

    private val env = RepoEnv()
    /**
     * "1555" plus the last six digits of nanoTime, zero-padded; for example a value ending in
     * 004217 gives "1555004217". The number changes from run to run, so repeated runs rarely reuse
     * a registered number.
     */
    private val msn = "1555" + (System.nanoTime() % 1_000_000).toString().padStart(6, '0')

    @After
    fun close() = env.db.close()

    @Test
    fun registersThroughInitializePinAndUser() {
        // initializeApp creates a user that is not yet authorized.
        val userId = env.auth.initializeApp("device-1", "en-US").blockingGet().userId
        assertFalse(env.auth.getUser().blockingGet().authorized)

        // After the PIN is sent, the auth row already holds the phone number, but checkCurrentUser
        // stays null until registration completes.
        env.auth.sendPinToUser(userId, msn, 0L).blockingGet()
        assertEquals(msn, env.db.authDao().getByUserId(userId)!!.phoneNumber)
        assertNull(env.auth.checkCurrentUser().blockingGet())

        // lastPin reads what the server sent to msn, and !! fails the test if nothing was sent;
        // 101 is passed for both store arguments.
        val model = env.auth.registerUserWithPin(userId, env.server.lastPin(msn)!!, "en-US", 101L, 101L).blockingGet()

        val user = env.auth.checkCurrentUser().blockingGet()!!
        assertEquals(model.userId, user.userId)
        assertEquals(msn, user.phoneNumber)
        // Registration leaves exactly the Master and Marketing consents, and the group list
        // includes "newsletter".
        assertEquals(setOf("Master", "Marketing"), env.auth.getUserConsentsOnce().blockingGet().map { it.name }.toSet())
        assertTrue(env.auth.getUserGroups().blockingFirst().any { it.id == "newsletter" })
    }

    @Test
    fun updatesConsents() {
        env.register(msn)
        // Consent 21 goes in the first list and the second list is empty; the call returns true on
        // success.
        assertTrue(env.auth.updateUserConsents(listOf(21L), emptyList()).blockingGet())
        val marketing = env.auth.getUserConsentsOnce().blockingGet().first { it.name == "Marketing" }
        // The stored state is a raw value, converted through fromValue before it is compared.
        assertEquals(ConsentState.GIVEN, ConsentState.fromValue(marketing.state))
        assertEquals(21L, marketing.data.consentId)
    }

    @Test
    fun updatesGroups() {
        env.register(msn)
        env.auth.updateUserGroup("newsletter", true, "").blockingGet()
        assertTrue(env.auth.getUserGroups().blockingFirst().first { it.id == "newsletter" }.isUserMember)
    }

    @Test
    fun updatesPreferredStores() {
        env.register(msn)
        env.auth.updateUserStores(listOf(102L, 103L)).blockingGet()
        assertEquals(listOf(102L, 103L), env.auth.getCurrentUser().blockingGet().selectedPreferredStores)
    }

    @Test
    fun updatesPlateAndEmail() {
        env.register(msn)
        // The plate "abc 123" comes back as "ABC123", uppercased with the space removed.
        assertTrue(env.auth.updateUserSmallInfo("driver@example.com", null, "abc 123").blockingGet())
        val user = env.auth.getCurrentUser().blockingGet()
        assertEquals("driver@example.com", user.firstEmail)
        assertEquals("ABC123", user.plateNumber!!.plateNumber)
    }

    @Test
    fun managesPlanMembers() {
        env.register(msn)
        // Buys shop offer 3 at store 101; "ok" is the success code of the basket. The profile is
        // then reloaded before members are added.
        assertEquals("ok", env.buy(3, 101L))
        env.auth.loadUserProfile().blockingGet()
        // The friend's number keeps the same six digits under another prefix, so it differs from
        // the user's own number.
        val friend = "1666" + msn.takeLast(6)

        val added = env.auth.addNewSubscriptionUser(friend).blockingGet()
        assertEquals(listOf(friend), env.auth.loadSubscriptionUsers().blockingGet().map { it.personalIdentifier })

        env.auth.deleteSubscriptionUser(added.id).blockingGet()
        assertTrue(env.auth.loadSubscriptionUsers().blockingGet().isEmpty())
    }

    @Test
    fun logoutClearsTheData() {
        env.register(msn)
        // Logout must clear the stored profile, the consents and the groups.
        env.auth.logout().blockingGet()
        assertNull(env.auth.getUnauthorizedUserProfile().blockingGet())
        assertTrue(env.auth.getUserConsentsOnce().blockingGet().isEmpty())
        assertTrue(env.auth.getUserGroups().blockingFirst().isEmpty())
    }
}
