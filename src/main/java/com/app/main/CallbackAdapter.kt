package com.app.main

import android.net.Uri
import android.util.Log
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.app.carwashUS.main.map.MapFragment
import com.chuckerteam.chucker.internal.ui.transaction.TransactionPayloadFragment
import com.circlek.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.zalnetia.api.models.response.GetJustShopCategoriesResp
import com.zalnetia.core.db.model.PlateNumber
import com.zalnetia.core.db.model.User
import com.zalnetia.core.repository.ContentRepository
import com.zalnetia.core.repository.ReceiptsRepository
import com.zalnetia.core.repository.StoreRepository
import io.reactivex.functions.Function
import java.util.Objects
import kotlinx.coroutines.launch

// Shared callback that forwards to the target chosen by its kind
class CallbackAdapter(private val kind: Int, private val target: Any) : OnCompleteListener<Any?>, GoogleMap.OnCameraIdleListener, ActivityResultCallback<Any?>, Function<Any?, Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?> {
	/**
	 * Each constructor fixes kind to match its target's type. Every override casts target on that
	 * assumption, so it must only be called for its own kind.
	 */
	constructor(mainActivity: MainActivity) : this(0, mainActivity)
	constructor(mapFragment: MapFragment) : this(1, mapFragment)
	constructor(transactionPayloadFragment: TransactionPayloadFragment) : this(2, transactionPayloadFragment)
	constructor(taskCompletionSource: TaskCompletionSource<Any?>) : this(5, taskCompletionSource)
	constructor(crashlyticsNativeComponentDeferredProxy: CrashlyticsNativeComponentDeferredProxy) : this(4, crashlyticsNativeComponentDeferredProxy)
	constructor(plateNumber: PlateNumber) : this(6, plateNumber)
	constructor(receiptsRepository: ReceiptsRepository) : this(7, receiptsRepository)
	constructor(storeRepository: StoreRepository) : this(8, storeRepository)

	/**
	 * Kinds 6 and 7 select their own lambda. Every other kind, including 8, goes to the store
	 * lambda. For 6 and 7, t must be a User; otherwise it must be a GetJustShopCategoriesResp, or
	 * the cast throws.
	 */
	override fun apply(t: Any?): Any? =
		when (kind) {
			6 -> ContentRepository.plateNumberLambda(target as PlateNumber?, t as User)
			7 -> ReceiptsRepository.receiptsLambda(target as ReceiptsRepository?, t as User)
			else -> StoreRepository.storeLambda(target as StoreRepository?, t as GetJustShopCategoriesResp)
		}

	/**
	 * Kind 4 only. A null provider fails on the forced unwrap.
	 */
	override fun handle(deferredProvider: Provider<Any?>?) {
		Objects.requireNonNull(target as CrashlyticsNativeComponentDeferredProxy?)
		// Level 3 is Log.DEBUG.
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
		}
		(target as CrashlyticsNativeComponentDeferredProxy?)!!.availableNativeComponent.set(deferredProvider!!.get() as CrashlyticsNativeComponent)
	}

	/**
	 * Kind 2. Without a chosen document uri or a loaded transaction, a failure toast is shown
	 * instead of saving.
	 */
	override fun onActivityResult(t: Any?) {
		val fragment = target as TransactionPayloadFragment
		val uri = t as Uri?
		val transaction = fragment.viewModel.transaction.value
		if ((uri != null) && (transaction != null)) {
			fragment.lifecycleScope.launch(block = TransactionPayloadFragmentSaveToFile(fragment, uri, transaction))
		} else {
			Toast.makeText(fragment.requireContext(), R.string.chucker_save_failed_to_open_document, 0).show()
		}
	}

	/**
	 * The fragment's view may already be gone when the camera settles. Posting defers the update
	 * to the view's message queue.
	 */
	override fun onCameraIdle() {
		val fragment = target as MapFragment
		val linearLayout = fragment.view?.findViewById<LinearLayout>(R.id.metadataLayout)
		if (linearLayout != null) {
			linearLayout.post(ContactUsFragmentLambda0(fragment))
		}
	}

	/**
	 * A failed token task is ignored. A successful result must be a String.
	 */
	override fun onComplete(task: Task<Any?>) {
		val activity = target as MainActivity
		if (task.isSuccessful) {
			activity.presenter.registerDevice(task.getResult() as String, "2.1.4")
		}
	}

	/**
	 * Mirrors the task's outcome into the completion source. trySet* does not throw if the source
	 * is already completed, and the return value is always null.
	 */
	override fun then(task: Task<Any?>): Any? {
		val taskCompletionSource = target as TaskCompletionSource<Any?>
		val executorService = Utils.TASK_CONTINUATION_EXECUTOR_SERVICE
		if (task.isSuccessful) {
			taskCompletionSource.trySetResult(task.getResult())
			return null
		}
		taskCompletionSource.trySetException(Objects.requireNonNull(task.getException())!!)
		return null
	}
}
