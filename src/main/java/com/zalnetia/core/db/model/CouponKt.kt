/*
 * Turns a content API response into Coupon and Section records for storage. toCouponsList walks
 * every section and its content. It tags each coupon with its section and, when the given list
 * holds a matching multi-user subscription, that subscription's id. toSectionsList keeps only each
 * section's id and name.
 */
@file:JvmName("CouponKt")

package com.zalnetia.core.db.model

import com.zalnetia.api.models.ContentModel
import com.zalnetia.api.models.SectionModel
import com.zalnetia.api.models.response.GetContentResponse
import com.zalnetia.core.utils.Utils

/**
 * expiryDate is converted from the API string to a Long through Utils so that it can be ordered.
 * Likes and dislikes fall back to 0 when likeCounters is null, and tagsData is mapped into a new
 * ArrayList.
 */
fun ContentModel.toCoupon(sectionId: Long, sectionName: String, isSubscribed: Boolean? = null, subscriptionId: Int? = null): Coupon {
    return Coupon(
        scheduleId = this.scheduleId,
        contentId = this.contentId,
        topImageUrl = this.topImageUrl,
        topText = this.topText,
        thumbUrl = this.thumbUrl,
        contentUrl = this.contentUrl,
        backgroundColor = this.backgroundColor,
        type = this.type,
        description = this.description,
        sectionId = sectionId,
        sectionName = sectionName,
        expiryDate = Utils.convertStringDateToLong(this.expiryDate),
        issueDate = this.issueDate,
        activated = this.activated,
        isPointsCard = this.isPointsCard,
        featured = this.featured,
        isNew = this.new,
        likes = if (this.likeCounters != null) this.likeCounters?.likes!! else 0,
        dislikes = if (this.likeCounters != null) this.likeCounters?.dislikes!! else 0,
        giftCardBalance = this.giftCardBalance,
        isLiked = this.like,
        barcodeNumber = this.barcodeNumber,
        barcodeUrl = this.barcodeUrl,
        bottomText = this.bottomText,
        backUrl = this.backUrl,
        shareType = this.shareType,
        subText = this.subText,
        descriptionMarkup = this.descriptionMarkup,
        isSubscription = this.isSubscription,
        isMultiUserPlan = isSubscribed,
        subscriptionId = subscriptionId,
        tagsData = this.tagsData.map { tag -> tag.toTags() }.toCollection(ArrayList()),
        additionalInfo1 = this.additionalInfo1,
        additionalInfo2 = this.additionalInfo2,
        additionalInfo3 = this.additionalInfo3
    )
}

fun GetContentResponse.toCouponsList(
    list: ArrayList<Subscription>? = null
): ArrayList<Coupon> {
    val newList = arrayListOf<Coupon>()
    sections.forEach { section ->
        section.content.forEach { content ->
            val subsriptionId = list?.find { it.contentId == content.contentId && it.isMultiUserPlan }?.subscriptionId
            // A coupon counts as subscribed only when the list has an entry with the same
            // contentId and isMultiUserPlan true. For example, such an entry with subscriptionId
            // 12 gives isSubscribed true and subscriptionId 12, while no match or a null list
            // gives false and null.
            newList.add(content.toCoupon(section.id, section.name, isSubscribed = subsriptionId != null, subscriptionId = subsriptionId))
        }
    }
    return newList
}

fun GetContentResponse.toSectionsList(): ArrayList<Section> {
    val list = arrayListOf<Section>()
    sections.forEach { section ->
        val newSection = section.toSection(sectionId = section.id, sectionName = section.name)
        list.add(newSection)
    }
    return list
}

/**
 * Takes the id and name as parameters rather than reading them from the receiver. toSectionsList
 * passes the section's own id and name.
 */
fun SectionModel.toSection(sectionId: Long, sectionName: String) = Section(
    sectionId = sectionId,
    sectionName = sectionName
)
