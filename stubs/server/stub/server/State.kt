// Stands in for the app's backend: its in-memory state (users, PINs, content use, wash jobs,
// subscriptions, receipts, points, ratings) over the fixed data of data.json.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.random.Random

/** Builds a JSON object from pairs; values are converted as Gson does. */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply {
    pairs.forEach { (k, v) -> add(k, json(v)) }
}

/**
 * Unlike Gson's toJsonTree, which turns any other object into a JSON object of its fields, a value
 * of a type not listed here becomes a JSON string of its toString(), so a Pair or a data class is
 * sent as text.
 */
internal fun json(v: Any?): JsonElement = when (v) {
    null -> JsonNull.INSTANCE
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject().apply { v.forEach { (k, x) -> add(k.toString(), json(x)) } }
    is Iterable<*> -> JsonArray().apply { v.forEach { add(json(it)) } }
    else -> JsonPrimitive(v.toString())
}

/**
 * Unlike Gson's getAsString, which throws on a JSON object and on an array that does not hold
 * exactly one element, str gives a nested object or array as its JSON text, and a missing or null
 * key gives null.
 */
internal fun JsonObject.str(k: String): String? = get(k)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
internal fun JsonObject.long(k: String): Long? = get(k)?.takeUnless { it.isJsonNull }?.asLong
internal fun JsonObject.dbl(k: String): Double? = get(k)?.takeUnless { it.isJsonNull }?.asDouble
internal fun JsonObject.bool(k: String): Boolean = get(k)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
internal fun JsonObject.arr(k: String): List<JsonObject> = get(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
internal fun JsonObject.without(vararg keys: String): JsonObject = deepCopy().apply { keys.forEach { remove(it) } }

/** "yyyy-MM-dd'T'HH:mm:ss", the zone-less form the app parses. */
internal fun localStamp(t: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)): String =
    t.truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

/** ISO 8601 in UTC with "Z", which Gson's default Date adapter reads. */
internal fun isoStamp(t: ZonedDateTime = ZonedDateTime.now(ZoneOffset.UTC)): String =
    t.withZoneSameInstant(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_INSTANT)

class Subscription(
    val id: Int, val ownerId: String, val contentId: Long, val planName: String, val multiUser: Boolean
) {
    var state = "Active"
    var renewalState = "Renewing"
    val identifiers = mutableListOf<String>()
    val members = mutableListOf<Pair<Int, String>>()
}

class WashJob(val id: String, val userId: String, val storeId: Long, val machine: JsonObject?, val usage: JsonObject) {
    var polls = 0
}

class User(val userId: String, var deviceId: String, var culture: String) {
    var registered = false
    var msn: String = ""
    var pendingMsn: String? = null
    var name: String? = null
    var surname: String? = null
    var address: String? = null
    var postCode: String? = null
    var city: String? = null
    var dateOfBirth: String? = null
    var gender: String? = null
    val emails = mutableListOf<String>()
    val preferredStores = mutableListOf<Long>()
    val selectedPreferredStores = mutableListOf<Long>()
    val groups = mutableMapOf<String, Boolean>()
    val paymentMethods = mutableListOf<Pair<Int, String>>()
    /** consent name → state ("Given", "Revoked", "NoConsent"), and the version id last approved. */
    val consentStates = mutableMapOf<String, String>()
    val consentApproved = mutableMapOf<String, Long>()
    var plate: JsonObject? = null
    val externalIdentifiers = mutableListOf<JsonObject>()
    val activated = mutableSetOf<Long>()
    val likes = mutableMapOf<Long, Boolean?>()
    /** contentId → washes left (coupons given by the data, shares and purchases). */
    val washesLeft = mutableMapOf<Long, Int>()
    val sharedTo = mutableSetOf<String>()
    val receipts = mutableListOf<JsonObject>()
    val machineCodes = mutableMapOf<String, JsonObject>()
    val devices = mutableMapOf<String, JsonObject>()
    val pointsLog = mutableListOf<JsonObject>()
    val pendingRatings = mutableListOf<JsonObject>()
    var ratingsSinceReward = 0
    val snoozed = mutableMapOf<Long, LocalDateTime>()
}

