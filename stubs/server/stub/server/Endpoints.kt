// Stands in for the app's backend: the REST endpoints of the app's RetrofitAPI (signature sources
// as LiquidBarcodeServiceImpl computes them), the translation file and Google's Directions service.
package stub.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Registers each backend route on the StubServer with its method, a path pattern whose groups the
 * handler reads through p(n), a lambda giving the text the request's signature is checked over
 * (null where none is given) and a handler that reads and changes the shared State and answers
 * with JSON or a Reply. Failures leave the handlers as ApiError with an HTTP status, a code and a
 * message. In the routes here, SMS and e-mails are not sent: their text is only written to the
 * server log.
 */
object Endpoints {
    /** Members a multi-user plan takes besides its owner. */
    private const val MAX_MEMBERS = 4

    fun register(s: StubServer) {
        val st = s.state
        fun uid(r: Req) = r.q("UserId") ?: r.bs("UserId") ?: ""

        // ---- registration and user ----

        s.route("POST", "initialize", { it.bs("DeviceId") ?: "" }) { r ->
            val u = st.initialize(r.bs("DeviceId") ?: "", r.bs("Culture") ?: "en-US")
            obj("UserId" to u.userId, "Consents" to st.consentSituations(null))
        }
        s.route("POST", "pin", { uid(it) + (it.bs("Msn") ?: "") }) { r ->
            val msn = r.bs("Msn")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "51", "Phone number missing")
            st.sendPin(st.user(uid(r), registered = false), msn)
            obj("Status" to "SmsSent")
        }
        s.route("POST", "user", { uid(it) + (pin(it) ?: "") }) { r ->
            val u = st.user(uid(r), registered = false)
            val user = st.register(
                u, pin(r), r.bs("Msn"), r.bs("DateOfBirth"), r.bs("Culture"),
                longs(r.b("PreferredStores")), longs(r.b("SelectedPreferredStores"))
            )
            st.userJson(user)
        }
        s.route("GET", "user", { uid(it) }) { r -> st.userJson(st.user(uid(r))) }
        s.route("PUT", "user", { uid(it) }) { r -> st.userJson(updateUser(st, st.user(uid(r)), r)) }
        s.route("POST", "device", {
            listOf("DeviceId", "UserId", "DeviceToken", "Msn", "Language", "DeviceType", "AppVersion")
                .joinToString("") { k -> it.bs(k) ?: "" }
        }) { r ->
            val u = st.user(uid(r))
            val device = r.bs("DeviceId") ?: ""
            if ((r.bs("DeviceToken") ?: "").isEmpty()) u.devices.remove(device) else u.devices[device] = r.body.deepCopy()
            obj("DeviceId" to device, "Registered" to u.devices.containsKey(device))
        }
        s.route("GET", "languages", { "" }) { obj("Languages" to mapOf("en-US" to "English", "es-US" to "Español")) }

        // ---- stores ----

        s.route("GET", "stores", { "" }) { obj("Stores" to st.stores.map { st.storeJson(it) }) }
        s.route("GET", "stores/machines/status", { "" }) {
            obj("StoreMachinesStatus" to st.stores.map { obj("StoreId" to it.long("Id"), "Status" to st.storeMachinesStatus(it)) })
        }
        s.route("GET", "store/([^/]+)/status", { it.p(0) }) { r ->
            val store = st.store(r.p(0).toLongOrNull() ?: -1) ?: throw ApiError(404, "404", "Unknown store")
            obj("MachineTriggerTypes" to (if (st.storeMachinesStatus(store) == "Available") store.get("MachineTriggerTypes") else JsonArray()))
        }

        // ---- content ----

