/*
 * Gives Gson the generic List<Subscription> type, which erasure would otherwise hide.
 */
package com.zalnetia.core.db

import com.google.gson.reflect.TypeToken
import com.zalnetia.core.db.model.Subscription

class SubscriptionListType : TypeToken<List<Subscription>>()