class State(val server: StubServer) {
    val data: JsonObject = loadData()
    val users = ConcurrentHashMap<String, User>()
    /** msn → last PIN sent. */
    val pins = ConcurrentHashMap<String, String>()
    val subscriptions = ConcurrentHashMap<Int, Subscription>()
    val jobs = ConcurrentHashMap<String, WashJob>()
    /** contentId → [likes, dislikes] over all users. */
    val likeCounters = ConcurrentHashMap<Long, IntArray>()
    /** friend msn → referrer user ids. */
    val referrals = ConcurrentHashMap<String, MutableSet<String>>()
    /** storeId → ratings (time, value). */
    val ratings = ConcurrentHashMap<Long, MutableList<Pair<LocalDateTime, Int>>>()
    private val ids = AtomicInteger(1)
    private val refs = AtomicLong(System.currentTimeMillis() % 1_000_000 * 1000)
    val random = Random(System.nanoTime())

    fun nextId() = ids.getAndIncrement()
    fun nextRef() = refs.incrementAndGet().toString()

    private fun loadData(): JsonObject {
        val name = "stub/server/data.json"
        val text = System.getProperty("stub.data")?.let { File(it).readText() }
            ?: javaClass.classLoader.getResource(name)?.readText()
            ?: generateSequence(File("").absoluteFile) { it.parentFile }
                .map { File(it, "stubs/server/$name") }.firstOrNull { it.isFile }?.readText()
            ?: error("stand-in backend: $name not found (set -Dstub.data=<path>)")
        return JsonParser.parseString(text).asJsonObject
    }

    // ---- fixed data ----

    val stores: List<JsonObject> get() = data.arr("stores")
    fun store(id: Long): JsonObject? = stores.firstOrNull { it.long("Id") == id }
    val sections: List<JsonObject> get() = data.arr("sections")
    fun content(contentId: Long): Pair<JsonObject, JsonObject>? {
        sections.forEach { s -> s.arr("Content").firstOrNull { it.long("ContentId") == contentId }?.let { return s to it } }
        return null
    }
    fun contentByCode(code: String): JsonObject? =
        sections.flatMap { it.arr("Content") }.firstOrNull { it.str("BottomText").equals(code, true) }
    val groupsData: List<JsonObject> get() = data.arr("groups")
    val consentsData: List<JsonObject> get() = data.arr("consents")
    val offers: List<JsonObject> get() = data.arr("shopOffers")
    fun offer(id: Long) = offers.firstOrNull { it.long("ShopOfferId") == id }

    // ---- users ----

    /** The user, or error 8 ("no user"); with [registered], an initialized user without PIN counts as unknown too. */
    fun user(userId: String?, registered: Boolean = true): User {
        val u = userId?.let { users[it] }
        if (u == null || (registered && !u.registered)) throw ApiError(400, "8", "Unknown user")
        return u
    }

    // numbers come with or without the leading "+" (the share screens send them without)
    fun userByMsn(msn: String): User? = users.values.firstOrNull { it.registered && it.msn.removePrefix("+") == msn.removePrefix("+") }

    fun initialize(deviceId: String, culture: String): User {
        val u = User(UUID.randomUUID().toString(), deviceId, culture)
        consentsData.forEach { u.consentStates[it.str("Name")!!] = "NoConsent" }
        users[u.userId] = u
        server.log("initialized user ${u.userId} for device $deviceId")
        return u
    }

    fun sendPin(u: User, msn: String): String {
        val pin = "%04d".format(random.nextInt(10000))
        pins[msn] = pin
        u.pendingMsn = msn
        server.log("SMS to $msn: your PIN is $pin")
        return pin
    }

