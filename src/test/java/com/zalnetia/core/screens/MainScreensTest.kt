/*
 * Drives the presenters of the signed-in screens against the test server from Backend. Each test
 * signs up its own phone number, builds the presenter from Koin-provided dependencies and attaches
 * a proxy view that records every call. It then waits with await until the recorded calls, or the
 * state read back through the repositories, show the outcome. Views are checked only by the names
 * of the methods the presenter called and by their arguments, which are cast to the expected
 * types; that is why unchecked casts are suppressed for the class.
 */
package com.zalnetia.core.screens

import android.location.Location
import androidx.lifecycle.LiveData
import com.zalnetia.api.models.response.StatusResponse
import com.zalnetia.api.models.response.SubscriptionUser
import com.zalnetia.core.carwashUS.screens.invite.InvitePresenter
import com.zalnetia.core.carwashUS.screens.main.AddMemberPresenter
import com.zalnetia.core.carwashUS.screens.main.ProfilePresenter
import com.zalnetia.core.carwashUS.screens.map.MapPresenter
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User
import com.zalnetia.core.model.Sections
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.ScreenTests.attach
import com.zalnetia.core.screens.ScreenTests.await
import com.zalnetia.core.screens.ScreenTests.awaitValue
import com.zalnetia.core.screens.ScreenTests.get
import com.zalnetia.core.screens.ScreenTests.signUp
import com.zalnetia.core.screens.main.CouponsPresenter
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.screens.registration.StoresPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppTestRunner

/**
 * The signed-in screens: main shell and check-in, coupons and sharing, invite, plan members,
 * profile and groups, stores map.
 */
@RunWith(AppTestRunner::class)
@Suppress("UNCHECKED_CAST")
class MainScreensTest {

    /**
     * Builds a Location carrying only the given coordinates, for presenter calls that take the
     * device position.
     */
    private fun at(latitude: Double, longitude: Double) = Location("test").apply {
        this.latitude = latitude
        this.longitude = longitude
    }

    @Test
    fun mainShellChecksInRegistersTheDeviceAndSendsTheCulture() {
        // signUp returns the new user id, which showUserId must receive later in the test.
        val userId = signUp("15550111")
        val main = MainPresenter(get(), get())
        val view = attach(main)
        // Attaching alone must already have led the presenter to call showSectionName.
        assertTrue(view.has("showSectionName"))

        // Stays null until one of the two callbacks runs, so the await below ends on success or on
        // failure alike; it is reset to null before the second check-in for the same reason.
        var inStore: Boolean? = null
        main.checkInStore(at(32.7767, -96.7970), { inStore = true }, { inStore = false })
        await("check-in") { inStore != null }
        assertEquals(true, inStore)
        inStore = null
        // This point is expected to lie outside every store, so the failure callback runs; the
        // bottom-sheet call is checked only after both check-ins, so either one may have produced
        // it.
        main.checkInStore(at(40.0, -100.0), { inStore = true }, { inStore = false })
        await("check-in far away") { inStore != null }
        assertEquals(false, inStore)
        assertTrue(view.has("showHowToNavigateBottomSheetIfNeeded"))

        // After registerDevice, showUserId receives the user id of the user signUp created.
        main.registerDevice("token-1", "1.0")
        await("user id") { view.has("showUserId") }
        assertEquals(userId, view.last("showUserId").args[0])

        // The screen goes to the background and comes back before the locale changes.
        main.detachView(view.view)
        // The same recorder is attached again, so calls made after the re-attach land in the same
        // list.
        main.attachView(view.view)
        main.updateUserCulture("es-US")
        // Each poll makes a blocking profile load from the server, so the loop ends only once the
        // server itself holds "es-US", or fails after await's default 15 s.
        await("culture on the server") {
            get<AuthRepository>().loadUserProfile().blockingGet().culture == "es-US"
        }
    }

    @Test
    fun couponsAreSharedAndActivationErrorsShown() {
        signUp("15550112")
        val coupons = CouponsPresenter(Sections.Coupons.number, get())
        val view = attach(coupons)
        // showSectionData hands over LiveData; awaitValue keeps observing until a list containing
        // content 1001 arrives, so an earlier list without it does not end the wait.
        val section = view.last("showSectionData").args[0] as LiveData<List<Coupon>>
        val basic = section.awaitValue("coupons") { list -> list.any { it.contentId == 1001L } }
            .first { it.contentId == 1001L }

        // Sharing to this number is expected to end in showAlreadySharedAlert; repeating it is
        // expected to end in one of the two other alerts, and the wait accepts either.
        coupons.onSubmitShareClicked(basic, "15550199")
        await("shared") { view.has("showAlreadySharedAlert") }
        coupons.onSubmitShareClicked(basic, "15550199")
        await("refused") { view.has("showShareAlert") || view.has("showCouldNotShareAlert") }

        // For this new user, activation of the basic coupon is expected to fail and reach the view
        // through showError.
        coupons.activateContent(basic.contentId, basic.scheduleId, basic.id)
        await("activation error") { view.has("showError") }
    }

