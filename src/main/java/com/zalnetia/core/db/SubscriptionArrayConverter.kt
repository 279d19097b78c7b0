/*
 * Room type converter that stores a Subscription list column as JSON text. It hands both
 * directions to ArraySubscriptionConverter.
 */
package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zalnetia.core.db.model.Subscription

class SubscriptionArrayConverter {

    /**
     * One Gson instance per converter, reused for every conversion.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromArray(list: ArrayList<Subscription>?): String =
        ArraySubscriptionConverter.fromArray(list, gson)

    @TypeConverter
    fun toArray(value: String?): ArrayList<Subscription>? =
        ArraySubscriptionConverter.toArray(value, gson)
}