        s.route("GET", "content", { uid(it) }) { r -> obj("Sections" to sectionsFor(st, st.user(uid(r)))) }
        s.route("GET", "preview", { "" }) { obj("Sections" to sectionsFor(st, null)) }
        s.route("PUT", "content/togglestate", { uid(it) + (it.bs("ContentId") ?: "") }) { r ->
            val u = st.user(uid(r))
            val id = r.bs("ContentId")?.toLongOrNull() ?: -1
            val (_, c) = st.content(id) ?: throw ApiError(404, "404", "Unknown content")
            if (!c.bool("Activatable")) throw ApiError(400, "93", "This content can't be activated")
            if (!u.activated.add(id)) u.activated.remove(id)
            obj("Content" to contentJson(st, u, c))
        }
        s.route("PUT", "content/([0-9]+)/like", { uid(it) + (it.bs("ContentId") ?: "") }) { r ->
            val u = st.user(uid(r))
            val id = r.p(0).toLong()
            val (_, c) = st.content(id) ?: throw ApiError(404, "404", "Unknown content")
            val like = r.b("Like")?.asBoolean
            val counters = st.likeCounters.getOrPut(id) { IntArray(2) }
            synchronized(counters) {
                when (u.likes[id]) { true -> counters[0]--; false -> counters[1]--; null -> {} }
                when (like) { true -> counters[0]++; false -> counters[1]++; null -> {} }
                u.likes[id] = like
            }
            obj("ContentId" to id.toString(), "ScheduleId" to c.long("ScheduleId"), "Like" to like)
        }
        s.route("POST", "share", { uid(it) + (it.bs("ContentId") ?: "") }) { r ->
            val u = st.user(uid(r))
            val (_, c) = st.content(r.bs("ContentId")?.toLongOrNull() ?: -1) ?: throw ApiError(404, "404", "Unknown content")
            val friend = r.bs("FriendUserRef") ?: ""
            share(st, u, c, friend)
        }
        s.route("POST", "content/coupons/([0-9]+)/stamps/share", { uid(it) + (it.bs("ContentId") ?: "") }) { r ->
            val u = st.user(uid(r))
            val id = r.p(0).toLong()
            val count = r.bs("StampsCount")?.toIntOrNull() ?: 1
            val friend = st.userByMsn(r.bs("FriendUserRef") ?: "") ?: throw ApiError(400, "77", "The friend is not a member")
            val left = u.washesLeft[id] ?: 0
            if (count <= 0 || left < count) throw ApiError(400, "77", "Not enough stamps")
            u.washesLeft[id] = left - count
            friend.washesLeft[id] = (friend.washesLeft[id] ?: 0) + count
            obj("StampsCount" to count)
        }

        // ---- referral ----

        s.route("GET", "validReferral", { (it.q("userId") ?: "") + (it.q("msn") ?: "") }) { r ->
            val u = st.user(r.q("userId"))
            val msn = r.q("msn") ?: ""
            if (st.userByMsn(msn) != null) throw ApiError(400, "93", "$msn is already a member")
            obj("SmsTemplate" to "Join me at the car wash: register with your phone number and we both get a free wash. (${u.msn})",
                "messageCode" to "invite")
        }
        s.route("POST", "referral", { (it.q("userId") ?: "") + (it.q("msn") ?: "") }) { r ->
            val u = st.user(r.q("userId"))
            val msn = r.q("msn") ?: ""
            if (st.userByMsn(msn) != null) throw ApiError(400, "93", "$msn is already a member")
            st.referrals.getOrPut(msn) { mutableSetOf() } += u.userId
            // No SMS leaves this server: the invitation is only a log line, and the referral is
            // kept in State.referrals under the invited number.
            s.log("SMS to $msn: ${u.msn} invites you to the car wash app")
            obj("Msn" to msn, "Status" to "Invited")
        }

        // ---- car wash ----

