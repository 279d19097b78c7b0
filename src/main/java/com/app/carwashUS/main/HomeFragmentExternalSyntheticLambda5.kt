package com.app.carwashUS.main

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh of the home screen, counted as a refresh by the user's hand.
 */
class HomeFragmentExternalSyntheticLambda5(private val homeFragment: HomeFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val fragment = homeFragment
        // Set before refresh() so that refresh treats this as a pull-to-refresh by the user.
        fragment.isHandRefresh = true
        fragment.refresh()
    }
}
