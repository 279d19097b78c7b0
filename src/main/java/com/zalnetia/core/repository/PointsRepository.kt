/*
 * Fetches loyalty content, points issues and points programs from the remote service and replaces
 * the matching local tables, while exposing stored rows as LiveData. Tier status and share-points
 * requests pass straight through as Singles. Load methods subscribe on the io scheduler themselves
 * and write to the database in doOnSuccess, so callers see results only through the LiveData
 * getters. Content loading starts from the current user in the auth DAO. Points loads take the
 * user id from the caller. The points handlers for saved responses and failures do nothing.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.api.models.request.SharePointsRequest
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.api.models.response.GetPointsIssuesResponse
import com.zalnetia.api.models.response.GetPointsProgramResponse
import com.zalnetia.api.models.response.SharePointsResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PointsIssue
import com.zalnetia.core.db.model.PointsProgram
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toCouponsList
import com.zalnetia.core.db.model.toPointsIssue
import com.zalnetia.core.db.model.toPoints
import com.zalnetia.core.db.model.toSectionsList
import com.zalnetia.core.model.Sections
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class PointsRepository(
    private val service: ZalneTiaService,
    private val database: LiquidDatabase
) {

    companion object {
        /**
         * Number of periods requested per points program call, so loadPointsProgramByPeriod always
         * asks for 12 periods of the given type.
         */
        const val PERIOD_NUMBER = 12
    }

    /**
     * onSuccess runs after content is saved and also on failure, so it signals completion rather
     * than success. doOnNext starts a new content request for each user that currentUser emits.
     */
    fun loadContent(onSuccess: () -> Unit = { }) {
        database.authDao().currentUser().doOnNext { user ->
            loadContentForUser(onSuccess, user)
        }.subscribeOn(Schedulers.io()).subscribe({ }, { onContentLoadFailed(onSuccess, it) })
    }

    private fun loadContentForUser(onSuccess: () -> Unit, user : User) {
        // userId must be non-null. A null throws inside the outer doOnNext, which reaches
        // onContentLoadFailed.
        service.getContent(user.userId!!)
            .doOnSuccess { response -> saveContent(onSuccess, response) }
            .subscribe(
                {
                    onContentSaved(it)
                },
                { onContentLoadFailed(onSuccess, it) }
            )
    }

    private fun onContentSaved(response: GetContentResponse) {}


    private fun saveContent(onSuccess: () -> Unit, response: GetContentResponse) {
        // Sections are replaced before coupons. onSuccess fires only after both writes.
        database.sectionDao().deleteAndInsertInTransaction(response.toSectionsList())
        database.couponDao().deleteAndInsertInTransaction(response.toCouponsList())
        onSuccess()
    }

    /**
     * Failure uses the same callback as success, and the throwable is ignored.
     */
    private fun onContentLoadFailed(onSuccess: () -> Unit, throwable: Throwable) {
        onSuccess()
    }


    //-------------------------------Points-----------------

    //получение списка начислений очков
    fun loadPointsIssues(userId: String) {
        // The list is saved in doOnSuccess before the subscriber sees the response. An exception
        // from the save reaches onPointsIssuesFailed instead.
        service.getPointsIssues(userId).doOnSuccess { savePointsIssues(it) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onPointsIssuesSaved(it) },
                { onPointsIssuesFailed(it) }
            )
    }

    private fun savePointsIssues(response: GetPointsIssuesResponse) {
        // An empty points list is still passed on, so delete-and-insert runs with no rows.
        val list = response.points.map { it.toPointsIssue() }
        database.pointsIssuesDao().deleteAndInsertInTransaction(list)
    }

    private fun onPointsIssuesSaved(response: GetPointsIssuesResponse) {}

    private fun onPointsIssuesFailed(throwable: Throwable) {}


    fun loadPointsProgramByPeriod(userId: String, periodType: String) {
        service.getPointsProgram(userId, periodType, PERIOD_NUMBER)
            .doOnSuccess { savePointsProgram(it) }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onPointsProgramSaved(it) },
                { onPointsProgramFailed(it) }
            )
    }


    /**
     * Unlike the load methods, this returns the Single unsubscribed and caches nothing. The
     * identity map leaves the model unchanged.
     */
    fun loadTierStatus(userId: String): Single<PointsTierStatusModel> {
        return service.getPointsTierStatus(userId).map {
            identityTierStatus(it)
        }.subscribeOn(Schedulers.io())
    }

    fun sharePoints(points: Int, phoneNumber: String): Single<SharePointsResponse> {
        // The stored current user is the sender. Its userId is forced non-null in
        // requestSharePoints.
        return database.authDao().getCurrentUser().flatMap {
            requestSharePoints(points, phoneNumber, it)
        }.map {
            identitySharePoints(it)
        }.subscribeOn(Schedulers.io())
    }


    private fun identityTierStatus(it: PointsTierStatusModel) = it
    private fun identitySharePoints(it: SharePointsResponse) = it



    private fun savePointsProgram(response: GetPointsProgramResponse) {
        val list = response.points.map { it.toPoints() }
        database.pointsProgramDao().deleteAndInsertInTransaction(list)
    }

    private fun onPointsProgramSaved(response: GetPointsProgramResponse) {}

    private fun onPointsProgramFailed(throwable: Throwable) {}


    private fun requestSharePoints(points: Int, phoneNumber: String, user : User) : Single<SharePointsResponse>{
        return service.sharePoints(
            SharePointsRequest(
                userId = user.userId!!,
                points = points,
                toPhone = phoneNumber
            )
        )
    }


    /**
     * Reads stored rows only. loadPointsIssues refreshes them.
     */
    fun getPointsIssues(): LiveData<List<PointsIssue>> {
        return database.pointsIssuesDao().getAll()
    }

    //история начислений очков по периоду
    fun getPointsProgramByPeriodType(periodType: String): LiveData<List<PointsProgram>> {
        return database.pointsProgramDao().getAllByPeriod(periodType)
    }

    /**
     * Reads the coupon saved by saveContent under the Points section number. The value is
     * nullable.
     */
    fun getUserPointBalance(): LiveData<Coupon?> {
        return database.couponDao().getPointsCoupon(Sections.Points.number)
    }


}
