package com.app.main

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The classId argument is never read here. (Its other face, a function of the analytics
 * transport's event store, was a library internal and is left out.)
 */
class CouponsFragmentLambda6(classId: Int) : TabLayoutMediator.TabConfigurationStrategy {

	// Tabs need no extra configuration.
	override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
	}

	companion object {

		@JvmField
		val INSTANCE: CouponsFragmentLambda6 = CouponsFragmentLambda6(0)
	}
}
