/*
 * Converts Room subscription columns between JSON text and lists using a caller-supplied Gson. A
 * null string reads back as an empty list, not null.
 */
package com.zalnetia.core.db

import com.google.gson.Gson

class ArraySubscriptionConverter {

    companion object {
        fun <T> fromArray(list: ArrayList<T>?, gson: Gson): String {
            return gson.toJson(list)
        }

        inline fun <reified T> toArray(listString: String?, gson: Gson): ArrayList<T>? {
            listString ?: return arrayListOf()
            return gson.fromJson(listString, SubscriptionListType().type)
        }
    }
}
