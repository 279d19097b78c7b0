package com.zalnetia.core.repository

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64

import com.app.carwashUS.profile.`StoresFragment$$ExternalSyntheticLambda0`
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.AutoValue_EventInternal
import com.google.android.datatransport.runtime.EncodedPayload
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.User

import io.reactivex.functions.Function

import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap

/**
 * Each instance carries up to three captured values. The class id set by its constructor decides
 * which of apply, execute or then is meaningful and which branch apply takes.
 */
class `AuthRepository$$ExternalSyntheticLambda26` : Function<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?>,
    SQLiteEventStore.Function<Any?, Any?>, Continuation<Any?, Any?> {
    @JvmField val `$r8$classId`: Int
    @JvmField val `f$0`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$2`: Any?

    constructor(contentRepository: ContentRepository, coupon: Coupon?, str: String?) {
        this.`$r8$classId` = 5
        this.`f$0` = contentRepository
        this.`f$1` = coupon
        this.`f$2` = str
    }

    constructor(authRepository: AuthRepository, num: Int?, str: String?) {
        this.`$r8$classId` = 0
        this.`f$0` = authRepository
        this.`f$1` = num
        this.`f$2` = str
    }

    constructor(defaultScheduler: DefaultScheduler, transportContext: TransportContext, eventInternal: EventInternal) {
        this.`$r8$classId` = 1
        this.`f$0` = defaultScheduler
        this.`f$1` = transportContext
        this.`f$2` = eventInternal
    }

    constructor(eventStore: SQLiteEventStore, transportContext: TransportContext, eventInternal: EventInternal) {
        this.`$r8$classId` = 2
        this.`f$0` = eventStore
        this.`f$1` = transportContext
        this.`f$2` = eventInternal
    }

    constructor(eventStore: SQLiteEventStore, list: List<*>, transportContext: TransportContext) {
        this.`$r8$classId` = 3
        this.`f$0` = eventStore
        this.`f$1` = list
        this.`f$2` = transportContext
    }

    constructor(firebaseRemoteConfig: FirebaseRemoteConfig, task: Task<*>, task2: Task<*>) {
        this.`$r8$classId` = 4
        this.`f$0` = firebaseRemoteConfig
        this.`f$1` = task
        this.`f$2` = task2
    }

    override fun apply(obj: Any?): Any? {
        when (this.`$r8$classId`) {
            0 -> return AuthRepository.`$r8$lambda$6zzFM8yoLYTEFO3YkV2wOPN8mq4`(this.`f$0` as AuthRepository,
                this.`f$1` as Int?, this.`f$2` as String?, obj as User)
            2 -> {
                val eventStore = this.`f$0` as SQLiteEventStore
                val transportContext = this.`f$1` as TransportContext
                val eventInternal = this.`f$2` as EventInternal
                val database = obj as SQLiteDatabase
                val encoding = SQLiteEventStore.PROTOBUF_ENCODING
                // Database size is page_size times page_count, e.g. 4096 bytes × 2560 pages =
                // 10,485,760 bytes. At or above the configured maximum, the event is dropped and
                // -1 is returned with no rows written.
                val pageCount = eventStore.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val result: Long
                // Refuse to store the event once the database has reached its size limit
                if (eventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount
                    >= eventStore.config.getMaxStorageSizeInBytes()) {
                    result = -1L
                } else {
                    // An existing transport context row is reused. Otherwise a new one is inserted
                    // with next_request_ms 0, and extras are stored as Base64 text only when
                    // present.
                    val transportContextId: Long? = eventStore.getTransportContextId(database, transportContext)
                    val contextId: Long
                    if (transportContextId != null) {
                        contextId = transportContextId
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", transportContext.getBackendName())
                        values.put("priority", PriorityMapping.toInt(transportContext.getPriority()))
                        values.put("next_request_ms", 0)
                        if (transportContext.getExtras() != null) {
                            values.put("extras", Base64.encodeToString(transportContext.getExtras(), 0))
                        }
                        contextId = database.insert("transport_contexts", null, values)
                    }
                    val maxBlobByteSizePerRow = eventStore.config.getMaxBlobByteSizePerRow()
                    val bytes = eventInternal.getEncodedPayload().bytes
                    // A payload exactly equal to the per-row limit still stays inline.
                    val inline = bytes.size <= maxBlobByteSizePerRow
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", eventInternal.getTransportName())
                    values.put("timestamp_ms", eventInternal.getEventMillis())
                    values.put("uptime_ms", eventInternal.getUptimeMillis())
                    values.put("payload_encoding", eventInternal.getEncodedPayload().encoding.name)
                    values.put("code", eventInternal.getCode())
                    values.put("num_attempts", 0)
                    values.put("inline", inline)
                    // Non-inline events keep an empty payload column, and their bytes live only in
                    // event_payloads.
                    values.put("payload", if (inline) bytes else ByteArray(0))
                    val eventId = database.insert("events", null, values)
                    // Payloads too large for one row are split into numbered chunks
                    if (!inline) {
                        // For example, 2,500 bytes with a 1,000-byte limit gives 3 chunks:
                        // [0,1000), [1000,2000) and [2000,2500). sequence_num starts at 1 and the
                        // reader orders by it, so chunk numbering must follow byte order.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobByteSizePerRow).toInt()
                        for (sequenceNum in 1..chunkCount) {
                            val chunk = Arrays.copyOfRange(bytes, (sequenceNum - 1) * maxBlobByteSizePerRow,
                                Math.min(sequenceNum * maxBlobByteSizePerRow, bytes.size))
                            val chunkValues = ContentValues()
                            chunkValues.put("event_id", eventId)
                            chunkValues.put("sequence_num", sequenceNum)
                            chunkValues.put("bytes", chunk)
                            database.insert("event_payloads", null, chunkValues)
                        }
                    }
                    // Each metadata entry gets its own event_metadata row, keyed by the new event
                    // id.
                    for (entry in Collections.unmodifiableMap(eventInternal.getAutoMetadata()).entries) {
                        val metadataValues = ContentValues()
                        metadataValues.put("event_id", eventId)
                        metadataValues.put("name", entry.key as String?)
                        metadataValues.put("value", entry.value as String?)
                        database.insert("event_metadata", null, metadataValues)
                    }
                    result = eventId
                }
                return result
            }
            3 -> {
                val eventStore = this.`f$0` as SQLiteEventStore
                @Suppress("UNCHECKED_CAST")
                val list = this.`f$1` as MutableList<Any?>
                val transportContext = this.`f$2` as TransportContext
                // Column positions are fixed: 0 id, 1 transport name, 2 event time, 3 uptime, 4
                // encoding, 5 inline payload, 6 code, 7 inline flag. The query feeding this cursor
                // must select them in that order.
                val cursor = obj as Cursor
                val encoding = SQLiteEventStore.PROTOBUF_ENCODING
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    val inline = cursor.getInt(7) != 0
                    val builder = AutoValue_EventInternal.Builder()
                    builder.autoMetadata = HashMap()
                    builder.setTransportName(cursor.getString(1))
                    builder.setEventMillis(cursor.getLong(2))
                    builder.setUptimeMillis(cursor.getLong(3))
                    if (inline) {
                        val encodingName = cursor.getString(4)
                        // A null encoding name falls back to protobuf encoding.
                        val payloadEncoding = if (encodingName == null) SQLiteEventStore.PROTOBUF_ENCODING
                            else Encoding(encodingName)
                        val blob = cursor.getBlob(5)
                        builder.setEncodedPayload(EncodedPayload(payloadEncoding, blob))
                    } else {
                        val encodingName = cursor.getString(4)
                        val payloadEncoding = if (encodingName == null) SQLiteEventStore.PROTOBUF_ENCODING
                            else Encoding(encodingName)
                        // Chunks are read in sequence_num order, so joining them rebuilds the
                        // bytes as they were split on write. With no chunk rows the payload comes
                        // back empty.
                        val payloadCursor = eventStore.getDb()
                            .query("event_payloads", arrayOf("bytes"), "event_id = ?",
                                arrayOf(eventId.toString()), null, null, "sequence_num")
                        // Reassemble the payload from its stored chunks
                        val payload = try {
                            val chunkEncoding = SQLiteEventStore.PROTOBUF_ENCODING
                            val chunks = ArrayList<ByteArray>()
                            var totalSize = 0
                            while (payloadCursor.moveToNext()) {
                                val blob = payloadCursor.getBlob(0)
                                chunks.add(blob)
                                totalSize += blob.size
                            }
                            val joined = ByteArray(totalSize)
                            var offset = 0
                            for (index in 0 until chunks.size) {
                                val chunk = chunks[index]
                                System.arraycopy(chunk, 0, joined, offset, chunk.size)
                                offset += chunk.size
                            }
                            joined
                        } finally {
                            // Closed in finally so a failure mid-read does not leave the chunk
                            // cursor open.
                            payloadCursor.close()
                        }
                        builder.setEncodedPayload(EncodedPayload(payloadEncoding, payload))
                    }
                    // The code stays unset on the event when the column is NULL.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    val event = builder.build()
                    // Events are added to the caller's list, and the function itself returns null.
                    list.add(AutoValue_PersistedEvent(eventId, transportContext, event))
                }
                return null
            }
            else -> return ContentRepository.`$r8$lambda$hWUMW4fHMfXmBrt8sTZk_SNxZKM`(this.`f$0` as ContentRepository,
                this.`f$1` as Coupon?, this.`f$2` as String?, obj as User)
        }
    }

    /**
     * This expects the DefaultScheduler constructor (class id 1); any other instance throws
     * ClassCastException on the cast.
     */
    override fun execute(): Any? {
        val defaultScheduler = this.`f$0` as DefaultScheduler
        val transportContext = this.`f$1` as TransportContext
        val eventInternal = this.`f$2` as EventInternal
        // The event is persisted before scheduling so the scheduled work can find it. 1 is passed
        // as the attempt number.
        defaultScheduler.eventStore.persist(transportContext, eventInternal)
        defaultScheduler.workScheduler.schedule(transportContext, 1)
        return null
    }

    /**
     * task2 holds the fetched config and task3 the activated one. Resolves to false when nothing
     * was fetched or both share a fetch time, and a failed task3 counts as having no activated
     * config.
     */
    override fun then(task: Task<Any?>): Any? {
        val firebaseRemoteConfig = this.`f$0` as FirebaseRemoteConfig
        val task2 = this.`f$1` as Task<*>
        val task3 = this.`f$2` as Task<*>
        if (!task2.isSuccessful() || task2.getResult() == null) {
            return Tasks.forResult(false)
        }
        val configContainer = task2.getResult() as ConfigContainer
        if (task3.isSuccessful()) {
            val configContainer2 = task3.getResult() as ConfigContainer?
            if (configContainer2 != null && configContainer.fetchTime.equals(configContainer2.fetchTime)) {
                return Tasks.forResult(false)
            }
        }
        // Otherwise the fetched config is stored as activated, and the chain continues on the
        // remote config executor.
        return firebaseRemoteConfig.activatedConfigsCache.put(configContainer)
            .continueWith(firebaseRemoteConfig.executor, `StoresFragment$$ExternalSyntheticLambda0`(firebaseRemoteConfig))
    }
}