    @Test
    fun inviteGivesTheSmsText() {
        signUp("15550113")
        val invite = InvitePresenter(Sections.ReferAFriend.number, get(), get())
        val view = attach(invite)
        assertTrue(view.has("showSectionData"))
        invite.onInviteClicked("15550198")
        await("SMS text") { view.has("showSms") }
        // The SMS text must contain the sender's own number, not the invited number.
        assertTrue((view.last("showSms").args[0] as String).contains("15550113"))
    }

    @Test
    fun planMembersAreAddedAndRemoved() {
        // buyPlan returns the subscription id of the plan this user has just bought; members are
        // added to that subscription.
        val plan = ScreenTests.buyPlan("15550114")
        val members = AddMemberPresenter(get())
        val view = attach(members)
        var added = false
        // The callback only runs on success, so the wait ends only when the member was added.
        members.addNewSubscriptionUser("15550197", plan) { added = true }
        await("member added") { added }
        val shown = view.last("showMembers").args[0] as List<SubscriptionUser>
        assertEquals(listOf("15550197"), shown.map { it.personalIdentifier })
        // A successful add must report no error; the same check after the duplicate add uses
        // settle to run the looper 500 ms past the first showError, so a second report would also
        // be counted.
        assertEquals("one error report per failure", 0, view.named("showError").size)

        // The empty callback is passed because success is not expected here.
        members.addNewSubscriptionUser("15550197", plan) { }
        await("refused twice-added member") { view.has("showError") }
        ScreenTests.settle()
        assertEquals("one error report per failure", 1, view.named("showError").size)

        var removed = false
        // Removes the member by the id from the list showMembers received.
        members.deleteSubscriptionUser(shown.first().id, plan) { removed = true }
        await("member removed") { removed }
    }

    @Test
    fun profileShowsTheUserAndSavesGroupMembership() {
        val userId = signUp("15550115")
        val profile = ProfilePresenter(get())
        val view = attach(profile)
        profile.refresh()
        // showUser is read as well once both calls are seen; last throws if it was never called.
        await("profile") { view.has("showGroups") && view.has("initConsents") }
        assertEquals(userId, (view.last("showUser").args[0] as User).userId)
        val newsletter = (view.last("showGroups").args[0] as List<Group>).first { it.id == "newsletter" }
        assertFalse(newsletter.isUserMember)

        profile.updateGroupMembership(newsletter, true)
        // On each poll the profile is reloaded and its result dropped; membership is read from the
        // first value getUserGroups emits.
        await("member of the group") {
            get<AuthRepository>().loadUserProfile().blockingGet()
            get<AuthRepository>().getUserGroups().blockingFirst().first { it.id == "newsletter" }.isUserMember
        }
    }

    @Test
    fun storesAreShownOnTheMapNearestFirstInThePickerWithTheirStatus() {
        signUp("15550116")
        val map = MapPresenter(get())
        val view = attach(map)
        map.showStores()
        await("stores") { view.has("showStores") }
        // showStores hands over LiveData; awaitValue waits for the first non-empty list.
        val stores = (view.last("showStores").args[0] as LiveData<List<Store>>).awaitValue("stored") { it.isNotEmpty() }
        assertTrue(stores.any { it.name == "Elm Street Car Wash" })

        // The store picker lists the nearest store first.
        val picker = StoresPresenter(get())
        // The picker is positioned before getAllStores, and from this position store 102 must come
        // first in the list initStores receives.
        val pickerView = attach(picker)
        picker.setLatitude(32.8140)
        picker.setLongitude(-96.7236)
        picker.getAllStores()
        val sorted = (pickerView.last("initStores").args[0] as LiveData<List<Store>>).awaitValue("sorted stores") { it.isNotEmpty() }
        assertEquals(102L, sorted.first().serverId)

        var status: StatusResponse? = null
        // Only the response passed with id 101 is kept; the wait ends once it arrives.
        map.getStatus(101L) { id, s -> if (id == 101L) status = s }
        await("status") { status != null }
        // The values the home and map screens (exact "Available") and the wash flow ("out") read.
        assertEquals("Available", status!!.identifiers.first { it.storeId == 101L }.status)
        // The match for store 103 ignores case, so any casing of "out" passes.
        assertTrue(status!!.identifiers.first { it.storeId == 103L }.status.contains("out", true))
    }
}
