package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetia.core.db.model.ExternalIdentifier

/**
 * Stores a list of ExternalIdentifier as JSON text; a null list is stored as NULL and reads back as null.
 */
class ExternalIdentifierArrayConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromArray(list: ArrayList<ExternalIdentifier>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toArray(value: String?): ArrayList<ExternalIdentifier>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<ExternalIdentifier>>() {}.type) }
}
