/*
 * Follows the wash screen's path for a new user: wait for the coupons, find the nearest store for
 * the basic coupon, save a plate, fetch the wash options and request a usage code. The first
 * option's id, program and name are set on the presenter before usageCode, which takes no
 * arguments. The resulting code must be all digits, come with ENTER_CODE and also be saved through
 * saveToSharedPrefs.
 */
package com.zalnetia.core.screens

import android.location.Location
import androidx.lifecycle.LiveData
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.ScreenTests.attach
import com.zalnetia.core.screens.ScreenTests.await
import com.zalnetia.core.screens.ScreenTests.awaitValue
import com.zalnetia.core.screens.ScreenTests.get
import com.zalnetia.core.screens.ScreenTests.signUp
import com.zalnetia.core.screens.main.CouponsScanPresenter
import com.zalnetia.core.screens.main.Resource
import com.zalnetia.core.screens.main.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
@Suppress("UNCHECKED_CAST")
class WashScreenTest {

    @Test
    fun washAtTheNearestStoreGivesAWashCode() {
        signUp("15550121")
        val scan = CouponsScanPresenter(Sections.Coupons.number, get(), get())
        // Attaching starts the content load; the wait below ends once showProgress has been called
        // with false.
        val view = attach(scan)
        // The screen shows its progress while the content loads.
        await("content loaded") { view.named("showProgress").any { it.args[0] == false } }
        val section = view.last("showSectionData").args[0] as LiveData<List<Coupon>>
        val basic = section.awaitValue("coupons") { list -> list.any { it.contentId == 1001L } }
            .first { it.contentId == 1001L }

        val here = Location("test").apply { latitude = 32.7767; longitude = -96.7970 }
        // The callback runs when no store is found near the given point, and makes the test fail
        // at once.
        scan.getNearestStore(here, basic) { fail("no store within 200 m") }
        await("plate confirmation") { view.has("showBottomConfirmView") }
        val store = view.last("showBottomConfirmView").args[0] as Store
        assertEquals(101L, store.serverId)

        var plate: Resource<Unit>? = null
        // The callback receives the save result as a Resource, whose status must be SUCCESS.
        scan.selectPlate("ABC123", true) { plate = it }
        await("plate saved") { plate != null }
        assertEquals(Status.SUCCESS, plate!!.status)

        scan.upsellingOption(basic, store.serverId)
        await("wash options") { view.has("showUpsellingOptions") }
        val option = (view.last("showUpsellingOptions").args[0] as List<UpsellingOptionsResponse>).first()
        // usageCode uses these three presenter fields, so they must be set before it is called.
        scan.upsellingId = option.id
        scan.machineProgramId = option.machineProgramId
        scan.upsellingName = option.name
        scan.usageCode()
        await("wash code") { view.has("showSuccessDialog") }
        // The code is the fourth argument of showSuccessDialog and the mode is the fifth; the same
        // code must be the first argument of saveToSharedPrefs.
        val code = view.last("showSuccessDialog").args[3] as String
        assertTrue(code, code.matches(Regex("[0-9]+")))
        assertEquals(CouponsScanPresenter.ENTER_CODE, view.last("showSuccessDialog").args[4])
        assertEquals(code, view.last("saveToSharedPrefs").args[0])
    }
}
