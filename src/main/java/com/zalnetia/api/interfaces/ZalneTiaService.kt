/*
 * Declares the client-side contract for the backend, covering app start-up, translations, PIN
 * registration, profiles, referrals, shop offers, points, content, subscriptions, receipts, codes,
 * upselling and ratings. Three calls (checkTranslationFile, getTranslationFile and getStoresSync)
 * return a Retrofit Call, which does nothing until it is executed or enqueued and can run only
 * once. Every other call returns an RxJava Single, which emits one value or one error and starts
 * work only when subscribed. Request-object calls pass a whole model, and query-style calls pass
 * plain ids and strings.
 */
package com.zalnetia.api.interfaces

import com.google.gson.JsonObject
import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.api.models.RatingsStatisticsModel
import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.ActivateContentRequest
import com.zalnetia.api.models.request.ContentLikeRequest
import com.zalnetia.api.models.request.ProcessShopBasketReq
import com.zalnetia.api.models.request.ReceiptForwardRequest
import com.zalnetia.api.models.request.RegisterDeviceRequest
import com.zalnetia.api.models.request.RegisterUserWithPinRequest
import com.zalnetia.api.models.request.ShareContentRequest
import com.zalnetia.api.models.request.SharePointsRequest
import com.zalnetia.api.models.request.ShareStampRequest
import com.zalnetia.api.models.request.SubscriptionRestartReq
import com.zalnetia.api.models.request.UpdateUserPageRequest
import com.zalnetia.api.models.request.UpdateUserProfileRequest
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest
import com.zalnetia.api.models.request.UpdateUserStoresRequest
import com.zalnetia.api.models.request.UpsellingOptionsModel
import com.zalnetia.api.models.request.UpsellingOptionsSnoozeModel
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

interface ZalneTiaService {

    fun initializeApp(
        deviceId: String,
        language: String
    ): Single<InitializeAppResponse>

    fun getAvailableLanguages(): Single<GetLanguagesResponse>
    /**
     * With Void as the body type, only the status code and headers of the result carry
     * information.
     */
    fun checkTranslationFile(url: String): Call<Void>
    /**
     * The translation comes back as a raw Gson JsonObject, so its keys are read dynamically rather
     * than mapped to a model class. A Call instance runs once, so a retry needs clone().
     */
    fun getTranslationFile(url: String): Call<JsonObject>

    fun sendPinToUser(
        guid: String,
        phone: String
    ): Single<SendPinResponse>

    /**
     * registerUserWithPin, getUserProfile and updateUserProfile all emit a whole UserModel, so a
     * caller can replace its held user with the result.
     */
    fun registerUserWithPin(registerUserWithPinRequest: RegisterUserWithPinRequest): Single<UserModel>

    fun registerDevice(registerDeviceRequest: RegisterDeviceRequest): Single<RegisterDeviceResponse>

    fun getUserProfile(guid: String): Single<UserModel>

    fun updateUserProfile(updateUserProfileRequest: UpdateUserProfileRequest): Single<UserModel>

    fun referUser(
        guid: String,
        referrerCode: String
    ): Single<ReferUserResponse>

    /**
     * Only the parsed body is emitted. An HTTP error status arrives as an error in the Single, so
     * the status code itself is not visible here.
     */
    fun checkIsValidReferral(
        guid: String,
        referrerCode: String
    ): Single<CheckIsValidReferralResponse>

    /**
     * The retrofit2 Response wrapper exposes the status code and headers. Its body() is null when
     * the call did not succeed, so callers check isSuccessful before reading it.
     */
    fun checkIsValidReferralWithResponse(
        guid: String,
        referrerCode: String
    ): Single<Response<CheckIsValidReferralResponse>>

    /**
     * updateUserPage, updateUserSmallInfo and updateUserStores each take their own request type
     * but all return the full UserModel.
     */
    fun updateUserPage(updateUserPageRequest: UpdateUserPageRequest): Single<UserModel>

    fun updateUserSmallInfo(updateUserSmallInfoRequest: UpdateUserSmallInfoRequest): Single<UserModel>

    fun updateUserStores(updateUserStoresRequest: UpdateUserStoresRequest): Single<UserModel>

    /**
     * storeId defaults to null, so getShopOffers(guid) compiles. An interface default applies to
     * every implementation, and overriding methods cannot declare their own default.
     */
    fun getShopOffers(
        guid: String,
        storeId: Long? = null
    ): Single<GetShopCategoriesResponse>

    fun getJustShopCategories(): Single<GetJustShopCategoriesResp>
    fun postProcessShopBasket(request: ProcessShopBasketReq): Single<GetProcessShopBasketResponse>
    fun getPointsIssues(guid: String): Single<GetPointsIssuesResponse>

    fun getPointsProgram(guid: String): Single<GetPointsProgramResponse>

