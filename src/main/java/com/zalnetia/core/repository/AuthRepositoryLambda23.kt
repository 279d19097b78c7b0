/*
 * Puts four unrelated operations behind one apply, chosen by `$id`, which each constructor fixes
 * together with the values stored in function and carNumber. Ids 0, 2 and 3 hand a User to
 * AuthRepository.userBy, ContentRepository.contentRefUser or InviteRepository.inviteUser. Id 1
 * serves SQLiteEventStore: given an open database, it reads one context's events, fetches their
 * metadata in a second query and merges it into each event.
 */
package com.zalnetia.core.repository

import android.database.sqlite.SQLiteDatabase

import com.app.carwashUS.shop.fragments.ShopFragmentLambda1
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.AutoValue_PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.zalnetia.core.db.model.User

import io.reactivex.functions.Function

import kotlin.jvm.internal.Ref

class AuthRepositoryLambda23 : Function<Any, Any>, SQLiteEventStore.Function<Any, Any>
{

    /**
     * Set only by the constructors, and apply casts function and carNumber by this value, so the
     * two must match it.
     */
    @JvmField val `$id`: Int
    /**
     * Holds the AuthRepository, SQLiteEventStore, Ref.ObjectRef or InviteRepository for ids 0 to 3
     * respectively.
     */
    @JvmField val function: Any
    /**
     * Holds the Int?, TransportContext, ContentRepository or String for ids 0 to 3, and is
     * nullable because id 0 accepts a null number.
     */
    @JvmField val carNumber: Any?

    override fun apply(value: Any): Any {
        when(this.`$id`) {
            0 -> return AuthRepository.userBy(this.function as AuthRepository, this.carNumber as Int?, value as User)
            1 -> {
                // Loads the events of the transport context together with their metadata
                val store: SQLiteEventStore = this.function as SQLiteEventStore
                val context: TransportContext = this.carNumber as TransportContext
                val database: SQLiteDatabase = value as SQLiteDatabase
                val encoding: Encoding = SQLiteEventStore.PROTOBUF_ENCODING
                val element: MutableList<PersistedEvent> = ArrayList<PersistedEvent>()
                // With a null id the event query is skipped and element stays empty.
                val transportContextId: Long? = store.getTransportContextId(database, context)
                if (transportContextId != null) {
                    // The last query argument limits the read to getLoadBatchSize rows, and the
                    // callback is given element, whose contents afterwards are what this branch
                    // returns.
                    SQLiteEventStore.tryWithCursor(database.query(
                        "events", arrayOf("_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"), "context_id = ?", arrayOf(transportContextId.toString()), null, null, null, store.config.getLoadBatchSize().toString()),
                        AuthRepositoryLambda26(store, element, context))
                }

                val eventMetadata: HashMap<Long, MutableSet<SQLiteEventStore.Metadata>> = HashMap<Long, MutableSet<SQLiteEventStore.Metadata>>()
                // Builds the selection from the loaded ids, so events 4, 7 and 9 give event_id IN
                // (4,7,9).
                var stringBuilder: StringBuilder = StringBuilder("event_id IN (")

                for(x in 0 until element.size) {
                    stringBuilder.append(element.get(x).getId())
                    // A comma follows every id but the last, so no trailing separator reaches SQL.
                    if (x < element.size - 1) {
                        stringBuilder.append(',')
                    }
                }
                stringBuilder = stringBuilder.append(')')

                // One query fetches metadata for the whole batch, and eventMetadata is filled by
                // the callback and read below as event id to metadata set.
                SQLiteEventStore.tryWithCursor(database.query("event_metadata", arrayOf("event_id", "name", "value"), stringBuilder.toString(), null, null, null, null), ShopFragmentLambda1(eventMetadata))

                val iterator: MutableListIterator<PersistedEvent> = element.listIterator()

                while (iterator.hasNext()) {
                    val event: PersistedEvent = iterator.next()
                    if (eventMetadata.containsKey(event.getId())) {
                        val builder: EventInternal.Builder = event.getEvent().toBuilder()

                        // The containsKey check above is what the !! relies on.
                        for (metadata in eventMetadata.get(event.getId())!!) {
                            builder.addMetadata(metadata.key, metadata.value)
                        }
                        val id = event.getId()
                        val transportContext = event.getTransportContext()
                        val internal = builder.build()
                        // The event is rebuilt with its metadata, and iterator.set puts it in the
                        // same slot, so the returned list keeps its order and size.
                        iterator.set(AutoValue_PersistedEvent(id, transportContext, internal))
                    }
                }

                return element
            }
            2 -> return ContentRepository.contentRefUser(this.function as Ref.ObjectRef<*>, this.carNumber as ContentRepository, value as User)
            else -> return InviteRepository.inviteUser(this.function as InviteRepository, this.carNumber as String, value as User)
        }
    }

    /**
     * Id 1 is the form used as a SQLiteEventStore.Function, whose input must be a SQLiteDatabase.
     */
    constructor(store: SQLiteEventStore, context: TransportContext) {
        this.`$id` = 1
        this.function = store
        this.carNumber = context
    }


    constructor(repository: AuthRepository, number: Int?) {
        this.`$id` = 0
        this.function = repository
        this.carNumber = number
    }

    constructor(ref: Ref.ObjectRef<*>, repository: ContentRepository) {
        this.`$id` = 2
        this.function = ref
        this.carNumber = repository
    }

    constructor(repository: InviteRepository, text: String) {
        this.`$id` = 3
        this.function = repository
        this.carNumber = text
    }

}
