/*
 * Forwards every ZalneTiaService call to a Retrofit API and, for nearly all of them, attaches a
 * set of signed headers. Each signing method first builds a source string by joining chosen
 * request values in a fixed order. It passes that string to getHeaders, which hashes a fresh UTC
 * timestamp, the source and the injected salt with SHA-256 and adds content type and user agent
 * headers. The header map goes to the matching RetrofitAPI method together with the request data,
 * and the Single or Call it returns is handed straight back to the caller. Calls share no state
 * beyond the constructor's api and salt.
 */
package com.zalnetia.api.controller

import android.os.Build

import com.circlek.BuildConfig

import com.google.gson.JsonObject
import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.interfaces.RetrofitAPI
import com.zalnetia.api.models.PointsTierStatusModel
import com.zalnetia.api.models.RatingsStatisticsModel
import com.zalnetia.api.models.RatingsStoreStatisticsModel
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.ActivateContentRequest
import com.zalnetia.api.models.request.AddNewMemberRequest
import com.zalnetia.api.models.request.ContentLikeRequest
import com.zalnetia.api.models.request.InitializeAppRequest
import com.zalnetia.api.models.request.ProcessShopBasketReq
import com.zalnetia.api.models.request.getSignatureSource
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
import com.zalnetia.api.utils.getSHA256Digest

import io.reactivex.Single

import java.util.HashMap
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import retrofit2.Call
import retrofit2.Response

/**
 * api performs the HTTP calls. salt is appended after the timestamp and source in every signature,
 * so changing it changes every signed header this class produces.
 */
