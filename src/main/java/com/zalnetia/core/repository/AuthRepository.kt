/*
 * Keeps the locally stored user, its groups and its consents in step with the remote account
 * service, and passes stored data through to callers. Many methods read the current user from the
 * auth DAO, build a request from its id, phone number, culture and birthday, call the service,
 * then merge the response into the existing User row with toUser, replace the consent table and
 * rewrite the group table. Sign-up has a set order: initializeApp resets the user table to one row
 * holding the server's id, sendPinToUser stores phone and birthday on that row, and
 * registerUserWithPin reads them back. Most chains add subscribeOn(Schedulers.io()) so their work
 * starts off the calling thread.
 */
package com.zalnetia.core.repository

import com.zalnetia.api.interfaces.ZalneTiaService
import com.zalnetia.api.models.UserModel
import com.zalnetia.api.models.request.RegisterDeviceRequest
import com.zalnetia.api.models.request.RegisterUserWithPinRequest
import com.zalnetia.api.models.request.SubscriptionRestartReq
import com.zalnetia.api.models.request.UpdateUserPageRequest
import com.zalnetia.api.models.request.UpdateUserProfileRequest
import com.zalnetia.api.models.request.UpdateUserSmallInfoRequest
import com.zalnetia.api.models.request.UpdateUserStoresRequest
import com.zalnetia.api.models.response.InitializeAppResponse
import com.zalnetia.api.models.response.RegisterDeviceResponse
import com.zalnetia.api.models.response.SendPinResponse
import com.zalnetia.api.models.response.SubscriptionRestartResp
import com.zalnetia.api.models.response.SubscriptionUser
import com.circlek.BuildConfig
import com.zalnetia.core.db.AuthDao
import com.zalnetia.core.db.LiquidDatabase
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.User
import com.zalnetia.core.db.model.toConsent
import com.zalnetia.core.db.model.toConsentList
import com.zalnetia.core.db.model.toGroup
import com.zalnetia.core.db.model.toUser
import com.zalnetia.core.utils.CoreDates
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Every DAO used here (auth, group, consent, store) comes from the injected database, and every
 * remote call goes through the injected service.
 */
