package com.app.main

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64

import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.AutoValue_TransportContext
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The classId argument is never read here, so INSTANCE and EVENT_STORE_INSTANCE behave the same.
 */
class CouponsFragmentLambda6(classId: Int) : TabLayoutMediator.TabConfigurationStrategy, SQLiteEventStore.Function<Any?, Any> {

	// Tabs need no extra configuration.
	override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
	}

	// Lists the transport contexts that still have stored events.
	override fun apply(arg: Any?): Any {
		val database = arg as SQLiteDatabase
		val encoding: Encoding = SQLiteEventStore.PROTOBUF_ENCODING
		// The join with DISTINCT returns only contexts with at least one event, and each context
		// once however many events it has.
		val cursor: Cursor = database.rawQuery(
			"SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
			arrayOf<String>()
		)
		// If no context has events, the list comes back empty.
		val list = ArrayList<Any>()
		try {
			while (cursor.moveToNext()) {
				val builder = TransportContext.builder()
				builder.setBackendName(cursor.getString(1))
				builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)))
				val string: String? = cursor.getString(3)
				// A null extras column stays null; anything else is Base64-decoded with default
				// flags.
				val bytes = if (string == null) null else Base64.decode(string, 0)
				// The cast relies on TransportContext.builder() returning the AutoValue builder,
				// which exposes extras.
				val autoBuilder = builder as AutoValue_TransportContext.Builder
				autoBuilder.extras = bytes
				list.add(autoBuilder.build())
			}
		} finally {
			// The cursor is closed even if reading a row or decoding fails.
			cursor.close()
		}
		return list
	}

	companion object {

		@JvmField
		val INSTANCE: CouponsFragmentLambda6 = CouponsFragmentLambda6(0)

		@JvmField
		val EVENT_STORE_INSTANCE: CouponsFragmentLambda6 = CouponsFragmentLambda6(1)
	}
}
