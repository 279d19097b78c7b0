/*
 * Holds one wrapped object in mViewOverlay, chosen by which constructor ran, and each method casts
 * it to the type it needs. A method therefore works only on an instance built with the matching
 * constructor, and any other pairing fails with ClassCastException. The kind-2 instance keeps a
 * SessionEventsState per key; its synchronized methods create states lazily, merge persisted
 * events into them and count them. The kind-6 instance completes its wrapped object once, through
 * setResult or setException. Other paths read a cached settings JSON file through a Context, prune
 * stored files after a list of names arrives, and turn a reply Bundle into a registration ID or an
 * IOException.
 */
package androidx.transition

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.facebook.FacebookSdk
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.PersistedEvents
import com.facebook.appevents.SessionEventsState
import com.facebook.internal.AttributionIdentifiers
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.maps.UiSettings
import com.google.android.gms.measurement.internal.zzfv
import com.google.android.gms.measurement.internal.zzia
import com.google.android.gms.measurement.internal.zzky
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.play.core.assetpacks.at
import com.google.android.play.core.tasks.OnSuccessListener
import com.google.android.play.core.tasks.m
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.messaging.GmsRpc

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import org.json.JSONObject

/**
 * Wraps a single object; each member works on the kind of object the instance was built with.
 */
open class ViewOverlayApi18 : zzky, OnSuccessListener<Any?>, Continuation<Bundle, String?> {
    /**
     * Set exactly once by each constructor; its runtime type decides which members can be called
     * without a cast failure.
     */
    @JvmField
    val mViewOverlay: Any

    constructor(eventLogger: zzia) {
        mViewOverlay = eventLogger
    }

    constructor(assetPackStorage: at) {
        mViewOverlay = assetPackStorage
    }

    constructor(rpc: GmsRpc) {
        mViewOverlay = rpc
    }

    /**
     * A null wrapper is rejected here, so later casts never see null.
     */
    constructor(wrapper: IObjectWrapper?) {
        mViewOverlay = wrapper ?: throw NullPointerException("null reference")
    }

    // Picks the backing store for the given kind
    constructor(kind: Int) {
        // Example: kind 2 gives a HashMap keyed by AccessTokenAppIdPair and 6 gives an m; any
        // other value, such as 0 or 7, falls back to an ArrayList.
        mViewOverlay = when (kind) {
            2 -> HashMap<AccessTokenAppIdPair, SessionEventsState>()
            6 -> m<Any?>()
            else -> ArrayList<Any?>()
        }
    }

    constructor(context: Context) {
        mViewOverlay = context
    }