        s.route("GET", "subscription-identifiers", { uid(it) + (it.q("ContentId") ?: "") }) { r ->
            val u = st.user(uid(r))
            val contentId = r.q("ContentId")?.toLongOrNull() ?: -1
            val sub = st.subscriptionsOf(u).firstOrNull { it.contentId == contentId && it.state == "Active" }
            obj("AddSubscriptionIdentifierMessage" to (if (sub == null) "You have no active plan for this wash" else "Add the plate of the car on this plan"),
                "Identifiers" to (sub?.identifiers?.map { obj("Identifier" to it) } ?: emptyList<JsonObject>()),
                "CanAddIdentifier" to (sub != null && sub.identifiers.isEmpty()))
        }
        s.route("GET", "upselling-options", { uid(it) + (it.q("ContentId") ?: "") }) { r ->
            val u = st.user(uid(r))
            val contentId = r.q("ContentId")?.toLongOrNull() ?: -1
            val store = st.store(r.q("StoreId")?.toLongOrNull() ?: -1) ?: throw ApiError(404, "404", "Unknown store")
            // MachineId picks one machine, or else one option (the app sends an option id there too).
            val machineId = r.q("MachineId")
            val all = store.arr("Machines")
            val machines = all.filter { machineId == null || it.str("MachineDeviceId") == machineId }.ifEmpty { all }
            val option = machineId?.toLongOrNull()?.takeIf { machines === all }
            val snoozed = u.snoozed[contentId]?.isAfter(LocalDateTime.now()) == true
            JsonArray().apply {
                data(st, "programs").filter { p -> p.getAsJsonArray("ContentIds").any { it.asLong == contentId } }
                    .filter { (!snoozed || !it.bool("Upsell")) && (option == null || it.long("Id") == option) }
                    .forEach { add(it.without("ContentIds", "Upsell").apply { add("StoreMachines", json(machines)) }) }
            }
        }
        s.route("POST", "upselling-options/snooze", { uid(it) + (it.q("ContentId") ?: "") }) { r ->
            val u = st.user(uid(r))
            u.snoozed[r.q("ContentId")?.toLongOrNull() ?: -1] = LocalDateTime.now().plusHours(24)
            JsonObject()
        }
        s.route("POST", "code/usage", { uid(it) + transRef(it) + code(it) }) { r -> Wash.usage(st, st.user(uid(r)), r) }
        s.route("GET", "code/usage/job/([^/]+)/status", { uid(it) + it.p(0) }) { r -> Wash.poll(st, st.user(uid(r)), r.p(0)) }
        s.route("GET", "machine-codes/([^/]+)/code-status/([^/]+)", { it.p(0) + it.p(1) }) { r ->
            st.user(r.p(0)).machineCodes[r.p(1)] ?: throw ApiError(404, "404", "Unknown code")
        }
        s.route("PUT", "subscription/restart", { uid(it) + (it.bs("SubscriptionId") ?: "") }) { r ->
            val u = st.user(uid(r))
            val sub = st.subscriptions[r.bs("SubscriptionId")?.toIntOrNull() ?: -1]?.takeIf { it.ownerId == u.userId }
                ?: throw ApiError(404, "404", "Unknown subscription")
            if (u.paymentMethods.isEmpty()) throw ApiError(400, "93", "Add a payment method first")
            sub.state = "Active"; sub.renewalState = "Renewing"
            obj("SubscriptionState" to sub.state)
        }
        s.route("GET", "subscriptions/([0-9]+)/users", { uid(it) + it.p(0) }) { r ->
            val sub = ownSubscription(st, uid(r), r.p(0))
            obj("SubscriptionUsers" to sub.members.map { obj("Id" to it.first, "PersonalIdentifier" to it.second) })
        }
        s.route("POST", "subscriptions/([0-9]+)/users", { uid(it) + it.p(0) + (it.bs("PersonalIdentifier") ?: "") }) { r ->
            val sub = ownSubscription(st, uid(r), r.p(0))
            val who = r.bs("PersonalIdentifier")?.takeIf { it.isNotBlank() } ?: throw ApiError(400, "51", "Phone number missing")
            if (!sub.multiUser) throw ApiError(400, "93", "This plan is for one user")
            if (sub.members.any { it.second == who } || st.users[sub.ownerId]?.msn == who) throw ApiError(400, "93", "$who is already on the plan")
            if (sub.members.size >= MAX_MEMBERS) throw ApiError(400, "93", "The plan has no room for more members")
            val m = st.nextId() to who
            sub.members += m
            // The new member gets no SMS; this log line is all that stands for it.
            s.log("SMS to $who: you were added to a wash plan")
            obj("Id" to m.first, "PersonalIdentifier" to m.second)
        }
        s.route("DELETE", "subscriptions/([0-9]+)/users/([0-9]+)", { uid(it) + it.p(0) + it.p(1) }) { r ->
            val sub = ownSubscription(st, uid(r), r.p(0))
            if (!sub.members.removeIf { it.first == r.p(1).toInt() }) throw ApiError(404, "404", "Unknown member")
            JsonObject()
        }