    fun register(u: User, pin: String?, msn: String?, birthdate: String?, culture: String?, stores: List<Long>, selected: List<Long>): User {
        val phone = msn?.takeIf { it.isNotBlank() } ?: u.pendingMsn
        if (phone == null || u.pendingMsn == null || pins[phone] == null) throw ApiError(400, "34", "No PIN was sent to this phone number")
        if (pins[phone] != pin) throw ApiError(400, "34", "Wrong PIN")
        pins.remove(phone)
        // The phone number's earlier account moves to this installation.
        val old = userByMsn(phone)
        val user = if (old != null && old.userId != u.userId) {
            users.remove(old.userId)
            old.deviceId = u.deviceId
            User(u.userId, u.deviceId, u.culture).also { copyInto(old, it) }.also { users[u.userId] = it }
        } else u
        user.registered = true
        user.msn = phone
        user.pendingMsn = null
        birthdate?.takeIf { it.isNotBlank() }?.let { user.dateOfBirth = it }
        culture?.takeIf { it.isNotBlank() }?.let { user.culture = it }
        if (stores.isNotEmpty()) { user.preferredStores.clear(); user.preferredStores += stores.filter { store(it) != null } }
        if (selected.isNotEmpty()) { user.selectedPreferredStores.clear(); user.selectedPreferredStores += selected.filter { store(it) != null } }
        // The terms were accepted on the screen before the PIN.
        consentsData.firstOrNull { it.str("Name") == "Master" }?.let { approve(user, it) }
        if (old == null) {
            sections.flatMap { it.arr("Content") }.filter { (it.long("Uses") ?: 0) > 0 }
                .forEach { user.washesLeft[it.long("ContentId")!!] = it.long("Uses")!!.toInt() }
            referrals.remove(phone)?.forEach { ref -> users[ref]?.let { addPoints(it, 100, "Referral of $phone") } }
        }
        server.log("registered user ${user.userId} with phone $phone")
        return user
    }

    private fun copyInto(from: User, to: User) {
        to.registered = true; to.msn = from.msn; to.name = from.name; to.surname = from.surname
        to.address = from.address; to.postCode = from.postCode; to.city = from.city
        to.dateOfBirth = from.dateOfBirth; to.gender = from.gender; to.culture = from.culture
        to.emails += from.emails; to.preferredStores += from.preferredStores
        to.selectedPreferredStores += from.selectedPreferredStores; to.groups += from.groups
        to.paymentMethods += from.paymentMethods; to.consentStates += from.consentStates
        to.consentApproved += from.consentApproved; to.plate = from.plate
        to.externalIdentifiers += from.externalIdentifiers; to.activated += from.activated
        to.likes += from.likes; to.washesLeft += from.washesLeft; to.receipts += from.receipts
        to.machineCodes += from.machineCodes; to.pointsLog += from.pointsLog
        to.pendingRatings += from.pendingRatings; to.ratingsSinceReward = from.ratingsSinceReward
        subscriptions.values.filter { it.ownerId == from.userId }.forEach {
            val s = Subscription(it.id, to.userId, it.contentId, it.planName, it.multiUser)
            s.state = it.state; s.renewalState = it.renewalState; s.identifiers += it.identifiers; s.members += it.members
            subscriptions[it.id] = s
        }
    }

    fun approve(u: User, consent: JsonObject) {
        val name = consent.str("Name")!!
        u.consentStates[name] = "Given"
        u.consentApproved[name] = consent.getAsJsonObject("CurrentVersion").long("Id")!!
    }

    fun consentSituations(u: User?): List<JsonObject> = consentsData.map { c ->
        val name = c.str("Name")!!
        val current = c.getAsJsonObject("CurrentVersion")
        val approved = u?.consentApproved?.get(name)
        obj(
            "Name" to name, "Mandatory" to c.bool("Mandatory"), "ChangeLog" to c.get("ChangeLog"),
            "CurrentVersion" to current,
            "LastApproved" to (if (approved != null && approved == current.long("Id")) current else null),
            "State" to (u?.consentStates?.get(name) ?: "NoConsent")
        )
    }

