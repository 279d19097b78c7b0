package com.zalnetia.core.db.model

import com.zalnetia.api.models.ContentModel

/**
 * A tag of a coupon, kept in the coupon's tagsData column.
 */
data class CouponTags(
    val id: Long,
    val name: String?
)

fun ContentModel.TagModel.toTags() = CouponTags(
    id = id,
    name = name
)
