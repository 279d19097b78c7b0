package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetia.core.db.model.CouponTags

/**
 * Stores a coupon's tags as JSON text; a NULL column reads back as an empty list.
 */
class CouponTagsArrayConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromArray(list: ArrayList<CouponTags>): String = gson.toJson(list)

    @TypeConverter
    fun toArray(value: String?): ArrayList<CouponTags> =
        value?.let { gson.fromJson<ArrayList<CouponTags>>(it, object : TypeToken<ArrayList<CouponTags>>() {}.type) }
            ?: arrayListOf()
}