    /**
     * Only a null or empty origin gets past the check; params are then forwarded to zzD with
     * origin "auto" and name "_err".
     */
    override fun zza(origin: String?, name: String?, params: Bundle?) {
        if (!TextUtils.isEmpty(origin)) {
            zzfv.zzO()
            throw NullPointerException()
        }
        (mViewOverlay as zzia).zzD("auto", "_err", params)
    }

    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedEvents?) {
        // A null argument does nothing. Events for a key are appended only when a state can be
        // found or created, so a key whose state comes back null is skipped along with its events.
        if (persistedEvents != null) {
            for (accessTokenAppIdPair in persistedEvents.keySet()) {
                val sessionEventsState: SessionEventsState? = getSessionEventsState(accessTokenAppIdPair)
                if (sessionEventsState != null) {
                    for (appEvent in checkNotNull(persistedEvents[accessTokenAppIdPair])) {
                        sessionEventsState.addEvent(appEvent)
                    }
                }
            }
        }
    }

    /**
     * The first call to setException or setResult wins. The test and set of task.c happen under
     * the lock on task.a, so a later call returns without overwriting task.e or task.d.
     * task.b.b(task) runs after the lock is released, and only for the winning call.
     */
    fun setException(exception: Exception) {
        val task = mViewOverlay as m<Any?>
        synchronized(task.a) {
            if (task.c) {
                return
            }
            task.c = true
            task.e = exception
        }
        task.b.b(task)
    }

    /**
     * Same once-only rule as setException, but the value is stored in task.d.
     */
    fun setResult(result: Any?) {
        val task = mViewOverlay as m<Any?>
        synchronized(task.a) {
            if (task.c) {
                return
            }
            task.c = true
            task.d = result
        }
        task.b.b(task)
    }

    @Synchronized
    fun get(accessTokenAppIdPair: AccessTokenAppIdPair): SessionEventsState? {
        return (mViewOverlay as HashMap<AccessTokenAppIdPair, SessionEventsState>)[accessTokenAppIdPair]
    }

    /**
     * Sums accumulatedEventCount over every state while holding this instance's lock, and locks
     * each state as it is read. For example, states holding 3 and 4 events give 7, and an empty
     * map gives 0.
     */
    val eventCount: Int
        @Synchronized get() {
            var count = 0
            for (sessionEventsState in (mViewOverlay as HashMap<AccessTokenAppIdPair, SessionEventsState>).values) {
                synchronized(sessionEventsState) { count += sessionEventsState.accumulatedEventCount }
            }
            return count
        }

    /**
     * Returns the stored state, or builds one from the attribution identifiers and the anonymous
     * device GUID when none exists. When the identifiers are unavailable, it returns null and
     * stores nothing.
     */
    @Synchronized
    fun getSessionEventsState(accessTokenAppId: AccessTokenAppIdPair?): SessionEventsState? {
        var state: SessionEventsState? = (mViewOverlay as HashMap<AccessTokenAppIdPair?, SessionEventsState>)[accessTokenAppId]
        if (state == null) {
            val context: Context = FacebookSdk.getApplicationContext()
            val attributionIdentifiers: AttributionIdentifiers? =
                AttributionIdentifiers.getAttributionIdentifiers(context)
            if (attributionIdentifiers != null) {
                state = SessionEventsState(attributionIdentifiers, AppEventsLogger.getAnonymousAppDeviceGUID(context))
            }
        }
        if (state == null) {
            return null
        }
        (mViewOverlay as HashMap<AccessTokenAppIdPair?, SessionEventsState>)[accessTokenAppId] = state
        return state
    }

    /**
     * Recomputed on every access from getFilesDir of a UiSettings built around the wrapped
     * Context, so only the Context constructor supports it.
     */
    val settingsFile: File
        get() = File(UiSettings(mViewOverlay as Context).getFilesDir(), "com.crashlytics.settings.json")

    @Synchronized
    fun keySet(): Set<AccessTokenAppIdPair> {
        // Returns the map's live key view rather than a copy, so later insertions show through it.
        return (mViewOverlay as HashMap<AccessTokenAppIdPair, SessionEventsState>).keys
    }

    /**
     * A stored file is passed to at.P only when its name is missing from the result list and at.I
     * gives a value different from storage.e.a(). A file whose name is listed is always kept.
     */
    override fun onSuccess(result: Any?) {
        val storage = mViewOverlay as at
        val names = result as List<*>
        val currentVersion = storage.e.a()
        for (file in storage.L() as ArrayList<File>) {
            if (!names.contains(file.getName()) && at.I(file, true) != currentVersion) {
                at.P(file)
            }
        }
    }

    fun readCachedSettings(): JSONObject? {
        // Level 3 is Log.DEBUG, so the debug message is written only when that level is enabled
        // for the tag.
        val isLoggable = Log.isLoggable(
            "FirebaseCrashlytics",
            3
        )
        var inputStream: FileInputStream? = null
        if (isLoggable) {
            Log.d(
                "FirebaseCrashlytics",
                "Checking for cached settings...",
                null as Throwable?
            )
        }
        // The file is absent in two cases: when it does not exist, and when reading or parsing
        // throws (that error is logged). Both cases give null. The stream is closed in finally,
        // and it is still null there when the file did not exist.
        try {
            val settingsFile: File = this.settingsFile
            if (settingsFile.exists()) {
                inputStream = FileInputStream(settingsFile)
                val rawJson: String = CommonUtils.streamToString(inputStream)
                return JSONObject(rawJson)
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v(
                        "FirebaseCrashlytics",
                        "Settings file does not exist.",
                        null as Throwable?
                    )
                }
                return null
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            CommonUtils .closeOrLog (inputStream, "Error while closing settings cache file.")
        }
        return null
    }

    /**
     * Checks the reply in this order: a registration_id is returned as is; otherwise an
     * unregistered value is returned; an error of "RST" becomes INSTANCE_ID_RESET, and any other
     * error becomes an IOException carrying that text. A Bundle with none of these is logged and
     * reported as SERVICE_NOT_AVAILABLE. Example: {error="TIMEOUT"} throws IOException("TIMEOUT").
     */
    override fun then(task: Task<Bundle>): String? {
        // getResult rethrows a task failure of type IOException directly, and a null result is
        // reported as SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java)
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        val registrationId = bundle.getString("registration_id")
        if (registrationId == null) {
            val unregistered = bundle.getString("unregistered")
            if (unregistered != null) {
                return unregistered
            }
            val error = bundle.getString("error")
            if ("RST" == error) {
                throw IOException("INSTANCE_ID_RESET")
            }
            if (error != null) {
                throw IOException(error)
            }
            val response = bundle.toString()
            Log.w(
                "FirebaseMessaging",
                "Unexpected response: $response",
                Throwable()
            )
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        return registrationId
    }
}
