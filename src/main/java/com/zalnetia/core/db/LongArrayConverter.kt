package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores a list of Long as JSON text; a null list is stored as NULL and reads back as null.
 */
class LongArrayConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromArray(list: ArrayList<Long>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toArray(value: String?): ArrayList<Long>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<Long>>() {}.type) }
}
