/*
 * Data classes for one content item as the server sends it, with two nested types for its like and
 * dislike counts and its tags. They hold no logic; their values come entirely from how Gson fills
 * them. Gson sets fields directly rather than through the constructor, so a missing key leaves a
 * numeric or Boolean field such as GiftCardBalance or Featured at 0 or false. The ScheduleId and
 * ContentId pair uses the same Int and Long types as in ShareContentRequest and UsageCodeRequest.
 */
package com.zalnetia.api.models

import com.google.gson.annotations.SerializedName

/**
 * One piece of content (coupon, card, offer) of a section. Gson fills it by the PascalCase keys;
 * the nullable fields may be missing.
 */
data class ContentModel(
    @SerializedName("ScheduleId")
    val scheduleId: Int,
    @SerializedName("ContentId")
    val contentId: Long,
    @SerializedName("TopImageUrl")
    val topImageUrl: String?,
    @SerializedName("TopText")
    val topText: String?,
    @SerializedName("ThumbUrl")
    val thumbUrl: String?,
    @SerializedName("ContentUrl")
    val contentUrl: String?,
    @SerializedName("BackgroundColor")
    val backgroundColor: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("ExpiryDate")
    val expiryDate: String?,
    @SerializedName("IssueDate")
    val issueDate: String,
    @SerializedName("Activated")
    val activated: Boolean?,
    @SerializedName("IsPointsCard")
    val isPointsCard: Boolean,
    @SerializedName("Featured")
    val featured: Boolean,
    @SerializedName("New")
    val new: Boolean,
    @SerializedName("LikeCounters")
    val likeCounters: LikeCountersModel?,
    @SerializedName("GiftCardBalance")
    val giftCardBalance: Double,
    @SerializedName("Like")
    val like: Boolean?,
    @SerializedName("BarcodeNumber")
    val barcodeNumber: String?,
    @SerializedName("BarcodeUrl")
    val barcodeUrl: String?,
    @SerializedName("BottomText")
    val bottomText: String?,
    @SerializedName("BackUrl")
    val backUrl: String?,
    @SerializedName("ShareType")
    val shareType: String?,
    @SerializedName("SubText")
    val subText: String?,
    @SerializedName("DescriptionMarkup")
    val descriptionMarkup: String?,
    @SerializedName("IsSubscription")
    val isSubscription: Boolean?,
    @SerializedName("TagsData")
    val tagsData: List<TagModel>,
    @SerializedName("AdditionalInfo1")
    val additionalInfo1: String?,
    @SerializedName("AdditionalInfo2")
    val additionalInfo2: String?,
    @SerializedName("AdditionalInfo3")
    val additionalInfo3: String?
) {
    // Like and dislike totals of the item. The object itself is nullable, so callers reach the
    // counts through likeCounters?.
    data class LikeCountersModel(
        @SerializedName("Likes")
        val likes: Int,
        @SerializedName("Dislikes")
        val dislikes: Int
    )

    // One tag of the item: a numeric id and a name that may be null.
    data class TagModel(
        @SerializedName("Id")
        val id: Long,
        @SerializedName("Name")
        val name: String?
    )
}
