/*
 * Declares the backend's HTTP endpoints, from which Retrofit generates a client for stores and
 * machines, content, users, receipts, points, ratings, referrals, shop baskets, subscriptions and
 * sharing. Every method except the two translation-file calls takes a header map built by the
 * caller, and Retrofit adds its entries as headers on that one request. Most methods return an
 * RxJava Single, which sends its request when subscribed and then emits one parsed model or an
 * error. The translation and synchronous store calls return a Retrofit Call, which the caller runs
 * or enqueues itself. A path that starts with a slash resolves against the host root, and any
 * other path is appended to the base URL's path.
 */
package com.zalnetia.api.interfaces

import com.google.gson.JsonObject
import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.api.models.RatingsStatisticsModel
import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.ActivateContentRequest
import com.zalnetia.api.models.request.AddNewMemberRequest
import com.zalnetia.api.models.request.ContentLikeRequest
import com.zalnetia.api.models.request.InitializeAppRequest
import com.zalnetia.api.models.request.ProcessShopBasketReq
import com.zalnetia.api.models.request.PromoCodeVerifyReq
import com.zalnetia.api.models.request.ReceiptForwardRequest
import com.zalnetia.api.models.request.RegisterDeviceRequest
import com.zalnetia.api.models.request.RegisterUserWithPinRequest
import com.zalnetia.api.models.request.SendPinRequest
import com.zalnetia.api.models.request.ShareContentRequest
import com.zalnetia.api.models.request.SharePointsRequest
import com.zalnetia.api.models.request.ShareStampRequest
import com.zalnetia.api.models.request.SubmitRatingRequest
import com.zalnetia.api.models.request.SubscriptionRestartReq
import com.zalnetia.api.models.request.UpdateUserPageRequest
import com.zalnetia.api.models.request.UpdateUserProfileRequest
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest
import com.zalnetia.api.models.request.UpdateUserStoresRequest
import com.zalnetia.api.models.request.UsageCodeRequest
import com.zalnetia.api.models.response.ActivateContentResponse
import com.zalnetia.api.models.response.CheckIsValidReferralResponse
import com.zalnetia.api.models.response.CodeStatusResponse
import com.zalnetia.api.models.response.ContentLikeResponse
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.api.models.response.GetJustShopCategoriesResp
import com.zalnetia.api.models.response.GetLanguagesResponse
import com.zalnetia.api.models.response.GetPaymentConfigurationResponse
import com.zalnetia.api.models.response.GetPointsIssuesResponse
import com.zalnetia.api.models.response.GetPointsProgramResponse
import com.zalnetia.api.models.response.GetProcessShopBasketResponse
import com.zalnetia.api.models.response.GetPromoCodeVerifyResponse
import com.zalnetia.api.models.response.GetRatingsCategoriesResponse
import com.zalnetia.api.models.response.GetReceiptsResponse
import com.zalnetia.api.models.response.GetShopCategoriesResponse
import com.zalnetia.api.models.response.GetStoresResponse
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.api.models.response.ReceiptForwardResponse
import com.zalnetia.api.models.response.ReferUserResponse
import com.zalnetia.api.models.response.RegisterDeviceResponse
import com.zalnetia.api.models.response.SendPinResponse
import com.zalnetia.api.models.response.ShareContentResponse
import com.zalnetia.api.models.response.SharePointsResponse
import com.zalnetia.api.models.response.ShareStampResponse
import com.zalnetia.api.models.response.SnoozeResponse
import com.zalnetia.api.models.response.StatusResponse
import com.zalnetia.api.models.response.StoreStatusResponse
import com.zalnetia.api.models.response.SubmitRatingResponse
import com.zalnetia.api.models.response.SubscriptionRestartResp
import com.zalnetia.api.models.response.SubscriptionUser
import com.zalnetia.api.models.response.SubscriptionUsersResponse
import com.zalnetia.api.models.response.UpsellingOptionsResponse
import com.zalnetia.api.models.response.UsageCodeResponse
import com.zalnetia.api.models.response.UsageCodeStatusResponse
import com.zalnetia.api.models.response.UserPlateNumbersResponse