class AuthRepository(
    private var service: ZalneTiaService,
    private var database: LiquidDatabase
) {

    /**
     * Read once at construction; some methods below call database.authDao() directly instead of
     * using this field.
     */
    private val authDao: AuthDao = database.authDao()

    fun loadUserProfile(): Single<User> {
        // Chains the stored current user into a profile fetch, so the request always uses the
        // locally saved id; a null id or a missing row throws inside the lambda, which RxJava
        // turns into an error on the returned Single.
        return database.authDao().getCurrentUser().flatMap { user ->
            service.getUserProfile(user.userId!!)
        }.map { model ->
            val user = model.toUser(database.authDao().getByUserId(model.userId)!!)

            database.authDao().updateUser(user)

            // Groups are cleared before saving, so the table ends up holding exactly the groups in
            // this response; a group the server dropped disappears locally.
            database.groupDao().deleteAll()

            model.userGroups.forEach { group ->
                database.groupDao().saveGroup(group.toGroup())
            }

            user
        }.subscribeOn(Schedulers.io())
    }

    fun getUserProfile() = authDao.currentUser()

    /**
     * Most remote calls below start from this Single to get the user id, phone number, culture and
     * birthday for their requests.
     */
    fun getCurrentUser() = authDao.getCurrentUser()

    fun getUser() = authDao.getUser()

    fun checkCurrentUser() = authDao.checkCurrentUser()

    fun getUnauthorizedUserProfile() = authDao.currentUnauthorizedUser()

    fun saveUserEmail(email: String): Single<Boolean> {
        // The result is the boolean from updateUserSmallInfo, which loads the current user again
        // itself to build its request.
        return getCurrentUser().flatMap { user ->
            updateUserSmallInfo(email)
        }.map { it }.subscribeOn(Schedulers.io())
    }

    // region SEND/REGISTER/LOGOUT
    fun sendPinToUser(userId: String, phoneNumber: String, birthday: Long): Single<SendPinResponse> {
        // This chain has no subscribeOn, so it runs on the thread the caller subscribes on, and
        // the database write in doOnSuccess follows the service's emission thread.
        return service.sendPinToUser(userId, phoneNumber)
            .doOnSuccess {
                // The row must already exist (created by initializeApp); otherwise the non-null
                // assertion throws. Storing the phone and birthday here is what lets
                // registerUserWithPin fill its request later.
                val user = authDao.getByUserId(userId)!!
                // Marked unauthorized until PIN registration succeeds and the merged response
                // replaces this row's fields.
                user.authorized = false
                user.phoneNumber = phoneNumber
                user.birthday = birthday
                authDao.updateUser(user)
            }
    }

    fun registerDevice(
        deviceToken: String,
        appVersion: String,
        culture: String? = null
    ): Single<RegisterDeviceResponse> {
        // The culture argument wins over the stored one; with culture null and a stored culture of
        // "en", the request carries "en".
        return database.authDao().getCurrentUser().flatMap { user ->
            service.registerDevice(
                RegisterDeviceRequest(
                    user.deviceId,
                    user.userId!!,
                    deviceToken,
                    user.phoneNumber,
                    culture
                        ?: user.culture,
                    "Android",
                    appVersion,
                    ""
                )
            )
        }.map { it }.subscribeOn(Schedulers.io())
    }

    /**
     * reqSection is passed through unchanged with the stored user id.
     */
    fun subscriptionRestart(reqSection: Int): Single<SubscriptionRestartResp> {
        return database.authDao().getCurrentUser().flatMap { user ->
            service.subscriptionRestart(
                SubscriptionRestartReq(
                    user.userId!!,
                    reqSection
                )
            )
        }.map { it }.subscribeOn(Schedulers.io())
    }

    fun initializeApp(deviceId: String, lang: String): Single<InitializeAppResponse> {
        // Like sendPinToUser, no scheduler is set here, so the transaction runs on whichever
        // thread delivers the response.
        return service.initializeApp(deviceId, lang)
            .doOnSuccess {
                // Deleting and inserting in one transaction means readers never see an empty user
                // table between the two steps.
                database.runInTransaction {
                    authDao.deleteAll()
                    // Only userId is set; phone, birthday and culture are filled in by later steps
                    // of sign-up.
                    val user = User(userId = it.userId)
                    authDao.saveUser(user)
                }
            }
    }

    fun initializeConsents(deviceId: String, lang: String): Single<InitializeAppResponse> {
        return service.initializeApp(deviceId, lang)
            .doOnSuccess {
            }
    }

    fun registerUserWithPin(
        userId: String,
        pin: String,
        lang: String,
        storeId: Long,
        selectedStoreId: String = ""
    ): Single<UserModel> {
        // getSingleByUserId emits the row that sendPinToUser filled in, and its phone number and
        // birthday go into the request.
        return authDao.getSingleByUserId(userId)
            .flatMap { user ->
                val carsList = if (selectedStoreId.isNotEmpty()) {
                    database.storeDao().loadStoreById(selectedStoreId.toLong())
                        .let { listOf(it) }
                } else {
                    emptyList()
                }

                // selectedStoreId is turned into userStore: "" sends an empty list, "17" sends
                // [17], and a non-numeric string makes toLong throw, failing the Single before any
                // request is sent.
                service.registerUserWithPin(
                    RegisterUserWithPinRequest(
                        userId = userId,
                        pinCode = pin,
                        phoneNumber = user.phoneNumber,
                        birthdate = CoreDates.formatBirthday(user.birthday),
                        lang = lang,
                        storeIds = listOf(storeId),
                        userStore = selectedStoreId.takeIf { it.isNotEmpty() }?.toLong()?.let { listOf(it) } ?: emptyList()
                    )
                )
            }
            .doOnSuccess {
                // Runs only after the server accepted the PIN, so a rejected PIN leaves the stored
                // user, consents and groups as they were.
                val user = authDao.getByUserId(userId)
                authDao.updateUser(it.toUser(user!!))
                database.consentDao().deleteAndInsertInTransaction(it.toConsentList())
                database.groupDao().deleteAll()
                it.userGroups.forEach { group ->
                    database.groupDao().saveGroup(group.toGroup())
                }
            }.subscribeOn(Schedulers.io())
    }

    fun registerUserWithPin(
        userId: String,
        pin: String,
        lang: String,
        storeId: Long,
        selectedStoreId: Long?
    ): Single<UserModel> {
        // Same flow as the string overload, differing only in how selectedStoreId becomes
        // userStore.
        return authDao.getSingleByUserId(userId)
            .flatMap { user ->

                // For these flavors a store id of 0 sends no store list at all
                val userStores = if (BuildConfig.FLAVOR == "puma" ||
                    BuildConfig.FLAVOR == "pumaPuertoRico" ||
                    BuildConfig.FLAVOR == "pumaAngola" ||
                    BuildConfig.FLAVOR == "jordbarpikene" ||
                    BuildConfig.FLAVOR == "maxol" ||
                    BuildConfig.FLAVOR == "narvesenLatvia"
                ) {
                    // null is not equal to 0L, so for the listed flavors null sends an empty list,
                    // 0 sends null, and 42 sends [42]; for any other flavor 0 sends [0] and null
                    // sends an empty list.
                    if (selectedStoreId != 0L) {
                        selectedStoreId?.let { listOf(it) } ?: emptyList()
                    } else {
                        null
                    }
                } else {
                    selectedStoreId?.let { listOf(it) } ?: emptyList()
                }

                service.registerUserWithPin(
                    RegisterUserWithPinRequest(
                        userId = userId,
                        pinCode = pin,
                        phoneNumber = user.phoneNumber,
                        birthdate = CoreDates.formatBirthday(user.birthday),
                        lang = lang,
                        storeIds = listOf(storeId),
                        userStore = userStores
                    )
                )
            }
            .doOnSuccess {
                // Same local merge as the other overload: user row merged, consents replaced,
                // groups rewritten.
                val user = authDao.getByUserId(userId)
                authDao.updateUser(it.toUser(user!!))
                database.consentDao().deleteAndInsertInTransaction(it.toConsentList())
                database.groupDao().deleteAll()
                it.userGroups.forEach { group ->
                    database.groupDao().saveGroup(group.toGroup())
                }
            }.subscribeOn(Schedulers.io())
    }

    fun logout(): Single<Unit> {
        // fromCallable defers clearData until subscription, and subscribeOn runs it on the io
        // scheduler; the Single emits Unit once clearing returns.
        return Single.fromCallable {
            database.clearData()
        }.subscribeOn(Schedulers.io())
    }
    // endregion

    // region GETTERS
    fun getUserGroups() = database.groupDao().getAll()

    fun getUserConsents() = database.consentDao().loadAll()

    fun getUserConsentsOnce() = database.consentDao().getAll()

    fun loadUserConsents(): Single<List<Consent>> {
        // Same refresh as loadUserProfile, with the consent table also replaced; the returned list
        // is mapped from the response, not read back from the database.
        return database.authDao().getCurrentUser().flatMap { user ->
            service.getUserProfile(user.userId!!)
        }.map { userRes ->
            val user = userRes.toUser(database.authDao().getByUserId(userRes.userId)!!)

            database.authDao().updateUser(user)

            database.groupDao().deleteAll()

            userRes.userGroups.forEach { group ->
                database.groupDao().saveGroup(group.toGroup())
            }

            // deleteAndInsertInTransaction swaps the whole consent set in one step, so consents
            // the server no longer returns are removed.
            database.consentDao().deleteAndInsertInTransaction(userRes.toConsentList())

            userRes.consents.map { it.toConsent() }
        }.subscribeOn(Schedulers.io())
    }

    fun loadUserConsents(userId: String): Single<List<Consent>> {
        // Needs no stored current user: the profile is fetched by the given id, and a row built
        // from the response is saved first so the getByUserId lookup that follows can find it.
        return service.getUserProfile(userId).map { userRes ->
            database.authDao().saveUser(
                User(
                    userId = userRes.userId,
                    phoneNumber = userRes.msn
                )
            )

            val user = userRes.toUser(database.authDao().getByUserId(userRes.userId)!!)

            database.authDao().updateUser(user)

            database.groupDao().deleteAll()

            userRes.userGroups.forEach { group ->
                database.groupDao().saveGroup(group.toGroup())
            }

            database.consentDao().deleteAndInsertInTransaction(userRes.toConsentList())

            userRes.consents.map { it.toConsent() }
        }.subscribeOn(Schedulers.io())
    }

    fun getLiveCurrentUser() = database.authDao().getLiveCurrentUser()
    // endregion

    // region EDIT USER
    fun updateUserProfile(
        firstName: String?,
        lastName: String?,
        birthday: Long?,
        email: String?,
        gender: String?
    ): Single<Boolean> {
        // The request is built from the stored user's id and culture plus the given fields; a null
        // email becomes an empty list rather than a one-element list.
        return getCurrentUser().map { user ->
            UpdateUserPageRequest(
                user.userId!!,
                firstName,
                lastName,
                CoreDates.formatBirthday(birthday),
                user.culture,
                email?.let { listOf(it) } ?: emptyList(),
                emptyList(),
                emptyList(),
                gender
            )
        }.flatMap { request ->
            service.updateUserPage(request)
        }.doOnSuccess { response ->
            val user = response.toUser(database.authDao().getByUserId(response.userId)!!)

            authDao.updateUser(user)

            database.consentDao().deleteAndInsertInTransaction(response.toConsentList())

            database.groupDao().deleteAll()

            response.userGroups.forEach { group ->
                database.groupDao().saveGroup(group.toGroup())
            }
        }.map { true }.subscribeOn(Schedulers.io())
    }

    fun updateUserProfile(
        firstName: String?,
        lastName: String?,
        birthday: Long?,
        email: String?,
        gender: String?,
        externalIdentifiers: List<UserModel.ExternalIdentifierModel>?
    ): Single<Boolean> {
        // Same as the overload above with externalIdentifiers passed through, possibly null.
        return getCurrentUser().map { user ->
            UpdateUserPageRequest(
                user.userId!!,
                firstName,
                lastName,
                CoreDates.formatBirthday(birthday),
                user.culture,
                email?.let { listOf(it) } ?: emptyList(),
                emptyList(),
                emptyList(),
                gender,
                externalIdentifiers
            )
        }.flatMap { request ->
            service.updateUserPage(request)
        }.doOnSuccess { response ->
            val user = response.toUser(database.authDao().getByUserId(response.userId)!!)

            authDao.updateUser(user)

            database.consentDao().deleteAndInsertInTransaction(response.toConsentList())

            // Unlike the other overload, the group table is not cleared first, so groups absent
            // from this response stay stored.
            response.userGroups.forEach { group ->
                database.groupDao().saveGroup(group.toGroup())
            }
        }.map { true }.subscribeOn(Schedulers.io())
    }

    fun updateUserSmallInfo(
        email: String?,
        nickName: String? = null,
        plateNumber: String? = null
    ): Single<Boolean> {
        // A non-null plateNumber is wrapped in a PlateNumberModel with only its middle field set;
        // null sends no plate.
        return getCurrentUser().map { user ->
            UpdateUserSmallInfoRequest(
                userId = user.userId!!,
                emails = email?.let { listOf(it) } ?: emptyList(),
                culture = user.culture,
                externalIdentifiers = emptyList(),
                consents = emptyList(),
                nickName = nickName,
                plate = plateNumber?.let { UserModel.PlateNumberModel(null, it, null) }
            )
        }.flatMap { request ->
            service.updateUserSmallInfo(request)
        }.doOnSuccess { response ->
            val user = response.toUser(database.authDao().getByUserId(response.userId)!!)

            authDao.updateUser(user)

            database.consentDao().deleteAndInsertInTransaction(response.toConsentList())

            database.groupDao().deleteAll()

            response.userGroups.forEach { group ->
                database.groupDao().saveGroup(group.toGroup())
            }
        }.map { email.isNullOrEmpty() || it.emails.isNotEmpty() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Resends the stored phone number and birthday with the new culture, and sends empty consent
     * and group lists.
     */
    fun updateUserCulture(culture: String): Single<Boolean> {
        return getCurrentUser().map { user ->
            UpdateUserProfileRequest(
                userId = user.userId!!,
                msn = user.phoneNumber,
                birthdate = CoreDates.formatBirthday(user.birthday),
                culture = culture,
                approvedConsents = emptyList(),
                revokedConsents = emptyList(),
                updateGroupWithVerificationCodes = emptyList()
            )
        }.flatMap { request ->
            service.updateUserProfile(request)
        }.doOnSuccess { response ->

            val user = authDao.getByUserId(response.userId)!!

            // Only culture is copied from the response into the stored row; a null culture is
            // stored as "".
            user.culture = response.culture ?: ""

            authDao.updateUser(user)

            // Groups are saved without clearing the table first, so stored groups missing from the
            // response remain.
            response.userGroups.forEach { group ->
                database.groupDao().saveGroup(group.toGroup())
            }

            database.consentDao().deleteAndInsertInTransaction(response.toConsentList())
        }.map { true }.subscribeOn(Schedulers.io())
    }

    /**
     * storeIds is passed through as given, null included.
     */
    fun updateUserStores(storeIds: List<Long>?): Single<Boolean> {
        return getCurrentUser().map { user ->
            UpdateUserStoresRequest(
                userId = user.userId!!,
                storeIds = storeIds
            )
        }.flatMap { request ->
            service.updateUserStores(request)
        }.doOnSuccess { response ->

            val user = response.toUser(database.authDao().getByUserId(response.userId)!!)

            authDao.updateUser(user)

            database.consentDao().deleteAndInsertInTransaction(response.toConsentList())

            database.groupDao().deleteAll()

            response.userGroups.forEach { group ->
                database.groupDao().saveGroup(group.toGroup())
            }
        }.map { true }.subscribeOn(Schedulers.io())
    }

    /**
     * Only the consent table is refreshed from the reply; the user row and groups are left
     * untouched.
     */
    fun updateUserConsents(
        approvedConsentIds: List<Long>,
        revokedConsentIds: List<Long>
    ): Single<Boolean> {
        return getCurrentUser().map { user ->
            UpdateUserProfileRequest(
                userId = user.userId!!,
                msn = user.phoneNumber,
                birthdate = CoreDates.formatBirthday(user.birthday),
                culture = user.culture,
                approvedConsents = approvedConsentIds,
                revokedConsents = revokedConsentIds,
                updateGroupWithVerificationCodes = listOf()
            )
        }.flatMap { request ->
            service.updateUserProfile(request)
        }.doOnSuccess { response ->
            database.consentDao().deleteAndInsertInTransaction(response.toConsentList())
        }.map { true }.subscribeOn(Schedulers.io())
    }

    /**
     * Membership is sent as the string "true" or "false" together with the verification code.
     */
    fun updateUserGroup(groupId: String, isUserGroupMember: Boolean, otpCode: String): Single<Boolean> {
        return getCurrentUser().map { user ->
            UpdateUserProfileRequest(
                userId = user.userId!!,
                msn = user.phoneNumber,
                birthdate = CoreDates.formatBirthday(user.birthday),
                culture = user.culture,
                approvedConsents = listOf(),
                revokedConsents = listOf(),
                updateGroupWithVerificationCodes = listOf(
                    UpdateUserProfileRequest.UpdateUserGroupModel(
                        groupId = groupId,
                        isUserGroupMember = isUserGroupMember.toString(),
                        verificationCode = otpCode
                    )
                )
            )
        }.flatMap { request ->
            service.updateUserProfile(request)
        }.doOnSuccess { response ->

            response.userGroups.firstOrNull {
                // Only the group with the requested id is saved from the response; if the reply
                // doesn't contain it, nothing is written and the result is still true.
                it.groupId == groupId
            }?.run {
                database.groupDao().saveGroup(this.toGroup())
            }
        }.map { true }.subscribeOn(Schedulers.io())
    }

    fun loadSubscriptionUsers(subscription_id: Int? = null): Single<List<SubscriptionUser>> {
        // The subscription id is chosen in order: the argument if given, else the first of the
        // user's subscriptions, else 0; with no argument and a first subscription id of 12, the
        // request uses 12, and with subscriptions null it uses 0.
        return authDao.getCurrentUser().flatMap { user ->
            service.getSubscriptionUsers(
                subscription_id = subscription_id ?: (user.subscriptions?.get(0)?.subscriptionId
                    ?: 0),
                user_id = user.userId!!
            )
        }.map {
            // Only the user list is emitted from the response.
            it.subscriptionUsers
        }.subscribeOn(Schedulers.io())
    }

    /**
     * user_id here is the member to remove, sent as child_user_id, while the stored user's id goes
     * in user_id; the subscription id falls back as in loadSubscriptionUsers.
     */
    fun deleteSubscriptionUser(user_id: Int, subscription_id: Int? = null): Single<Unit> {
        return authDao.getCurrentUser().flatMap { user ->
            service.deleteSubscriptionUser(
                subscription_id = subscription_id ?: (user.subscriptions?.get(0)?.subscriptionId
                    ?: 0),
                child_user_id = user_id,
                user_id = user.userId!!
            )
        }.subscribeOn(Schedulers.io())
    }

    fun addNewSubscriptionUser(personalIdentifier: String, subscription_id: Int? = null): Single<SubscriptionUser> {
        // personalIdentifier is sent as pin_code; the subscription id falls back as in
        // loadSubscriptionUsers.
        return authDao.getCurrentUser().flatMap { user ->
            service.addNewSubscriptionUser(
                subscription_id = subscription_id ?: (user.subscriptions?.get(0)?.subscriptionId
                    ?: 0),
                user_id = user.userId!!,
                pin_code = personalIdentifier
            )
        }.subscribeOn(Schedulers.io())
    }

    // endregion
}
