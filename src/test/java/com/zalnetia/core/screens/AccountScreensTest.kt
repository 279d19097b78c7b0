/*
 * Drives the receipt, rating and points presenters after ScreenTests.signUp and ScreenTests.wash.
 * Each test builds a presenter from get, binds a recording view with attach, and uses await to
 * wait for a named view call. It then reads that call's arguments through last. Work finishes
 * asynchronously, so every check waits before reading.
 */
package com.zalnetia.core.screens

import androidx.lifecycle.LiveData
import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.api.models.RatingCategoryStateModel
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.screens.ScreenTests.attach
import com.zalnetia.core.screens.ScreenTests.await
import com.zalnetia.core.screens.ScreenTests.awaitValue
import com.zalnetia.core.screens.ScreenTests.get
import com.zalnetia.core.screens.ScreenTests.signUp
import com.zalnetia.core.screens.points.PointsMainPresenter
import com.zalnetia.core.screens.points.PointsPresenter
import com.zalnetia.core.screens.rating.RatingPresenter
import com.zalnetia.core.screens.receipt.ReceiptPresenter
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.AppTestRunner

/**
 * Receipts, ratings and points.
 */
@RunWith(AppTestRunner::class)
@Suppress("UNCHECKED_CAST")
class AccountScreensTest {

    @Test
    fun receiptsAreListedAndForwardedByEmail() {
        signUp("15550132")
        // The surname and gender set here are checked at the end, after the e-mail is saved, so
        // saving the e-mail must not overwrite them.
        get<AuthRepository>().updateUserProfile("Ann", "Lee", 0L, null, "Female")
            .subscribeOn(Schedulers.io()).blockingGet()
        ScreenTests.wash()
        val receipts = ReceiptPresenter(get(), get())
        val view = attach(receipts)
        await("receipts") { view.has("showReceipts") }
        // The argument is cast without a check; the class suppresses the warning.
        val list = view.last("showReceipts").args[0] as List<Receipt>
        assertEquals(1, list.size)
        val ids = listOf(list[0].id)

        // checkEmail first asks for an address, then saveEmail forwards the receipts and leads to
        // the success dialog.
        receipts.checkEmail(ids)
        await("e-mail asked") { view.has("showEnterEmailDialog") }
        receipts.saveEmail("ann@example.com", ids)
        await("forwarded") { view.has("showSuccessDialog") }
        val user = get<AuthRepository>().loadUserProfile().blockingGet()
        assertEquals("Lee", user.surname)
        assertEquals("Female", user.gender)
    }

    @Test
    fun aWashIsRated() {
        signUp("15550133")
        ScreenTests.wash()
        val rating = RatingPresenter(get(), get())
        val view = attach(rating)
        await("categories") { view.has("showRatingCategories") }
        val pending = (view.last("showRatingCategories").args[0] as List<RatingCategoryStateModel>)
            .first().pendingRating!!
        // onSubmitRate only passes the id and score to the view's submitRate; submitRate on the
        // presenter sends the rating.
        rating.onSubmitRate(pending.id, 5)
        assertEquals("${pending.id}, 5", view.last("submitRate").args.joinToString())
        rating.submitRate(pending.id, 5)
        await("rated") { view.has("showSubmitDialog") }
        // Clearing the recorded calls makes the next await wait for the category list after the
        // refresh, not the earlier one.
        view.clear()
        rating.refresh()
        await("categories again") { view.has("showRatingCategories") }
        assertEquals(null, (view.last("showRatingCategories").args[0] as List<RatingCategoryStateModel>).first().pendingRating)
    }

    @Test
    fun pointsAreShownAndShared() {
        signUp("15550134")
        // Two numbers are signed up; sharePoints later sends points to the first one.
        signUp("15550135")
        ScreenTests.wash()
        val main = get<PointsMainPresenter>()
        val mainView = attach(main)
        // The screen was left and opened again before the refresh.
        main.detachView(mainView.view)
        main.attachView(mainView.view)
        main.refresh()
        await("tier") { mainView.has("showTierStatus") }
        // After the wash, the tier status must show at least 10 points.
        assertTrue((mainView.last("showTierStatus").args[0] as PointsTierStatusModel).points >= 10)

        val points = get<PointsPresenter>()
        val view = attach(points)
        points.sharePoints(5, "15550134")
        await("shared") { view.has("showSuccessMessage") }
    }
}