class LiquidBarcodeServiceImpl(private val api: RetrofitAPI, private val salt: String):
    ZalneTiaService {

    /**
     * Builds a new map on each call, so one request's headers never carry into another. getHeaders
     * runs when the service method is invoked, before the Single is created, so the timestamp and
     * signature reflect when the request was built, not when it is subscribed.
     */
    private fun getHeaders(source: String): MutableMap<String, String> {
        val map: MutableMap<String, String> = HashMap()
        // The same ISO-8601 UTC string feeds both the digest and the timestamp header, so the two
        // always match for a given request.
        val timestamp = DateTime.now(DateTimeZone.UTC).toDateTimeISO().toString()
        // Request signature: SHA-256 over timestamp + request-specific source + salt
        val signature = getSHA256Digest(timestamp + source + salt)
        map[TIMESTAMP_HEADER] = timestamp
        map[SIGNATURE_HEADER] = signature
        map[CONTENT_TYPE_HEADER] = "application/json"
        // Upper-cases only the first character of the build flavor, using the default locale. For
        // example, xyz becomes Xyz, and a flavor that already starts with a capital is left
        // unchanged.
        val appName = BuildConfig.FLAVOR.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // The user agent holds the app version, the flavor name, the OS release and the device
        // maker and model. None of it goes into the signature.
        map[USER_AGENT_HEADER] = "Android, App version ${BuildConfig.VERSION_NAME}, App name '${appName}', 'Android ${Build.VERSION.RELEASE}', '${Build.MANUFACTURER} ${Build.MODEL}'"

        return map
    }

    override fun activateContent(request: ActivateContentRequest): Single<ActivateContentResponse> {
        // Values are joined with no separator. For example, userId u1 and contentId 42 sign as
        // u142.
        val source = request.userId + request.contentId
        return api.activateContent(request, getHeaders(source))
    }

    override fun addNewSubscriptionUser(
        subscriptionId: Int,
        userId: String,
        personalIdentifier: String
    ): Single<SubscriptionUser> {
        // The signed order is userId, subscriptionId, personalIdentifier, so u1, 7 and p give
        // u17p. The subscription id travels as a separate argument, while the body carries only
        // the other two values.
        val source = userId + subscriptionId + personalIdentifier
        return api.addNewSubscriptionUser(subscriptionId, AddNewMemberRequest(userId, personalIdentifier), getHeaders(source))
    }

    override fun checkIsValidReferral(
        userId: String,
        friendMsn: String
    ): Single<CheckIsValidReferralResponse> {
        // Uses the same source as checkIsValidReferralWithResponse and referUser, so all three
        // sign identical input for the same user and friend.
        val source = userId + friendMsn
        return api.checkIsValidReferral(userId, friendMsn, getHeaders(source))
    }

    override fun checkIsValidReferralWithResponse(
        userId: String,
        friendMsn: String
    ): Single<Response<CheckIsValidReferralResponse>> {
        val source = userId + friendMsn
        // Differs from checkIsValidReferral only in returning the full Retrofit Response, which
        // exposes the status code and headers as well as the parsed body.
        return api.checkIsValidReferralWithResponse(userId, friendMsn, getHeaders(source))
    }

    /**
     * No headers are built here. The URL is passed to the API as given.
     */
    override fun checkTranslationFile(url: String): Call<Void> = api.checkTranslationFile(url)

    override fun contentLike(
        contentId: Long,
        request: ContentLikeRequest
    ): Single<ContentLikeResponse> {
        // The signature uses request.contentId, not the contentId parameter that is passed to the
        // API call.
        val source = request.userId + request.contentId
        return api.contentLike(contentId, request, getHeaders(source))
    }

    override fun deleteSubscriptionUser(subscriptionId: Int, memberId: Int, userId: String): Single<Unit> {
        // Signed as userId, subscriptionId, memberId. For example, u1, 7 and 3 give u173.
        val source = userId + subscriptionId + memberId
        return api.deleteSubscriptionUser(subscriptionId, memberId, userId, getHeaders(source))
    }

    override fun forwardReceipts(request: ReceiptForwardRequest): Single<ReceiptForwardResponse> {
        // Receipt ids are joined in list order with an empty separator, so reordering the list
        // changes the signature. An empty list adds nothing, leaving userId followed directly by
        // mediaType.
        val source = request.userId + request.receiptIds.joinToString("") + request.mediaType
        return api.forwardReceipts(request, getHeaders(source))
    }

    override fun getAvailableLanguages(): Single<GetLanguagesResponse> {
        // Calls with no per-request data sign an empty source, so their signature depends only on
        // the timestamp and the salt.
        val source = ""
        return api.getAvailableLanguages(getHeaders(source))
    }

    /**
     * Signed as userId followed by machineCode, in the same order as the parameters.
     */
    override fun getCodeStatus(userId: String, machineCode: String): Single<CodeStatusResponse> {
        val source = userId + machineCode
        return api.getCodeStatus(userId, machineCode, getHeaders(source))
    }

    override fun getContent(userId: String): Single<GetContentResponse> {
        // Signs userId alone. The payment configuration, points, tier status, ratings categories
        // and user profile reads below use the same single-value source.
        val source = userId
        return api.getContent(userId, getHeaders(source))
    }

    override fun getJustShopCategories(): Single<GetJustShopCategoriesResp> {
        val source = ""
        return api.getJustShopCategories(getHeaders(source))
    }

    override fun getPaymentConfiguration(userId: String): Single<GetPaymentConfigurationResponse> {
        val source = userId
        return api.getPaymentConfiguration(userId, getHeaders(source))
    }

    override fun getPointsIssues(userId: String): Single<GetPointsIssuesResponse> {
        val source = userId
        return api.getPointsIssues(userId, getHeaders(source))
    }

    override fun getPointsProgram(userId: String): Single<GetPointsProgramResponse> {
        val source = userId
        return api.getPointsProgram(userId, getHeaders(source))
    }

    override fun getPointsProgram(
        userId: String,
        periodType: String,
        periodsNumber: Int,
    ): Single<GetPointsProgramResponse> {
        // This overload signs only userId. periodType and periodsNumber are sent but do not affect
        // the digest.
        val source = userId
        return api.getPointsProgram(userId, periodType,periodsNumber, getHeaders(source))
    }



    override fun getPointsTierStatus(userId: String): Single<PointsTierStatusModel> {
        val source = userId
        return api.getPointsTierStatus(userId, getHeaders(source))
    }

    override fun getPublicContent(culture: String): Single<GetContentResponse> {
        val source = ""
        // culture is sent to the API but does not enter the signed source.
        return api.getPublicContent(culture, getHeaders(source))
    }

    override fun getRatingsCategories(userId: String): Single<GetRatingsCategoriesResponse> {
        val source = userId
        return api.getRatingsCategories(userId, getHeaders(source))
    }

    override fun getRatingsStatistics(): Single<List<RatingsStatisticsModel>> {
        val source = ""
        return api.getRatingsStatistics(getHeaders(source))
    }

    override fun getRatingsStoreStatistics(storeId: Long): Single<RatingsStoreStatisticsModel> {
        // storeId is turned into its decimal text before signing, so store 15 signs the source 15.
        // getStoreStatus below does the same.
        val source = storeId.toString()
        return api.getRatingsStoreStatistics(storeId, getHeaders(source))
    }

    override fun getReceipts(
        userId: String,
        dateFrom: String
    ): Single<GetReceiptsResponse> {
        val source = userId
        // dateFrom is not part of the signed source.
        return api.getReceipts(userId, dateFrom, getHeaders(source))
    }

    override fun getShopOffers(
        userId: String,
        storeId: Long?
    ): Single<GetShopCategoriesResponse> {
        val source = userId
        // storeId may be null and is passed through unsigned. The source is userId alone whether
        // or not a store is given.
        return api.getShopOffers(userId, storeId, getHeaders(source))
    }

    override fun getStatus(userId: String): Single<StatusResponse> {
        val source = ""
        return api.getStatus(getHeaders(source))
    }

    override fun getStoreStatus(storeId: Long): Single<StoreStatusResponse> {
        val source = storeId.toString()
        return api.getStoreStatus(storeId, getHeaders(source))
    }
    override fun getStores(): Single<GetStoresResponse> =
        api.getStores(getHeaders(""))

    /**
     * Signs the same empty source as getStores but returns a Retrofit Call, which the caller can
     * execute synchronously or enqueue, rather than an RxJava Single.
     */
    override fun getStoresSync(): Call<GetStoresResponse> =
        api.getStoresSync(getHeaders(""))

    override fun getSubscriptionUsers(
        subscriptionId: Int,
        userId: String
    ): Single<SubscriptionUsersResponse> {
        // Signed as userId then subscriptionId, the reverse of the parameter order.
        val source = userId + subscriptionId
        return api.getSubscriptionUsers(subscriptionId, userId, getHeaders(source))
    }

    /**
     * Like checkTranslationFile, fetches by URL with no headers built here. The response type is a
     * Gson JsonObject.
     */
    override fun getTranslationFile(url: String): Call<JsonObject> {
        return api.getTranslationFile(url)
    }

    override fun getUsageCodeStatus(triggerJobId: String, userId: String,): Single<UsageCodeStatusResponse> {
        // Signed as userId then triggerJobId, the opposite of the parameter order.
        val source = userId + triggerJobId
        return api.getUsageCodeStatus(triggerJobId, userId, getHeaders(source))
    }

    override fun getUserPlateNumbers(
        userId: String,
        storeId: Long,
        page: Int
    ): Single<UserPlateNumbersResponse> {
        // page is sent but not signed, so every page for one user and store signs the same source,
        // apart from the timestamp.
        val source = userId + storeId
        return api.getUserPlateNumbers(userId, storeId, page, getHeaders(source))
    }

    override fun getUserProfile(userId: String): Single<UserModel> {
        val source = userId
        return api.getUserProfile(userId, getHeaders(source))
    }

    override fun initializeApp(deviceId: String, culture: String): Single<InitializeAppResponse> {
        // Only deviceId is signed. culture goes into the InitializeAppRequest body without
        // affecting the digest.
        val source = deviceId
        return api.initializeApp(InitializeAppRequest(deviceId, culture), getHeaders(source))
    }

    override fun postProcessShopBasket(
        reqRaw: ProcessShopBasketReq
    ): Single<GetProcessShopBasketResponse> {
        // The source comes from the getSignatureSource extension imported from the request models,
        // so the signed field order for this call is defined there, not here.
        val source = reqRaw.getSignatureSource()
        return api.postProcessShopBasket(reqRaw, getHeaders(source))
    }

    override fun referUser(userId: String, friendMsn: String): Single<ReferUserResponse> {
        val source = userId + friendMsn
        return api.referUser(userId, friendMsn, getHeaders(source))
    }

    override fun registerDevice(request: RegisterDeviceRequest): Single<RegisterDeviceResponse> {
        // Seven fields are joined in a fixed order, so reordering or adding one changes the digest
        // for every registration. If any of these properties is nullable, Kotlin string
        // concatenation renders a null as the text null.
        val source = request.deviceId + request.userId + request.deviceToken + request.msn +
                request.language + request.deviceType + request.appVersion
        return api.registerDevice(request, getHeaders(source))
    }

    override fun registerUserWithPin(request: RegisterUserWithPinRequest): Single<UserModel> {
        // The PIN code itself feeds the digest, after userId.
        val source = request.userId + request.pinCode
        return api.registerUserWithPin(request, getHeaders(source))
    }

    override fun sendPinToUser(userId: String, msn: String): Single<SendPinResponse> {
        val source = userId + msn
        // Same source shape as referUser, but the two values are wrapped in a SendPinRequest body
        // instead of being passed separately.
        return api.sendPinToUser(SendPinRequest(userId, msn), getHeaders(source))
    }

    override fun shareContent(request: ShareContentRequest): Single<ShareContentResponse> {
        val source = request.userId + request.contentId
        return api.shareContent(request, getHeaders(source))
    }

    override fun sharePoints(request: SharePointsRequest): Single<SharePointsResponse> {
        // points is appended as text. For example, user u1 sharing 250 points signs u1250.
        val source = request.userId + request.points
        return api.sharePoints(request, getHeaders(source))
    }

    override fun shareStamp(
        contentId: Long,
        request: ShareStampRequest
    ): Single<ShareStampResponse> {
        // As in contentLike, the signature uses request.contentId, not the contentId argument sent
        // to the API.
        val source = request.userId + request.contentId
        return api.shareStamp(contentId, request, getHeaders(source))
    }

    override fun submitRating(
        userId: String,
        storeId: Long,
        rating: Int
    ): Single<SubmitRatingResponse> {
        // Signed as userId, storeId, rating. For example, user u1 giving store 12 a rating of 5
        // signs u1125.
        val source = userId + storeId + rating
        return api.submitRating(SubmitRatingRequest(userId, storeId, rating), getHeaders(source))
    }

    override fun subscriptionRestart(body: SubscriptionRestartReq): Single<SubscriptionRestartResp> {
        // Signed as userId followed by subscriptionId, both taken from the body.
        val source = body.userId + body.subscriptionId
        return api.subscriptionRestart(body, getHeaders(source))
    }

    override fun updateUserPage(request: UpdateUserPageRequest): Single<UserModel> {
        // The four user update calls sign only userId, so none of the profile values being sent
        // affect the digest.
        val source = request.userId
        return api.updateUserPage(request, getHeaders(source))
    }

    override fun updateUserProfile(request: UpdateUserProfileRequest): Single<UserModel> {
        val source = request.userId
        return api.updateUserProfile(request, getHeaders(source))
    }

    override fun updateUserSmallInfo(request: UpdateUserSmallInfoRequest): Single<UserModel> {
        val source = request.userId
        return api.updateUserSmallInfo(request, getHeaders(source))
    }

    override fun updateUserStores(request: UpdateUserStoresRequest): Single<UserModel> {
        val source = request.userId
        return api.updateUserStores(request, getHeaders(source))
    }

    override fun upsellingOption(request: UpsellingOptionsModel): Single<List<UpsellingOptionsResponse>> {
        // Only userId and contentId are signed. scheduleId, storeId and machineId are passed as
        // separate arguments without entering the digest.
        val source = request.userId + request.contentId
        return api.upsellingOptions(request.userId, request.contentId, request.scheduleId,
            request.storeId, request.machineId, getHeaders(source))
    }

    override fun upsellingOptionsSnooze(request: UpsellingOptionsSnoozeModel): Single<SnoozeResponse> {
        val source = request.userId + request.contentId
        // Uses the same source as upsellingOption. scheduleId is sent unsigned.
        return api.upsellingOptionsSnooze(request.userId, request.contentId, request.scheduleId, getHeaders(source))
    }

    override fun usageCode(request: UsageCodeRequest): Single<UsageCodeResponse> {
        // Signed as userId, transactionId and uPass, concatenated in that order.
        val source = request.userId + request.transactionId + request.uPass
        return api.usageCode(request, getHeaders(source))
    }

    override fun verifyPromoCode(userId: String, storeId: Int, promoCode: String): Single<GetPromoCodeVerifyResponse> {
        // The signed order is userId, promoCode, storeId, which differs from both the parameter
        // order and the API call's argument order. For example, u1, code X and store 9 give u1X9.
        val source = userId + promoCode + storeId
        return api.verifyPromoCode(promoCode, PromoCodeVerifyReq(userId, storeId),getHeaders(source))
    }

    /**
     * Header names used by getHeaders. The timestamp and signature headers carry the pair that the
     * digest ties together.
     */
    companion object {
        const val TIMESTAMP_HEADER = "X-Liquid-Timestamp"
        const val SIGNATURE_HEADER = "X-Liquid-Signature"
        const val CONTENT_TYPE_HEADER = "Content-Type"
        const val USER_AGENT_HEADER = "User-Agent"
    }
}
