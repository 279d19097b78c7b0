/*
 * Lets Room keep a ReceiptData in one text column: fromData serializes it with Gson, toData parses
 * it back, and null maps to null both ways.
 */
package com.zalnetia.core.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.zalnetia.core.db.model.ReceiptData

/**
 * Stores a receipt's content as JSON text.
 */
class ReceiptDataConverter {

    private val gson = Gson()

    @TypeConverter
    fun fromData(data: ReceiptData?): String? = data?.let { gson.toJson(it) }

    @TypeConverter
    fun toData(value: String?): ReceiptData? = value?.let { gson.fromJson(it, ReceiptData::class.java) }
}