        // ---- receipts ----

        s.route("GET", "receipts", { uid(it) }) { r ->
            val u = st.user(uid(r))
            // DateFrom: "yyyy-MM-dd" or "yyyy-MM-ddTHH:mm:ss" (UTC); empty gives all receipts.
            val from = r.q("DateFrom")?.takeIf { it.isNotBlank() }?.let {
                (if (it.length == 10) java.time.LocalDate.parse(it).atStartOfDay() else LocalDateTime.parse(it))
                    .toInstant(ZoneOffset.UTC).toEpochMilli()
            }
            obj("Receipts" to u.receipts.filter { from == null || it.getAsJsonObject("Receipt").long("TransactionDateTime")!! >= from }.reversed())
        }
        s.route("POST", "receipts/forward", {
            uid(it) + (it.b("ReceiptIds")?.asJsonArray?.joinToString("") { e -> e.asString } ?: "") + (it.bs("MediaType") ?: "")
        }) { r ->
            val u = st.user(uid(r))
            val ids = r.b("ReceiptIds")?.asJsonArray?.map { it.asString } ?: emptyList()
            val found = u.receipts.filter { it.str("Id") in ids }
            if (ids.isEmpty() || found.size != ids.size) throw ApiError(404, "404", "Unknown receipt")
            val email = u.emails.firstOrNull() ?: throw ApiError(400, "51", "No e-mail address")
            // Nothing is mailed: the server logs the first e-mail address of the user with the
            // count and ids of the receipts, and the answer reports them as forwarded.
            s.log("E-mail to $email: ${found.size} receipt(s) ${ids.joinToString()}")
            obj("Forwarded" to found.size, "Email" to email)
        }

        // ---- shop and payment ----

        s.route("GET", "payment/configuration", { uid(it) }) { r ->
            val u = st.user(uid(r))
            obj("PaymentConfigurations" to listOf(obj("Url" to "${s.url}payment/web?UserId=${u.userId}", "Name" to "Card")))
        }
        // Unlike a payment provider's page, this one asks for no card details: opening it at once
        // saves a made-up card for the user given by the UserId query (next id 5 gives "Card
        // ending 1005"), which the restart route takes as a payment method.
        s.route("GET", "payment/web", null) { r ->
            // The payment provider's page: opening it registers a card for the user.
            val u = st.user(r.q("UserId"))
            val id = st.nextId()
            u.paymentMethods += id to "Card ending ${1000 + id % 9000}"
            Reply(200, "<html><body><h1>Card saved</h1></body></html>", mapOf("Content-Type" to "text/html; charset=utf-8"))
        }
        s.route("GET", "shopcategories", { "" }) { obj("Categories" to data(st, "shopCategories")) }
        s.route("GET", "shopoffers", { uid(it) }) { r -> Shop.offers(st, st.user(uid(r))) }
        s.route("POST", "promo-codes/([^/]+)/verify", { uid(it) + it.p(0) + (it.bs("StoreId") ?: "") }) { r ->
            Shop.verify(st, st.user(uid(r)), r.p(0), r.bs("StoreId")?.toLongOrNull() ?: -1)
        }
        s.route("POST", "processshopbasket", { Shop.signatureSource(it) }) { r -> Shop.process(st, st.user(uid(r)), r) }

        // ---- points ----

