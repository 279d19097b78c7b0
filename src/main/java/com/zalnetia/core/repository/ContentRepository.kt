/*
 * Keeps the local section, coupon, user and store tables in step with the remote content service,
 * and wraps the service calls that act for the signed-in user. Most network methods first read the
 * current user from authDao, use its userId for the request, and some write the response back into
 * the database. Methods returning LiveData read straight from the DAOs, so screens refresh when
 * those writes land. Returned Singles run on the io scheduler and do nothing until the caller
 * subscribes. The only state kept between calls is the subscription held by loadContent.
 */
package com.zalnetia.core.repository

import androidx.lifecycle.LiveData
import com.circlek.BuildConfig
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.ActivateContentRequest
import com.zalnetia.api.models.request.ContentLikeRequest
import com.zalnetia.api.models.request.ShareContentRequest
import com.zalnetia.api.models.request.ShareStampRequest
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest
import com.zalnetia.api.models.request.UpsellingOptionsModel
import com.zalnetia.api.models.request.UpsellingOptionsSnoozeModel
import com.zalnetia.api.models.request.UsageCodeRequest
import com.zalnetia.api.models.response.ActivateContentResponse
import com.zalnetia.api.models.response.ContentLikeResponse
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.api.models.response.ShareContentResponse
import com.zalnetia.api.models.response.ShareStampResponse
import com.zalnetia.api.models.response.SnoozeResponse
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.api.models.response.UsageCodeResponse
import com.zalnetia.api.models.response.UsageCodeStatusResponse
import com.zalnetia.api.models.response.UserPlateNumbersResponse
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toCouponsList
import com.zalnetia.core.db.model.toPlateNumber
import com.zalnetia.core.db.model.toPlateNumberModel
import com.zalnetia.core.db.model.toSectionsList
import com.zalnetia.core.db.model.toStore
import com.zalnetia.core.db.model.toUser
import com.zalnetia.core.model.Sections
import com.zalnetia.core.network.ApiException
import com.zalnetia.core.screens.main.CouponsScanPresenter
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class ContentRepository(
    private val service: ZalneTiaService,
    private val database: LiquidDatabase
) {

    /**
     * Subscription to the user stream started by loadContent; each call replaces it, while
     * loadContentWithSubscriptionInfo hands its subscription to the caller instead.
     */
    private var contentDisposable: Disposable? = null

    /**
     * Watches the current user and, on every emission, fetches personal content for an authorized
     * user or public content by culture otherwise, then replaces the stored sections and coupons.
     * Callbacks run on background threads, and onError fires only through the onErrorInvoke
     * filter.
     */
    fun loadContent(onSuccess: () -> Unit = {}, onError: () -> Unit = {}) {
        // Ending the previous user subscription stops an earlier call from also refetching on each
        // later user change.
        contentDisposable?.dispose()
        contentDisposable = database.authDao().currentUser()
            .doOnNext { user ->
                if (user.authorized) {
                    // A null userId on an authorized user throws here inside doOnNext, which ends
                    // the user stream through doOnError.
                    service.getContent(user.userId!!)
                        .doOnSuccess {
                            // Sections are written before coupons as two separate DAO calls, and
                            // only then is onSuccess called.
                            database.sectionDao().deleteAndInsertInTransaction(it.toSectionsList())
                            database.couponDao().deleteAndInsertInTransaction(it.toCouponsList())
                            onSuccess()
                        }
                        .subscribe({}, { throwable ->
                            onErrorInvoke(throwable, onError)
                        })
                } else {
                    // loadPublicContent already writes both tables, so this branch only has to
                    // report success.
                    loadPublicContent(user.culture)
                        .subscribe({ onSuccess() }, { throwable ->
                            onErrorInvoke(throwable, onError)
                        })
                }
            }.doOnError { onErrorInvoke(it, onError) }
            .subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * Runs the callback only for an ApiException whose status code is the string "8"; any other
     * throwable, including one that is not an ApiException, leads to no callback.
     */
    private fun onErrorInvoke(e: Throwable, function: () -> Unit = {}) {
        if (e is ApiException && e.status.code == "8") {
            function()
        }
    }

    /**
     * Same refresh as loadContent, but every call makes a new subscription that the returned
     * Disposable controls, and the stored coupons are built with the user's subscriptions.
     */
    fun loadContentWithSubscriptionInfo(
        onSuccess: () -> Unit = {},
        onError: () -> Unit = {},
        // Any failed content request (no network among them), where onError hears code 8 only.
        onFailure: () -> Unit = {}
    ): Disposable =
        database.authDao().currentUser()
            .doOnNext { user ->
                if (CouponsScanPresenter.isRenewalStateGetProcess) {
                    // While the static CouponsScanPresenter flag is set, user emissions are
                    // skipped and no request is made for them.
                    return@doOnNext
                }
                if (user.authorized) {
                    service.getContent(user.userId!!)
                        .doOnSuccess { contentResponse ->
                            database.sectionDao()
                                .deleteAndInsertInTransaction(contentResponse.toSectionsList())
                            // Unlike loadContent, the user's subscriptions are passed into the
                            // coupon conversion.
                            database.couponDao().deleteAndInsertInTransaction(
                                contentResponse.toCouponsList(
                                    user.subscriptions
                                )
                            )
                            onSuccess()
                        }
                        .subscribe({}, { throwable ->
                            onFailure()
                            onErrorInvoke(throwable, onError)
                        })
                } else {
                    loadPublicContent(user.culture)
                        .subscribe({ onSuccess() }, { throwable ->
                            onFailure()
                            onErrorInvoke(throwable, onError)
                        })
                }
            }
            .doOnError { onErrorInvoke(it, onError) }
            .subscribeOn(Schedulers.io()).subscribe()

    /**
     * Cold Single: the public content is fetched and both tables are replaced only when someone
     * subscribes.
     */
    fun loadPublicContent(culture: String): Single<GetContentResponse> =
        service.getPublicContent(culture).doOnSuccess {
            database.sectionDao().deleteAndInsertInTransaction(it.toSectionsList())
            database.couponDao().deleteAndInsertInTransaction(it.toCouponsList())
        }.subscribeOn(Schedulers.io())

    /**
     * One-shot refresh built on getUser, choosing personal or public content like loadContent. The
     * writes happen in map, so the tables are updated before the response reaches the subscriber,
     * and a failing write fails the Single.
     */
    fun loadSingleContent(): Single<GetContentResponse> =
        database.authDao().getUser().flatMap { user ->
            when {
                user.authorized -> service.getContent(user.userId!!)
                else -> service.getPublicContent(user.culture)
            }
        }.map {
            database.sectionDao().deleteAndInsertInTransaction(it.toSectionsList())
            database.couponDao().deleteAndInsertInTransaction(it.toCouponsList())
            return@map it
        }
            .subscribeOn(Schedulers.io())

    /**
     * Picks the query by section. For example, sectionId 5 with offersSectionId 5 gives
     * loadActions(5) in most flavors and loadBySection(5) in carwashUS, while sectionId 7 always
     * gives loadBySection(7).
     */
    fun getSection(sectionId: Long, offersSectionId: Long): LiveData<List<Coupon>> =
        if (sectionId == offersSectionId) {
            // the carwashUS flavor loads offers by section
            if (BuildConfig.FLAVOR == "carwashUS") {
                database.couponDao().loadBySection(sectionId)
            } else {
                database.couponDao().loadActions(sectionId)
            }
        } else {
            database.couponDao().loadBySection(sectionId)
        }

    /**
     * Compares against the fixed Sections.Offers number and ignores the build flavor.
     */
    fun getSection(sectionId: Long): LiveData<List<Coupon>> =
        if (sectionId == Sections.Offers.number) {
            database.couponDao().loadActions(sectionId)
        } else {
            database.couponDao().loadBySection(sectionId)
        }

    fun getBySectionOnly(sectionId: Long): LiveData<List<Coupon>> =
        database.couponDao().loadBySection(sectionId)

    fun getCouponWithAdditionalInfo(): LiveData<Coupon> =
        database.couponDao().getCouponWithAdditionalInfo()

    fun getInfoCoupons(sectionId: Long): LiveData<List<Coupon>> =
        database.couponDao().getInfoCoupons(sectionId)

    fun getSections(): LiveData<List<Section>> = database.sectionDao().getAll()

    /**
     * Page and page size go to the service unchanged; nothing is stored locally.
     */
    fun getUserPlateNumbers(page: Long, sizeOfPage: Int): Single<UserPlateNumbersResponse> =
        database.authDao().getCurrentUser()
            .flatMap { service.getUserPlateNumbers(it.userId!!, page, sizeOfPage) }
            .subscribeOn(Schedulers.io())

    /**
     * Sends a request holding only the userId, culture and plate, with empty lists and nulls for
     * the rest. A null plate is sent as a null plate model.
     */
    fun updateUserPlateNumber(number: PlateNumber?): Single<UserModel> =
        database.authDao().getCurrentUser()
            .map {
                UpdateUserSmallInfoRequest(
                    it.userId!!,
                    null,
                    it.culture,
                    emptyList(),
                    emptyList(),
                    null,
                    number?.toPlateNumberModel()
                )
            }
            .flatMap {
                service.updateUserSmallInfo(it)
            }
            .doOnSuccess {
                // The response is merged into the stored row for its userId; if no such row
                // exists, the !! throws and the Single fails.
                database.authDao().updateUser(
                    it.toUser(database.authDao().getByUserId(it.userId)!!)
                )
            }
            .subscribeOn(Schedulers.io())

    /**
     * Reads the plate from the remote profile each time, not from the local user row.
     */
    fun getUserPlateNumber(): Single<PlateNumber> = database.authDao().getCurrentUser()
        .flatMap { service.getUserProfile(it.userId!!) }
        .map { it.plateNumber.toPlateNumber() }
        .subscribeOn(Schedulers.io())

    /**
     * Refreshes the stored user from the remote profile and returns one renewal state for each
     * subscription.
     */
    fun getUserRenewalState(): Single<List<String>> {
        // The database user is kept here because the later map step receives only the profile
        // response.
        var dbUser: User? = null
        return database.authDao().getCurrentUser()
            .flatMap {
                dbUser = it
                service.getUserProfile(it.userId!!)
            }
            .map {
                dbUser?.apply {
                    // Overwrites the local user with profile data merged into the row read in
                    // flatMap.
                    database.authDao().updateUser(it.toUser(this))
                }
                // A null state becomes an empty string, so the list keeps one entry per
                // subscription: states "A" and null give ["A", ""].
                it.subscriptions.map { it.renewalState ?: "" }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the coupon of the Points section.
     */
    fun getUserPointBalance() = database.couponDao().getPointsCoupon(Sections.Points.number)

    /**
     * contentId and scheduleId identify the content for the service, while couponId picks the
     * local row to update.
     */
    fun activateContent(contentId: Long, scheduleId: Int, couponId: Long): Single<ActivateContentResponse> =
        database.authDao().getCurrentUser()
            .flatMap {
                service.activateContent(
                    ActivateContentRequest(
                        it.userId!!,
                        scheduleId,
                        contentId
                    )
                )
            }
            .doOnSuccess {
                database.couponDao().getCoupon(couponId).apply {
                    // The activated flag is copied from the server response, not assumed, so the
                    // local row matches what the service reported.
                    activated = it.coupon.activated
                    database.couponDao().updateCoupon(this)
                }

            }
            .subscribeOn(Schedulers.io())

    /**
     * liked is sent as given, null included, and the stored isLiked is then set from the
     * response's like value, not from the argument.
     */
    fun like(
        contentId: Long,
        scheduleId: Int,
        liked: Boolean?,
        couponId: Long
    ): Single<ContentLikeResponse> =
        database.authDao().getCurrentUser()
            .flatMap {
                // contentId appears both as the first argument and inside the request body.
                service.contentLike(
                    contentId,
                    ContentLikeRequest(it.userId!!, contentId, scheduleId, liked)
                )
            }
            .doOnSuccess {
                database.couponDao().getCoupon(couponId).apply {
                    this.isLiked = it.like
                    database.couponDao().updateCoupon(this)
                }
            }
            .subscribeOn(Schedulers.io())

    /**
     * Sends the stamp share for the current user; nothing is written to the database.
     */
    fun shareStamp(
        contentId: Long,
        scheduleId: Int,
        friendPhoneNumber: String,
        stampsCount: Int
    ): Single<ShareStampResponse> =
        database.authDao().getCurrentUser()
            .flatMap {
                service.shareStamp(
                    contentId,
                    ShareStampRequest(
                        it.userId!!,
                        contentId,
                        scheduleId,
                        friendPhoneNumber,
                        stampsCount
                    )
                )
            }
            .map { it }
            .subscribeOn(Schedulers.io())


    /**
     * Schedule and content ids come from the coupon object, not from separate arguments.
     */
    fun shareCoupon(
        coupon: Coupon,
        friendPhoneNumber: String
    ): Single<ShareContentResponse> =
        database.authDao().getCurrentUser()
            .flatMap {
                service.shareContent(
                    ShareContentRequest(
                        it.userId!!,
                        coupon.scheduleId,
                        coupon.contentId,
                        friendPhoneNumber
                    )
                )
            }
            .map { it }
            .subscribeOn(Schedulers.io())

    /**
     * Arguments are renamed into the request: code becomes uPass, couponId becomes contentId,
     * phoneNumber becomes userPhone and extraPhoneNumber becomes secondUserPhone.
     */
    fun usageCode(
        code: String?,
        couponId: Long?,
        scheduleId: Int?,
        stampsCount: Int?,
        externalLoginId: String?,
        extraPhoneNumber: String?,
        phoneNumber: String? = null,
        storeId: Long? = null,
        upsellingId: Int? = null,
        machineProgramId: Int? = null,
        machineDeviceId: String? = null,
        machineAttribute: String? = null
    ): Single<UsageCodeResponse> =
        database.authDao().getCurrentUser()
            .flatMap {
                service.usageCode(
                    UsageCodeRequest(
                        userId = it.userId!!,
                        transactionId = UUID.randomUUID().toString(),
                        uPass = code,
                        contentId = couponId,
                        externalLoginId = externalLoginId,
                        userPhone = phoneNumber,
                        scheduleId = scheduleId,
                        stampsCount = stampsCount,
                        secondUserPhone = extraPhoneNumber,
                        storeId = storeId,
                        upsellingId = upsellingId,
                        machineProgramId = machineProgramId,
                        machineDeviceId = machineDeviceId,
                        machineAttribute = machineAttribute
                    )
                )
            }
            .map { it }
            .subscribeOn(Schedulers.io())

    /**
     * The job id from the caller is sent with the current userId to read the status.
     */
    fun getUsageCodeStatus(triggerJobId: String): Single<UsageCodeStatusResponse> =
        database.authDao().getCurrentUser()
            .flatMap { service.getUsageCodeStatus(triggerJobId, it.userId!!) }
            .map { it }
            .subscribeOn(Schedulers.io())

    /**
     * Asks for upselling options for one coupon; a null service type is passed on as null.
     */
    fun upsellingOption(
        contentId: Long,
        scheduleId: Int,
        couponId: Long,
        upsellingOptionServiceType: Long? = null
    ): Single<List<UpsellingOptionsResponse>> =
        database.authDao().getCurrentUser()
            .flatMap {
                service.upsellingOption(
                    UpsellingOptionsModel(
                        it.userId!!,
                        contentId,
                        scheduleId,
                        couponId,
                        upsellingOptionServiceType
                    )
                )
            }
            .map { it }
            .subscribeOn(Schedulers.io())

    /**
     * Sends a snooze for one content and service type for the current user; nothing is stored
     * locally.
     */
    fun upsellingOptionSnooze(
        contentId: Long,
        serviceType: Int
    ): Single<SnoozeResponse> =

        database.authDao().getCurrentUser()
            .flatMap {
                service.upsellingOptionsSnooze(UpsellingOptionsSnoozeModel(it.userId!!, contentId, serviceType))
            }
            .map { it }
            .subscribeOn(Schedulers.io())

    /**
     * Fetches all stores and replaces the stored list; the request does not need the current user.
     */
    fun getSingleStores(): Single<GetStoresResponse> =
        service.getStores().subscribeOn(Schedulers.io())
            .doOnSuccess {
                // Delete and save share one runInTransaction block, so they are applied together
                // rather than as two separate writes.
                database.runInTransaction {
                    database.storeDao().deleteAll()
                    database.storeDao().saveAll(it.stores.map { it.toStore() })
                }
            }.subscribeOn(Schedulers.io())

    /**
     * Name lookup for a section, read from sectionDao rather than couponDao.
     */
    fun getSectionName(sectionId: Long): LiveData<String> = database.sectionDao().loadBySection(sectionId)

    /**
     * Takes an Int id, while the other coupon lookups in this class take Long ids.
     */
    fun getCouponById(couponId: Int): LiveData<Coupon> = database.couponDao().getCouponById(couponId)

    /**
     * This and the next two methods pass the coupon and section ids straight to matching couponDao
     * queries.
     */
    fun getBottomCouponsWithText(couponId: Long, sectionId: Long): LiveData<List<Coupon>> =
        database.couponDao().getBottomCouponsWithText(couponId, sectionId)

    fun getBottomCouponsWithThumbAndText(couponId: Long, sectionId: Long): LiveData<List<Coupon>> =
        database.couponDao().getBottomCouponsWithThumbAndText(couponId, sectionId)

    fun getBottomCoupons(couponId: Long, sectionId: Long): LiveData<List<Coupon>> =
        database.couponDao().getBottomCoupons(couponId, sectionId)

    /**
     * This and the following first-of-section lookups each pass the section id straight to their
     * own couponDao query.
     */
    fun getFirstOfSectionWithThumb(sectionId: Long): LiveData<Coupon> =
        database.couponDao().getFirstOfSectionWithThumb(sectionId)

    fun getFirstOfSectionWithDescription(sectionId: Long): LiveData<Coupon> =
        database.couponDao().getFirstOfSectionWithDescription(sectionId)

    fun getFirstOfActionSection(sectionId: Long): LiveData<Coupon> =
        database.couponDao().getFirstOfActionSection(sectionId)

    fun getFirstOfSection(sectionId: Long): LiveData<Coupon> =
        database.couponDao().getFirstOfSection(sectionId)
}
