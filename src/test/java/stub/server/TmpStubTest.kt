package stub.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.HttpURLConnection
import java.net.URL
import java.time.Instant

// TEMPORARY (server's development check) — to be deleted
class TmpStubTest {
    val s = StubServer.start(0, StubServer.DEFAULT_SALT)
    @Test fun img() { val (c, t) = call("GET", "images/content/1001.png", null); assertEquals(200, c) }
    val salt = StubServer.DEFAULT_SALT

    fun call(method: String, path: String, source: String?, body: String? = null): Pair<Int, String> {
        val c = URL(s.url + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (source != null) {
            val ts = Instant.now().toString()
            c.setRequestProperty("X-Liquid-Timestamp", ts)
            c.setRequestProperty("X-Liquid-Signature", StubServer.sha256(ts + source + salt))
        }
        c.setRequestProperty("Content-Type", "application/json")
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toByteArray()) } }
        val code = c.responseCode
        val text = (if (code < 400) c.inputStream else c.errorStream)?.readBytes()?.toString(Charsets.UTF_8) ?: ""
        println("$method /$path -> $code $text".take(1500))
        return code to text
    }
    fun j(t: String): JsonObject = JsonParser.parseString(t).asJsonObject

    @Test fun flow() {
        val (_, init) = call("POST", "initialize", "dev1", """{"DeviceId":"dev1","Culture":"en-US"}""")
        val uid = j(init)["UserId"].asString
        call("POST", "initialize", "devX", """{"DeviceId":"dev1","Culture":"en-US"}""").let { assertEquals(401, it.first) }
        call("GET", "user?userId=nobody", "nobody").let { assertEquals(400, it.first) }
        call("POST", "pin", uid + "+15550001", """{"UserId":"$uid","Msn":"+15550001"}""")
        val pin = s.lastPin("+15550001")!!
        call("POST", "user", uid + "0000x", """{"UserId":"$uid","Pin":"0000x"}""").let { assertEquals(400, it.first) }
        call("POST", "user", uid + pin, """{"UserId":"$uid","Pin":"$pin","Msn":"+15550001","PreferredStores":[101]}""").let { assertEquals(200, it.first) }
        call("PUT", "user", uid, """{"UserId":"$uid","Culture":"en-US","Emails":["a@b.c"],"PlateNumber":{"PlateNumber":"abc 123"},"UserGroups":[{"GroupId":"fleet","IsUserMember":"true","UserCode":"4711"}],"ApprovedConsents":[21],"RevokedConsents":[]}""")
        call("GET", "stores", "")
        call("GET", "stores/machines/status", "")
        call("GET", "store/101/status", "101")
        call("GET", "content?UserId=$uid", uid)
        call("GET", "upselling-options?UserId=$uid&ContentId=1001&ScheduleId=1&StoreId=101", uid + "1001")
        val (_, usage) = call("POST", "code/usage", uid + "t1" + "WASH-BASIC", """{"UserId":"$uid","TransRef":"t1","Code":"WASH-BASIC","StoreId":101,"ExternalLoginId":"{\"Type\":\"A\",\"TriggerType\":\"QR\"}"}""")
        val job = j(usage)["TriggerJobId"].asString
        repeat(3) { call("GET", "code/usage/job/$job/status?UserId=$uid", uid + job) }
        call("GET", "payment/configuration?UserId=$uid", uid)
        call("GET", "payment/web?UserId=$uid", null)
        call("GET", "shopoffers?UserId=$uid", uid)
        call("POST", "promo-codes/FIRSTMONTH/verify", uid + "FIRSTMONTH" + "3", """{"UserId":"$uid","StoreId":3}""")
        call("POST", "processshopbasket", uid + "card15.03-${uid.take(8)}1", """{"UserId":"$uid","PaymentProviderId":"card","TotalBasketValue":15.0,"ShopOffers":[{"OfferInstanceId":"3-${uid.take(8)}","Amount":1,"OfferPromoCodeId":"p-50"}]}""")
        val (_, user) = call("GET", "user?userId=$uid", uid)
        val sid = j(user)["Subscriptions"].asJsonArray[0].asJsonObject["SubscriptionId"].asInt
        call("POST", "subscriptions/$sid/users", uid + sid + "+15550002", """{"UserId":"$uid","PersonalIdentifier":"+15550002"}""")
        call("GET", "subscriptions/$sid/users?UserId=$uid", uid + sid)
        call("GET", "subscription-identifiers?UserId=$uid&ContentId=1003&ScheduleId=3", uid + "1003")
        call("GET", "receipts?UserId=$uid&DateFrom=", uid)
        call("GET", "points-program/$uid/tier-status", uid)
        call("GET", "points-program/$uid/history/points?PeriodType=Months&PeriodsNumber=3", uid)
        call("GET", "points-program/$uid/log/points", uid)
        call("GET", "ratings/categories?userId=$uid", uid)
        call("GET", "ratings/statistics", "")
        call("GET", "maps/api/directions/json?origin=32.78,-96.80&destination=32.81,-96.72&key=x", null)
        call("HEAD", "translation/carwashus.json", null).let { assertEquals(200, it.first) }
        call("GET", "translation/carwashus.json", null).let { assertEquals(200, it.first) }
        call("GET", "translation/none.json", null).let { assertEquals(404, it.first) }
        call("POST", "code/usage", uid + "t2" + "WASH-BASIC", """{"UserId":"$uid","TransRef":"t2","Code":"WASH-BASIC","ContentId":101}""").let { println(it) }
        call("PUT", "user", uid, """{"UserId":"$uid","Culture":"en-US","UserGroups":[{"GroupId":"fleet","IsUserMember":"true","UserCode":"1"}]}""").let { assertEquals(400, it.first) }
        call("GET", "machine-codes/$uid/code-status/${j(usage)["UniqueCode"].asString}", uid + j(usage)["UniqueCode"].asString).let { assertEquals(200, it.first) }
        // member registers and sees the plan
        val (_, i2) = call("POST", "initialize", "dev2", """{"DeviceId":"dev2","Culture":"en-US"}""")
        val u2 = j(i2)["UserId"].asString
        call("POST", "pin", u2 + "+15550002", """{"UserId":"$u2","Msn":"+15550002"}""")
        val p2 = s.lastPin("+15550002")!!
        call("POST", "user", u2 + p2, """{"UserId":"$u2","Pin":"$p2","Msn":"+15550002"}""").let { assertEquals(true, it.second.contains("Unlimited")) }
        call("GET", "content?UserId=$u2", u2).let { assertEquals(true, it.second.contains("WASH-UNLIMITED")) }
        call("POST", "code/usage", u2 + "t3" + "WASH-UNLIMITED", """{"UserId":"$u2","TransRef":"t3","Code":"WASH-UNLIMITED","ContentId":102}""").let { println(it) }
        s.setTranslation("T.json", """{"en":{"texts":{"a":"b"}}}""")
        val c = URL(s.url + "translation/T.json").openConnection() as HttpURLConnection
        val etag = c.getHeaderField("ETag"); println("etag $etag ${c.responseCode}")
        val c2 = URL(s.url + "translation/T.json").openConnection() as HttpURLConnection
        c2.setRequestProperty("If-None-Match", etag); assertEquals(304, c2.responseCode)
    }
}

class TmpCacheTest {
    @Test fun cache() {
        val s = StubServer.start(0, StubServer.DEFAULT_SALT)
        val dir = java.nio.file.Files.createTempDirectory("c").toFile()
        val c = okhttp3.OkHttpClient.Builder().cache(okhttp3.Cache(dir, 1_000_000)).build()
        fun get(m: String) = c.newCall(okhttp3.Request.Builder().url(s.url + "translation/carwashus.json").method(m, null).build()).execute().use { println("$m ${it.code} net=${it.networkResponse?.code}"); it.networkResponse?.code }
        assertEquals(200, get("HEAD")); assertEquals(200, get("GET")); assertEquals(304, get("GET"))
        s.setTranslation("carwashus.json", """{"en":{"texts":{}}}""")
        assertEquals(200, get("GET"))
    }
}