        s.route("GET", "points-program/([^/]+)/tier-status", { it.p(0) }) { r -> Points.tier(st, st.user(r.p(0))) }
        s.route("GET", "points-program/([^/]+)/history/points", { it.p(0) }) { r ->
            Points.history(st, st.user(r.p(0)), r.q("PeriodType") ?: "Months", r.q("PeriodsNumber")?.toIntOrNull() ?: 12)
        }
        s.route("GET", "points-program/([^/]+)/log/points", { it.p(0) }) { r ->
            obj("LogData" to st.user(r.p(0)).pointsLog.reversed())
        }
        s.route("POST", "points-program/points/share", { uid(it) + (it.bs("PointsAmount") ?: "") }) { r ->
            val u = st.user(uid(r))
            val amount = r.bs("PointsAmount")?.toIntOrNull() ?: 0
            val friendRef = r.bs("FriendUserRef") ?: ""
            val friend = st.userByMsn(friendRef) ?: throw ApiError(400, "77", "The friend is not a member")
            if (amount <= 0 || st.balance(u) < amount) throw ApiError(400, "77", "Not enough points")
            st.addPoints(u, -amount, "Shared with ${friend.msn}")
            st.addPoints(friend, amount, "Gift from ${u.msn}")
            obj("PointsAmount" to amount, "Balance" to st.balance(u))
        }

        // ---- ratings ----

        s.route("GET", "ratings/categories", { it.q("userId") ?: "" }) { r -> Ratings.categories(st, st.user(r.q("userId"))) }
        s.route("POST", "rating", { uid(it) + (it.bs("RatingId") ?: "") + (it.bs("Rating") ?: "") }) { r ->
            Ratings.submit(st, st.user(uid(r)), r.bs("RatingId")?.toLongOrNull() ?: -1, r.bs("Rating")?.toIntOrNull() ?: 0)
        }
        s.route("GET", "ratings/statistics", { "" }) { Ratings.statistics(st) }
        s.route("GET", "ratings/statistics/store", { it.q("storeId") ?: "" }) { r ->
            Ratings.storeStatistics(st, st.store(r.q("storeId")?.toLongOrNull() ?: -1) ?: throw ApiError(404, "404", "Unknown store"))
        }

        // ---- translation file and Directions ----