    /**
     * This overload also takes a period type and a number of periods. The one-argument form leaves
     * both to the implementation.
     */
    fun getPointsProgram(guid: String, periodType: String, periodsNumber: Int): Single<GetPointsProgramResponse>

    fun getPointsTierStatus(guid: String): Single<PointsTierStatusModel>

    fun shareContent(request: ShareContentRequest): Single<ShareContentResponse>

    fun getContent(userId: String): Single<GetContentResponse>

    fun getPublicContent(culture: String): Single<GetContentResponse>

    /**
     * The content id travels beside the request body rather than inside it, as it also does in
     * shareStamp.
     */
    fun contentLike(
        contentId: Long,
        request: ContentLikeRequest
    ): Single<ContentLikeResponse>

    /**
     * subscription_id is an Int while the acting user_id is a String. Callers using named
     * arguments must use these snake_case names.
     */
    fun addNewSubscriptionUser(
        subscription_id: Int,
        user_id: String,
        pin_code: String
    ): Single<SubscriptionUser>

    fun getSubscriptionUsers(
        subscription_id: Int,
        user_id: String
    ): Single<SubscriptionUsersResponse>

    /**
     * Single<Unit> only signals completion or failure. The child user is identified by an Int,
     * unlike the String user_id of the caller.
     */
    fun deleteSubscriptionUser(
        subscription_id: Int,
        child_user_id: Int,
        user_id: String
    ): Single<Unit>

    /**
     * page selects which page of results is fetched, so each page needs a separate call.
     */
    fun getUserPlateNumbers(
        guid: String,
        plateNumber: Long,
        page: Int
    ): Single<UserPlateNumbersResponse>

    /**
     * storeId is an Int here but a Long in getShopOffers, getStoreStatus, submitRating and
     * getRatingsStoreStatistics. A Long id must therefore be narrowed before calling, and ids
     * above Int.MAX_VALUE cannot be passed.
     */
    fun verifyPromoCode(
        userId: String,
        storeId: Int,
        promoCode: String
    ): Single<GetPromoCodeVerifyResponse>

    /**
     * dateFrom is a plain String, so this signature does not check its format.
     */
    fun getReceipts(guid: String, dateFrom: String): Single<GetReceiptsResponse>

    fun forwardReceipts(receiptForwardRequest: ReceiptForwardRequest): Single<ReceiptForwardResponse>

    /**
     * Both code-status calls take userId as a String, as the subscription-user calls do.
     */
    fun getCodeStatus(userId: String, machineCode: String): Single<CodeStatusResponse>

    /**
     * The argument order is triggerJobId then userId, the reverse of getCodeStatus, which puts
     * userId first. Both are Strings, so swapped arguments still compile.
     */
    fun getUsageCodeStatus(triggerJobId: String, userId: String): Single<UsageCodeStatusResponse>

    fun getStoreStatus(storeId: Long): Single<StoreStatusResponse>

    fun submitRating(userId: String, storeId: Long, rating: Int): Single<SubmitRatingResponse>

    fun usageCode(usageCodeRequest: UsageCodeRequest): Single<UsageCodeResponse>

    fun activateContent(activateContentRequest: ActivateContentRequest): Single<ActivateContentResponse>

    /**
     * The whole list arrives as one emission of the Single rather than item by item.
     */
    fun upsellingOption(upsellingOptionsModel: UpsellingOptionsModel): Single<List<UpsellingOptionsResponse>>
    fun upsellingOptionsSnooze(request: UpsellingOptionsSnoozeModel): Single<SnoozeResponse>

    // ----------------------- Ratings ---------------------------------

    fun getStores(): Single<GetStoresResponse>

    /**
     * This is the Call-based counterpart of getStores. execute() blocks the calling thread and
     * throws IOException on a network failure, while enqueue() delivers the result through a
     * callback.
     */
    fun getStoresSync(): Call<GetStoresResponse>

    fun getRatingsStatistics(): Single<List<RatingsStatisticsModel>>

    fun getRatingsCategories(userId: String): Single<GetRatingsCategoriesResponse>

    fun getRatingsStoreStatistics(storeId: Long): Single<RatingsStoreStatisticsModel>

    /**
     * userId is neither sent nor signed.
     */
    fun getStatus(userId: String): Single<StatusResponse>

    fun getPaymentConfiguration(userId: String): Single<GetPaymentConfigurationResponse>
    fun shareStamp(contentId: Long, request: ShareStampRequest): Single<ShareStampResponse>
    /**
     * Unlike shareStamp, no separate id is passed, so everything the call needs sits in the
     * request object.
     */
    fun sharePoints(request: SharePointsRequest): Single<SharePointsResponse>
    fun subscriptionRestart(request: SubscriptionRestartReq): Single<SubscriptionRestartResp>
}