import io.reactivex.Single

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * No implementation is written by hand: Retrofit.create builds a proxy that turns each method's
 * annotations into one request, using the base URL, converters and call adapter of the Retrofit
 * instance that created it.
 */
interface RetrofitAPI {

    /**
     * Relative path, so it is appended to the base URL's path.
     */
    @GET("stores/machines/status")
    fun getStatus(@HeaderMap headers: MutableMap<String, String>): Single<StatusResponse>

    /**
     * The leading slash makes this path absolute on the host, so any path segment in the base URL
     * is dropped; the job id is URL-encoded into the path.
     */
    @GET("/code/usage/job/{TriggerJobId}/status")
    fun getUsageCodeStatus(
        @Path("TriggerJobId") triggerJobId: String, @Query("UserId") userId: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<UsageCodeStatusResponse>

    /**
     * The Long is written in decimal, so storeId 42 requests store/42/status.
     */
    @GET("store/{storeId}/status")
    fun getStoreStatus(
        @Path("storeId") storeId: Long, @HeaderMap headers: MutableMap<String, String>
    ): Single<StoreStatusResponse>

    /**
     * Both values go into the path and are URL-encoded, so userId "u1" with machineCode "M7" gives
     * /machine-codes/u1/code-status/M7.
     */
    @GET("/machine-codes/{userId}/code-status/{machineCode}")
    fun getCodeStatus(
        @Path("userId") userId: String, @Path("machineCode") machineCode: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<CodeStatusResponse>

    /**
     * This method and getStoresSync hit the same endpoint; this one is the reactive variant.
     */
    @GET("stores")
    fun getStores(@HeaderMap headers: MutableMap<String, String>): Single<GetStoresResponse>

    /**
     * Returns a Call, so a caller can execute() it on its own thread and block until the store
     * list arrives, or enqueue it instead.
     */
    @GET("stores")
    fun getStoresSync(@HeaderMap headers: MutableMap<String, String>): Call<GetStoresResponse>

    @GET("languages")
    fun getAvailableLanguages(
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetLanguagesResponse>

    @GET
    fun getTranslationFile(@Url url: String): Call<JsonObject>

    /**
     * Retrofit requires Void for HEAD, so only the status and headers come back. This lets a
     * caller test the same URL as getTranslationFile without downloading the file.
     */
    @HEAD
    fun checkTranslationFile(@Url url: String): Call<Void>

    /**
     * The body selects the content item and its new state; the path is absolute on the host.
     */
    @PUT("/content/togglestate")
    fun activateContent(
        @Body request: ActivateContentRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<ActivateContentResponse>

    /**
     * Fetches content for a known user, while getPublicContent fetches by culture; both parse into
     * the same response type.
     */
    @GET("content")
    fun getContent(
        @Query("UserId") userId: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetContentResponse>

    @GET("preview")
    fun getPublicContent(
        @Query("Culture") culture: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetContentResponse>

    @POST("code/usage")
    fun usageCode(
        @Body request: UsageCodeRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<UsageCodeResponse>

    /**
     * The content id goes in the path and the like details in the JSON body.
     */
    @PUT("content/{ContentId}/like")
    fun contentLike(
        @Path("ContentId") contentId: Long,
        @Body request: ContentLikeRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<ContentLikeResponse>

    @POST("initialize")
    fun initializeApp(
        @Body request: InitializeAppRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<InitializeAppResponse>

    @POST("device")
    fun registerDevice(
        @Body request: RegisterDeviceRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<RegisterDeviceResponse>

    /**
     * Query keys are sent exactly as written; this one is lowercase, while the content and
     * receipts calls use UserId.
     */
    @GET("user")
    fun getUserProfile(
        @Query("userId") userId: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<UserModel>

    /**
     * This method and updateUserStores, updateUserPage and updateUserSmallInfo all PUT to the same
     * user path. Only the serialized request body differs, and each returns the whole updated
     * UserModel.
     */
    @PUT("user")
    fun updateUserProfile(
        @Body request: UpdateUserProfileRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<UserModel>

    @POST("pin")
    fun sendPinToUser(
        @Body request: SendPinRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<SendPinResponse>

    /**
     * POST to the same user path as the GET and PUT calls above; the HTTP method alone tells them
     * apart.
     */
    @POST("user")
    fun registerUserWithPin(
        @Body request: RegisterUserWithPinRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<UserModel>

    /**
     * ContentId and ScheduleId are sent as plain query numbers next to UserId.
     */
    @GET("subscription-identifiers")
    fun getUserPlateNumbers(
        @Query("UserId") userId: String,
        @Query("ContentId") contentId: Long,
        @Query("ScheduleId") scheduleId: Int,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<UserPlateNumbersResponse>

    @PUT("user")
    fun updateUserStores(
        @Body request: UpdateUserStoresRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<UserModel>

    @PUT("user")
    fun updateUserPage(
        @Body request: UpdateUserPageRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<UserModel>

    @PUT("user")
    fun updateUserSmallInfo(
        @Body request: UpdateUserSmallInfoRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<UserModel>

    @PUT("subscription/restart")
    fun subscriptionRestart(
        @Body request: SubscriptionRestartReq,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<SubscriptionRestartResp>

    /**
     * DateFrom is a String sent unchanged, so the caller has to format the date the way the server
     * expects.
     */
    @GET("receipts")
    fun getReceipts(
        @Query("UserId") userId: String,
        @Query("DateFrom") dateFrom: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetReceiptsResponse>

    @POST("receipts/forward")
    fun forwardReceipts(
        @Body request: ReceiptForwardRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<ReceiptForwardResponse>

    /**
     * The user id is a path segment here, not a query parameter.
     */
    @GET("points-program/{UserId}/tier-status")
    fun getPointsTierStatus(
        @Path("UserId") userId: String, @HeaderMap headers: MutableMap<String, String>
    ): Single<PointsTierStatusModel>

    /**
     * For example, periodType "MONTH" with periodsNumber 3 gives
     * history/points?PeriodType=MONTH&PeriodsNumber=3.
     */
    @GET("points-program/{UserId}/history/points")
    fun getPointsProgram(
        @Path("UserId") userId: String,
        @Query("PeriodType") periodType: String,
        @Query("PeriodsNumber") periodsNumber: Int,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetPointsProgramResponse>

    @GET("points-program/{UserId}/log/points")
    fun getPointsIssues(
        @Path("UserId") userId: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetPointsIssuesResponse>

    /**
     * Overload with the same path as the one above, sent with no period query parameters.
     */
    @GET("points-program/{UserId}/history/points")
    fun getPointsProgram(
        @Path("UserId") userId: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetPointsProgramResponse>

    @POST("rating")
    fun submitRating(
        @Body request: SubmitRatingRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<SubmitRatingResponse>

    /**
     * Here storeId is a query parameter, whereas getStoreStatus puts it in the path.
     */
    @GET("ratings/statistics/store")
    fun getRatingsStoreStatistics(
        @Query("storeId") storeId: Long,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<RatingsStoreStatisticsModel>

    /**
     * The body is a bare JSON array, parsed into a list of models.
     */
    @GET("ratings/statistics")
    fun getRatingsStatistics(
        @HeaderMap headers: MutableMap<String, String>
    ): Single<List<RatingsStatisticsModel>>

    /**
     * Retrofit leaves out a query parameter whose value is null. With machineId null, the request
     * carries only UserId, ContentId, ScheduleId and StoreId.
     */
    @GET("upselling-options")
    fun upsellingOptions(
        @Query("UserId") userId: String, @Query("ContentId") contentId: Long,
        @Query("ScheduleId") scheduleId: Int, @Query("StoreId") storeId: Long,
        @Query("MachineId") machineId: Long?, @HeaderMap headers: MutableMap<String, String>
    ): Single<List<UpsellingOptionsResponse>>

    @GET("ratings/categories")
    fun getRatingsCategories(
        @Query("userId") userId: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetRatingsCategoriesResponse>

    /**
     * POST whose parameters all travel in the query string, with no request body.
     */
    @POST("referral")
    fun referUser(
        @Query("userId") userId: String, @Query("msn") msn: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<ReferUserResponse>

    /**
     * Uses the same user, content and schedule keys as upsellingOptions, but without the store or
     * machine.
     */
    @POST("upselling-options/snooze")
    fun upsellingOptionsSnooze(
        @Query("UserId") userId: String, @Query("ContentId") contentId: Long,
        @Query("ScheduleId") scheduleId: Int,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<SnoozeResponse>

    /**
     * Because the result is wrapped in Response, the RxJava adapter emits non-2xx replies as
     * values instead of errors, so the caller can read the status code and headers.
     */
    @GET("validReferral")
    fun checkIsValidReferralWithResponse(
        @Query("userId") userId: String, @Query("msn") msn: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<Response<CheckIsValidReferralResponse>>

    /**
     * Plain variant: with the RxJava adapter a non-2xx reply reaches the subscriber as an
     * HttpException error.
     */
    @GET("validReferral")
    fun checkIsValidReferral(
        @Query("userId") userId: String, @Query("msn") msn: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<CheckIsValidReferralResponse>

    /**
     * A null storeId drops StoreId from the query, leaving only UserId.
     */
    @GET("shopoffers")
    fun getShopOffers(
        @Query("UserId") userId: String, @Query("StoreId") storeId: Long?,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetShopCategoriesResponse>

    @GET("payment/configuration")
    fun getPaymentConfiguration(
        @Query("UserId") userId: String, @HeaderMap headers: MutableMap<String, String>
    ): Single<GetPaymentConfigurationResponse>

    @GET("shopcategories")
    fun getJustShopCategories(
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetJustShopCategoriesResp>

    /**
     * The basket travels as the JSON body, and the reply is parsed into the processing result.
     */
    @POST("processshopbasket")
    fun postProcessShopBasket(
        @Body request: ProcessShopBasketReq,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetProcessShopBasketResponse>

    /**
     * The Unit result means the caller learns only whether the delete succeeded or failed, not any
     * body data. The acting user is passed as a query parameter alongside the path ids.
     */
    @DELETE("/subscriptions/{SubscriptionId}/users/{Id}")
    fun deleteSubscriptionUser(
        @Path("SubscriptionId") subscriptionId: Int, @Path("Id") id: Int,
        @Query("UserId") userId: String, @HeaderMap headers: MutableMap<String, String>
    ): Single<kotlin.Unit>

    /**
     * This method and addNewSubscriptionUser share a path and differ only in GET versus POST.
     */
    @GET("/subscriptions/{SubscriptionId}/users")
    fun getSubscriptionUsers(
        @Path("SubscriptionId") subscriptionId: Int, @Query("UserId") userId: String,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<SubscriptionUsersResponse>

    /**
     * Returns the single member that was created, not the whole member list.
     */
    @POST("/subscriptions/{SubscriptionId}/users")
    fun addNewSubscriptionUser(
        @Path("SubscriptionId") subscriptionId: Int,
        @Body request: AddNewMemberRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<SubscriptionUser>

    /**
     * The promo code is URL-encoded into the path, and the remaining details go in the body.
     */
    @POST("promo-codes/{offerPromoCode}/verify")
    fun verifyPromoCode(
        @Path("offerPromoCode") offerPromoCode: String,
        @Body request: PromoCodeVerifyReq,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<GetPromoCodeVerifyResponse>

    /**
     * The path is absolute on the host and carries the coupon's content id.
     */
    @POST("/content/coupons/{ContentId}/stamps/share")
    fun shareStamp(
        @Path("ContentId") contentId: Long,
        @Body request: ShareStampRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<ShareStampResponse>

    /**
     * The path is absolute on the host, so every share detail, including any ids, must be in the
     * body.
     */
    @POST("/points-program/points/share")
    fun sharePoints(
        @Body request: SharePointsRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<SharePointsResponse>

    /**
     * Relative path, unlike the two stamp and points share calls above, so it stays under the base
     * URL's path.
     */
    @POST("share")
    fun shareContent(
        @Body request: ShareContentRequest,
        @HeaderMap headers: MutableMap<String, String>
    ): Single<ShareContentResponse>

}
