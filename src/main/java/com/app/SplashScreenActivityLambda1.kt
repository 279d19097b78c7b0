/*
 * Bundles several callbacks into one object; classId, fixed by the constructor used, records which
 * target it holds. With the activity it turns a finished remote config task into either a
 * forced-update dialog or normal start-up. With the map fragment it reacts to camera idle, with
 * remote config it chains a cache read, and with repositories it maps RxJava values. Only apply
 * switches on classId, so any other callback invoked on an instance built for a different target
 * throws ClassCastException.
 */
package com.app

import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog

import com.app.carwashUS.main.HomeFragmentLambda10
import com.app.carwashUS.main.map.MapFragment
import com.circlek.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.google.firebase.remoteconfig.ktx.get
import com.zalnetia.api.models.response.GetReceiptsResponse
import com.zalnetia.core.db.model.User
import com.zalnetia.core.repository.AuthRepository
import com.zalnetia.core.repository.AuthRepositoryLambda26
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.translation.AppStrings

import io.reactivex.functions.Function

class SplashScreenActivityLambda1 private constructor(
    private val classId: Int,
    private val target: Any
) : OnCompleteListener<Any>, GoogleMap.OnCameraIdleListener, Function<Any, Any>,
    SuccessContinuation<Any, Any> {
    /**
     * Any id other than 3 or 4, including 0, 1 and 2, falls to the receipts branch, so arg must
     * fit that branch's cast.
     */
    override fun apply(arg: Any): Any = when (this.classId) {
        3 -> AuthRepository.handleUser(this.target as AuthRepository, arg as User)
        4 -> ContentRepository.handleUser(this.target as ContentRepository, arg as User)
        else -> ReceiptsRepository.handleResponse(this.target as ReceiptsRepository, arg as GetReceiptsResponse)
    }

    override fun onCameraIdle() {
        val fragment = this.target as MapFragment
        // When the lookup yields null, nothing is posted.
        val layout = fragment.`_$_findCachedViewById`(R.id.metadataLayout) as LinearLayout?
        layout?.post(HomeFragmentLambda10(fragment))
    }

    constructor(fragment: MapFragment) : this(1, fragment)

    constructor(remoteConfig: FirebaseRemoteConfig) : this(2, remoteConfig)

    constructor(authRepository: AuthRepository) : this(3, authRepository)

    constructor(contentRepository: ContentRepository) : this(4, contentRepository)

    override fun onComplete(task: Task<Any>) {
        val activity = this.target as SplashScreenActivity
        val forceUpdateValue = activity.remoteConfig["shouldForceUpdate"]
        // A value from the static source (0) falls back to false; others must parse as a boolean
        val forceUpdate = if (forceUpdateValue.source != 0) {
            val text = forceUpdateValue.asString().trim()
            when {
                ConfigGetParameterHandler.TRUE_REGEX.matcher(text).matches() -> true
                ConfigGetParameterHandler.FALSE_REGEX.matcher(text).matches() -> false
                else -> throw IllegalArgumentException(
                    String.format("[Value: %s] cannot be converted to a %s.", text, "boolean")
                )
            }
        } else {
            false
        }
        val remoteVersion = activity.remoteConfig["android_version"].asString()
        var updateAvailable = false
        if (!remoteVersion.isBlank()) {
            // Installed app version
            val current = "2.1.4".replace(" ", "").split(".").mapNotNull { it.toIntOrNull() }
            // A remote value without a dot gives an empty list, which fails the size check below
            // and leaves updateAvailable false.
            val latest = if (remoteVersion.contains(".")) {
                remoteVersion.replace(" ", "").split(".").mapNotNull { it.toIntOrNull() }
            } else {
                emptyList()
            }
            // Both lists need exactly three numbers, so a value such as "2.1" or "2.x.4" gives two
            // and flags no update.
            if (current.size == 3 && latest.size == 3) {
                // Compares the parts in order: remote "2.2.0" against [2, 1, 4] ties on 2, then 1
                // < 2 gives true, while "2.1.4" or "2.0.9" gives false.
                updateAvailable = current[0] < latest[0] ||
                    current[0] == latest[0] && (current[1] < latest[1] ||
                        current[1] == latest[1] && current[2] < latest[2])
            }
        }
        // The dialog appears only for a newer version with a true flag. It is not cancelable, and
        // onStartAction is skipped on that path.
        if (updateAvailable && forceUpdate) {
            val builder = AlertDialog.Builder(activity, R.style.DefaultAlertDialogStyle)
            builder.setMessage(AppStrings.forcedUpdate)
            builder.setCancelable(false)
            builder.setPositiveButton(AppStrings.genericButtonUpdate, DialogClickListener(activity))
            builder.create().show()
        } else {
            activity.onStartAction.invoke()
        }
    }

    constructor(activity: SplashScreenActivity) : this(0, activity)

    @Suppress("UNCHECKED_CAST")
    override fun then(arg: Any?): Task<Any> {
        val config = this.target as FirebaseRemoteConfig
        val fetchedTask: Task<ConfigContainer> = config.fetchedConfigsCache.get()
        val activatedTask: Task<ConfigContainer> = config.activatedConfigsCache.get()
        return Tasks.whenAllComplete(fetchedTask, activatedTask)
            .continueWithTask(config.executor, AuthRepositoryLambda26(config, fetchedTask, activatedTask)) as Task<Any>
    }

    constructor(receiptsRepository: ReceiptsRepository) : this(5, receiptsRepository)
}
