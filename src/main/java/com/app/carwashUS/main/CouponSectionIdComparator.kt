/*
 * Compares two items by casting each to Coupon and ordering them by ascending sectionId, so every
 * item must be a Coupon.
 */
package com.app.carwashUS.main

import com.zalnetia.core.db.model.Coupon
import java.util.Comparator

/**
 * Orders coupons by their section id.
 */
class CouponSectionIdComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val firstSelector: (Coupon) -> Long = Coupon::sectionId
        return compareValues(firstSelector(a as Coupon), firstSelector(b as Coupon))
    }
}
