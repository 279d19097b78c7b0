package com.app.main

import android.widget.LinearLayout
import com.app.carwashUS.main.map.MapFragment
import com.circlek.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// Shared callback that forwards to the target chosen by its kind
// (The branches of the network inspector, crash reporting and Play services tasks were library
// internals; those of plate numbers, receipts and shop categories called repository members that
// no source has: they are left out.)
class CallbackAdapter(private val kind: Int, private val target: Any) : OnCompleteListener<Any?>, GoogleMap.OnCameraIdleListener {
	/**
	 * Each constructor fixes kind to match its target's type. Every override casts target on that
	 * assumption, so it must only be called for its own kind.
	 */
	constructor(mainActivity: MainActivity) : this(0, mainActivity)
	constructor(mapFragment: MapFragment) : this(1, mapFragment)

	/**
	 * The fragment's view may already be gone when the camera settles. Posting defers the update
	 * to the view's message queue.
	 */
	override fun onCameraIdle() {
		val fragment = target as MapFragment
		val linearLayout = fragment.view?.findViewById<LinearLayout>(R.id.metadataLayout)
		if (linearLayout != null) {
			linearLayout.post(com.app.carwashUS.main.HomeFragmentRunnable(fragment))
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
}
