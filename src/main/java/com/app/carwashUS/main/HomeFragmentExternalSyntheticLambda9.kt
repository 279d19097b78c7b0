package com.app.carwashUS.main

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab configuration of the page indicators: the tabs are plain dots.
 */
class HomeFragmentExternalSyntheticLambda9 : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Tabs need no configuration
    }

    companion object {
        @JvmField
        val INSTANCE = HomeFragmentExternalSyntheticLambda9()
    }
}