    /** The user's subscriptions: their own and those they are a member of. */
    fun subscriptionsOf(u: User): List<Subscription> = subscriptions.values.filter { s ->
        s.ownerId == u.userId || s.members.any { it.second == u.msn }
    }.sortedBy { it.id }

    fun userJson(u: User): JsonObject = obj(
        "UserId" to u.userId, "Msn" to u.msn, "Name" to u.name, "Surname" to u.surname, "Address" to u.address,
        "DeviceId" to u.deviceId, "PostCode" to u.postCode, "City" to u.city, "Emails" to u.emails,
        "DateOfBirth" to u.dateOfBirth, "Gender" to u.gender, "PreferredStores" to u.preferredStores,
        "SelectedPreferredStores" to u.selectedPreferredStores,
        "UserGroups" to groupsData.map {
            obj("GroupId" to it.str("GroupId"), "GroupDescription" to it.str("GroupDescription"),
                "IsUserMember" to (u.groups[it.str("GroupId")] ?: false), "UserConfigurable" to it.str("UserConfigurable"))
        },
        "PaymentMethods" to u.paymentMethods.map { obj("Id" to it.first, "Title" to it.second) },
        "Culture" to u.culture, "Consents" to consentSituations(u),
        "UserMyPage" to "${server.url}mypage?UserId=${u.userId}",
        "PlateNumber" to u.plate, "ExternalIdentifiers" to u.externalIdentifiers,
        "Subscriptions" to subscriptionsOf(u).map {
            obj("PlanName" to it.planName, "SubscriptionId" to it.id, "SubscriptionState" to it.state,
                "RenewalState" to it.renewalState, "IsMultiUserPlan" to (it.multiUser && it.ownerId == u.userId),
                "ContentId" to it.contentId)
        }
    )

    // ---- stores ----

    /** Open / Closed from the opening hours in the store's time zone, unless the data fixes a state. */
    fun currentState(s: JsonObject): String {
        s.str("State")?.let { return it }
        val zone = ZoneId.of(s.str("TimeZone") ?: "UTC")
        val now = ZonedDateTime.now(zone)
        val hours = s.getAsJsonArray("OpeningHours")?.get(now.dayOfWeek.value - 1)?.takeUnless { it.isJsonNull }?.asString ?: ""
        if (hours.isBlank() || !hours.contains("-")) return "Closed"
        val (from, to) = hours.split("-").map { LocalTime.parse(it.trim().padStart(5, '0')) }
        val t = now.toLocalTime()
        return if (!t.isBefore(from) && !t.isAfter(to)) "Open" else "Closed"
    }

    fun storeJson(s: JsonObject): JsonObject =
        s.without("Machines", "MachineTriggerTypes", "TimeZone", "State").apply { addProperty("CurrentState", currentState(s)) }

    /** "Available" while the store is open and a machine works, else "OutOfService" (the app reads both). */
    fun storeMachinesStatus(s: JsonObject): String =
        if (currentState(s) == "Open" && s.arr("Machines").any { it.str("Status") != "OutOfOrder" }) "Available" else "OutOfService"

    // ---- points ----

    fun addPoints(u: User, points: Int, text: String) {
        u.pointsLog += obj("Date" to localStamp(), "Points" to points, "Description" to text)
    }

    fun balance(u: User) = u.pointsLog.sumOf { it.long("Points") ?: 0 }.toInt()

    fun addReceipt(u: User, storeId: Long?, lines: List<JsonObject>, total: Double, payment: String): JsonObject {
        val store = storeId?.let { store(it) }
        val r = obj("Id" to "R" + nextRef(), "Receipt" to obj(
            "TransactionDateTime" to System.currentTimeMillis(),
            "Store" to obj("StoreId" to storeId, "StoreName" to store?.str("Name")),
            "SalesLines" to lines, "TotalToPay" to total,
            "Payments" to listOf(obj("Type" to payment, "Amount" to total))
        ))
        u.receipts += r
        return r
    }
}
