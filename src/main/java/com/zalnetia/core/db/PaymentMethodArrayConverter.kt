package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnetia.core.db.model.PaymentMethod

/**
 * Stores a list of PaymentMethod as JSON text; a null list is stored as NULL and reads back as null.
 */
class PaymentMethodArrayConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromArray(list: ArrayList<PaymentMethod>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toArray(value: String?): ArrayList<PaymentMethod>? =
        value?.let { gson.fromJson(it, object : TypeToken<ArrayList<PaymentMethod>>() {}.type) }
}
