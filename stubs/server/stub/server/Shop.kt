// Stands in for the app's backend: the shop (offers per user, promo codes, basket processing that
// checks the basket against the offers and codes and then gives the user what was bought).
package stub.server

import com.google.gson.JsonObject
import java.time.ZonedDateTime
import java.time.ZoneOffset
import kotlin.math.abs
import kotlin.math.round

internal object Shop {
    private fun instanceId(u: User, offerId: Long) = "$offerId-${u.userId.take(8)}"
    private fun money(d: Double) = round(d * 100) / 100

    fun offers(st: State, u: User): JsonObject {
        val expiry = ZonedDateTime.now(ZoneOffset.UTC).plusDays(30)
        val categories = Endpoints.data(st, "shopCategories").map { c ->
            val offers = st.offers.filter { it.long("CategoryId") == c.long("CategoryId") }
                .filter { o -> o.str("Type") != "Subscription" || st.subscriptionsOf(u).none { it.contentId == o.long("ContentId") && it.state != "Cancelled" } }
                .map { o ->
                    val id = o.long("ShopOfferId")!!
                    obj(
                        "ShopOfferId" to id, "PaymentProviderId" to "card", "MaximumAmount" to o.long("MaximumAmount"),
                        "ThumbUrl" to "", "Url" to "", "BackgroundColour" to "#FFFFFF", "Type" to o.str("Type"),
                        "Description" to o.str("Description"), "ExpiryDate" to isoStamp(expiry),
                        "RetailPrice" to o.dbl("RetailPrice"), "DefaultPrice" to o.dbl("RetailPrice"),
                        "RetailPriceWithoutTax" to o.dbl("RetailPriceWithoutTax"),
                        "PersonalCalculatedPrice" to o.dbl("RetailPrice"),
                        "PersonalCalculatedPriceWithoutTax" to o.dbl("RetailPriceWithoutTax"),
                        "Currency" to "USD", "OfferToken" to "t-" + instanceId(u, id), "OfferInstanceId" to instanceId(u, id),
                        "ProductDescription" to o.str("ProductDescription"),
                        "PurchaseConfirmationDescription" to "You buy: ${o.str("Description")}",
                        "PurchaseConfirmationMessage" to "Thank you for buying ${o.str("Description")}",
                        "AdditionalInfo1" to null, "AdditionalInfo2" to null, "AdditionalInfo3" to null,
                        "HasAvailablePromoCodes" to o.arr("PromoCodes").isNotEmpty().toString(), "LocalData" to null
                    )
                }
            obj("Id" to c.long("CategoryId"), "Name" to c.str("CategoryName"), "ShopOffers" to offers,
                "OfferTokensExpiration" to isoStamp(expiry))
        }
        return obj("Categories" to categories)
    }

    private fun promo(o: JsonObject, codeOrId: String) =
        o.arr("PromoCodes").firstOrNull { it.str("Code").equals(codeOrId, true) || it.str("PromoCodeId") == codeOrId }

    fun verify(st: State, u: User, code: String, offerId: Long): JsonObject {
        val o = st.offer(offerId) ?: throw ApiError(404, "404", "Unknown offer")
        val price = o.dbl("RetailPrice")!!
        val p = promo(o, code)?.takeIf { "${u.userId}/${it.str("PromoCodeId")}" !in usedPromos }
            ?: return obj("IsValidPromoCode" to false, "RebatedPrice" to price, "PromoCodeId" to "",
                "SuccessMessage" to "", "RejectMessage" to "The promo code $code is not valid")
        return obj("IsValidPromoCode" to true, "RebatedPrice" to money(price * (100 - p.long("Percent")!!) / 100),
            "PromoCodeId" to p.str("PromoCodeId"), "SuccessMessage" to "${p.long("Percent")}% off", "RejectMessage" to null)
    }

    private val usedPromos = java.util.Collections.synchronizedSet(mutableSetOf<String>())

    /** The signed source of the basket: UserId, PaymentProviderId, TotalBasketValue, then each offer's instance id and amount. */
    fun signatureSource(r: Req): String = (r.bs("UserId") ?: "") + (r.bs("PaymentProviderId") ?: "") +
        (r.b("TotalBasketValue")?.asDouble?.toString() ?: "") +
        (r.b("ShopOffers")?.asJsonArray?.joinToString("") { val o = it.asJsonObject; (o.str("OfferInstanceId") ?: "") + (o.long("Amount") ?: "") } ?: "")

    private fun rejected(message: String) = obj("SuccessCode" to null, "SuccessMessage" to null, "RejectMessage" to message)

    fun process(st: State, u: User, r: Req): JsonObject {
        if (u.paymentMethods.isEmpty()) return rejected("Add a payment method first")
        val items = r.b("ShopOffers")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
        if (items.isEmpty()) return rejected("The basket is empty")
        var total = 0.0
        val lines = mutableListOf<JsonObject>()
        val bought = mutableListOf<Pair<JsonObject, Int>>()
        val promos = mutableListOf<String>()
        for (item in items) {
            val instance = item.str("OfferInstanceId") ?: ""
            val o = st.offers.firstOrNull { instanceId(u, it.long("ShopOfferId")!!) == instance }
                ?: return rejected("The offer $instance is not available")
            val amount = item.long("Amount")?.toInt() ?: 0
            if (amount < 1 || amount > o.long("MaximumAmount")!!) return rejected("You can buy 1 to ${o.long("MaximumAmount")} of ${o.str("Description")}")
            var price = o.dbl("RetailPrice")!!
            item.str("OfferPromoCodeId")?.takeIf { it.isNotBlank() }?.let { id ->
                val p = promo(o, id)?.takeIf { "${u.userId}/${it.str("PromoCodeId")}" !in usedPromos }
                    ?: return rejected("The promo code is not valid")
                price = money(price * (100 - p.long("Percent")!!) / 100)
                promos += "${u.userId}/${p.str("PromoCodeId")}"
            }
            total += price * amount
            lines += obj("Description" to o.str("Description"), "Quantity" to amount, "Amount" to money(price * amount))
            bought += o to amount
        }
        total = money(total)
        val claimed = r.b("TotalBasketValue")?.asDouble ?: -1.0
        if (abs(claimed - total) > 0.005) return rejected("The basket total is $total, not $claimed")
        for ((o, amount) in bought) {
            val contentId = o.long("ContentId")!!
            if (o.str("Type") == "Subscription") {
                val (_, c) = st.content(contentId)!!
                val sub = Subscription(st.nextId(), u.userId, contentId, o.str("PlanName") ?: o.str("Description")!!, c.bool("IsMultiUserPlan"))
                u.plate?.str("PlateNumber")?.let { sub.identifiers += it }
                st.subscriptions[sub.id] = sub
            } else {
                u.washesLeft[contentId] = (u.washesLeft[contentId] ?: 0) + amount
            }
        }
        usedPromos += promos
        st.addReceipt(u, r.bs("StoreId")?.toLongOrNull(), lines, total, u.paymentMethods.first().second)
        st.addPoints(u, total.toInt(), "Shop purchase")
        st.server.log("basket of ${u.userId}: ${lines.size} line(s), total $total")
        return obj("SuccessCode" to "ok", "SuccessMessage" to "Thank you for your purchase", "RejectMessage" to null)
    }
}