        s.route("GET", "translation/(.+)", null) { r -> s.translations.serve(r) }
        // the chat page the translation file's chat_bot link names
        s.route("GET", "chat", null) {
            Reply(200, "<html><body><h1>Chat</h1><p>Ask us anything.</p></body></html>", mapOf("Content-Type" to "text/html; charset=utf-8"))
        }
        s.route("GET", "maps/api/directions/json", null) { r -> Directions.route(st, r) }
        s.route("GET", "pages/contact-us", null) {
            // A fixed page with example contact details, the same for every request.
            Reply(200, "<html><body><h1>Contact us</h1><p>Write to support@example.com or call +1 214 555 0100.</p></body></html>",
                mapOf("Content-Type" to "text/html; charset=utf-8"))
        }
        s.route("GET", "images/content/([0-9]+)\\.png", null) { r ->
            val (_, c) = st.content(r.p(0).toLong()) ?: throw ApiError(404, "404", "No image")
            // The image is not stored: each request draws a 600 by 300 banner from the content's
            // colour and top text.
            Reply(200, null, mapOf("Content-Type" to "image/png"), image(c))
        }
    }

    internal fun data(st: State, key: String) = st.data.arr(key)

    private fun pin(r: Req) = r.bs("Pin")
    private fun transRef(r: Req) = r.bs("TransRef") ?: ""
    /** The client signs a missing code as the text "null". */
    private fun code(r: Req) = r.bs("Code") ?: "null"

    private fun longs(e: com.google.gson.JsonElement?): List<Long> = when {
        e == null || e.isJsonNull -> emptyList()
        e.isJsonArray -> e.asJsonArray.mapNotNull { it.takeUnless { x -> x.isJsonNull }?.asString?.toLongOrNull() }
        else -> e.asString.split(',', ';', ' ').mapNotNull { it.trim().toLongOrNull() }
    }

    private fun ownSubscription(st: State, userId: String, id: String): Subscription {
        val u = st.user(userId)
        return st.subscriptions[id.toIntOrNull() ?: -1]?.takeIf { it.ownerId == u.userId }
            ?: throw ApiError(404, "404", "Unknown subscription")
    }

    private fun updateUser(st: State, u: User, r: Req): User {
        r.bs("Culture")?.takeIf { it.isNotBlank() }?.let { u.culture = it }
        r.b("Name")?.let { u.name = r.bs("Name") }
        r.b("Surname")?.let { u.surname = r.bs("Surname") }
        r.b("Gender")?.let { u.gender = r.bs("Gender") }
        r.bs("DateOfBirth")?.let { u.dateOfBirth = it.ifBlank { null } }
        // An empty e-mail list, or an empty store text, leaves the stored ones as they are.
        r.b("Emails")?.takeIf { it.isJsonArray && it.asJsonArray.size() > 0 }?.let { e ->
            u.emails.clear(); u.emails += e.asJsonArray.map { it.asString }.filter { it.isNotBlank() }
        }
        r.b("SelectedPreferredStores")?.takeIf { it.isJsonArray || it.asString.isNotBlank() }?.let { e ->
            val ids = longs(e)
            ids.firstOrNull { st.store(it) == null }?.let { throw ApiError(404, "404", "Unknown store $it") }
            u.selectedPreferredStores.clear(); u.selectedPreferredStores += ids
        }
        r.b("ExternalIdentifiers")?.takeIf { it.isJsonArray }?.let { e ->
            u.externalIdentifiers.clear(); u.externalIdentifiers += e.asJsonArray.map { it.asJsonObject }
        }
        r.b("PlateNumber")?.takeIf { it.isJsonObject }?.asJsonObject?.let { p ->
            val number = p.str("PlateNumber")?.replace(" ", "")?.uppercase() ?: ""
            if (number.isEmpty()) throw ApiError(400, "51", "Plate number missing")
            u.plate = obj("Id" to (p.long("Id") ?: st.nextId().toLong()), "PlateNumber" to number, "Title" to p.str("Title"))
            // A plan without a car gets this one.
            st.subscriptionsOf(u).firstOrNull { it.ownerId == u.userId && it.identifiers.isEmpty() }?.identifiers?.add(number)
        }
        val approved = longs(r.b("ApprovedConsents"))
        val revoked = longs(r.b("RevokedConsents"))
        st.consentsData.forEach { c ->
            val id = c.getAsJsonObject("CurrentVersion").long("Id")
            if (id in approved) st.approve(u, c)
            if (id in revoked) {
                if (c.bool("Mandatory")) throw ApiError(400, "48", "${c.str("Name")} can't be revoked")
                u.consentStates[c.str("Name")!!] = "Revoked"
            }
        }
        r.b("UserGroups")?.takeIf { it.isJsonArray }?.asJsonArray?.forEach { e ->
            val g = e.asJsonObject
            val id = g.str("GroupId")
            val group = st.groupsData.firstOrNull { it.str("GroupId") == id } ?: throw ApiError(404, "404", "Unknown group $id")
            val member = g.str("IsUserMember").toBoolean()
            when (group.str("UserConfigurable")) {
                "Configurable" -> u.groups[id!!] = member
                "CodeConfigurable" -> {
                    if (member && g.str("UserCode") != group.str("ActivationCode")) throw ApiError(400, "51", "Wrong activation code")
                    u.groups[id!!] = member
                }
                else -> throw ApiError(400, "93", "The group can't be changed")
            }
        }
        return u
    }

    /** Content the user sees: plans they hold, coupons with washes left, and everything else. */
    private fun sectionsFor(st: State, u: User?): List<JsonObject> = st.sections.map { s ->
        val content = s.arr("Content").filter { c ->
            val id = c.long("ContentId")!!
            when {
                c.bool("IsSubscription") -> u != null && st.subscriptionsOf(u).any { it.contentId == id && it.state != "Cancelled" }
                c.get("Uses") != null -> u == null || (u.washesLeft[id] ?: 0) > 0
                else -> true
            }
        }
        obj("Id" to s.long("Id"), "Name" to s.str("Name"), "Content" to content.map { contentJson(st, u, it) })
    }

    internal fun contentJson(st: State, u: User?, c: JsonObject): JsonObject {
        val id = c.long("ContentId")!!
        val counters = st.likeCounters[id]
        val now = LocalDateTime.now(ZoneOffset.UTC)
        return obj(
            "ScheduleId" to c.long("ScheduleId"), "ContentId" to id, "Type" to c.str("Type"),
            "TopImageUrl" to "${st.server.url}images/content/$id.png", "TopText" to c.str("TopText"),
            "ThumbUrl" to "${st.server.url}images/content/$id.png", "ContentUrl" to c.str("ContentUrl")?.let { st.server.url + it },
            "BackgroundColor" to (c.str("BackgroundColor") ?: "#1E5AA8"), "Description" to c.str("Description"),
            "ExpiryDate" to localStamp(now.plusDays(30)), "IssueDate" to localStamp(now.minusDays(1)),
            "Activated" to (u != null && id in u.activated), "IsPointsCard" to c.bool("IsPointsCard"), "Featured" to false, "New" to false,
            "LikeCounters" to obj("Likes" to (counters?.get(0) ?: 0), "Dislikes" to (counters?.get(1) ?: 0)),
            "GiftCardBalance" to 0.0, "Like" to u?.likes?.get(id),
            "BarcodeNumber" to (u?.let { "${id}${it.msn.takeLast(4)}" } ?: ""), "BarcodeUrl" to "",
            "BottomText" to c.str("BottomText"), "BackUrl" to (c.str("BackUrl")?.let { st.server.url + it } ?: ""), "ShareType" to (c.str("ShareType") ?: "NotShareable"),
            "SubText" to when {
                u != null && c.get("Uses") != null -> "${u.washesLeft[id] ?: 0} left"
                u != null && c.bool("IsPointsCard") -> "${st.balance(u)} points"
                else -> c.str("SubText")
            },
            "DescriptionMarkup" to c.str("Description"), "IsSubscription" to c.bool("IsSubscription"),
            "TagsData" to (c.get("TagsData") ?: JsonArray()),
            "AdditionalInfo1" to c.str("AdditionalInfo1"), "AdditionalInfo2" to c.str("AdditionalInfo2"),
            "AdditionalInfo3" to c.str("AdditionalInfo3")
        )
    }

    /** A banner in the content's colour with its top text. */
    private fun image(c: JsonObject): ByteArray {
        val img = java.awt.image.BufferedImage(600, 300, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics()
        g.color = java.awt.Color.decode(c.str("BackgroundColor") ?: "#1E5AA8")
        g.fillRect(0, 0, 600, 300)
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 220, 600, 8)
        runCatching { g.font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 36); g.drawString(c.str("TopText") ?: "", 30, 190) }
        g.dispose()
        return java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
    }

    private fun share(st: State, u: User, c: JsonObject, friend: String): JsonObject {
        val id = c.long("ContentId")!!
        if (c.str("ShareType") == "NotShareable" || friend.isBlank())
            return obj("Message" to "This can't be shared", "ResultCode" to "CouldNotShare", "ResultMessage" to "Not shareable")
        if (!u.sharedTo.add("$id/$friend"))
            return obj("Message" to "Already shared with $friend", "ResultCode" to "CouldNotShare", "ResultMessage" to "Already shared")
        val member = st.userByMsn(friend)
        if (c.get("Uses") != null) {
            val left = u.washesLeft[id] ?: 0
            if (left <= 0) return obj("Message" to "Nothing left to share", "ResultCode" to "CouldNotShare", "ResultMessage" to "Nothing left")
            if (c.str("ShareType") == "Shareable") u.washesLeft[id] = left - 1
            member?.let { it.washesLeft[id] = (it.washesLeft[id] ?: 0) + 1 }
        }
        return if (member != null) {
            obj("Message" to "Shared with $friend", "ResultCode" to "SharedByApp", "ResultMessage" to null)
        } else {
            st.referrals.getOrPut(friend) { mutableSetOf() } += u.userId
            st.server.log("SMS to $friend: ${u.msn} shares \"${c.str("TopText")}\" with you")
            obj("Message" to "Shared with $friend by SMS", "ResultCode" to "SharedOnSms", "ResultMessage" to null)
        }
    }
}
