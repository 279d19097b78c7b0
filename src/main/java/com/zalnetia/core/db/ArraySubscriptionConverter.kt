package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Null lists read back as empty rather than null.
 */
class ArraySubscriptionConverter {

    companion object {
        @TypeConverter
        fun <T> fromArray(list: ArrayList<T>?, gson: Gson): String {
            return gson.toJson(list)
        }

        @TypeConverter
        inline fun <reified T> toArray(listString: String?, gson: Gson): ArrayList<T> {
            listString ?: return arrayListOf()
            return gson.fromJson(listString, SubscriptionListType().type)
        }
    }
}
