package com.app.carwashUS.main

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource

/**
 * Each constructor sets only one field, so an instance built from a fragment supports only
 * onRefresh and one built from a proxy only registerBreadcrumbHandler; the other call throws on
 * the unset lateinit.
 */
class HomeFragmentExternalSyntheticLambda5 private constructor(
) : SwipeRefreshLayout.OnRefreshListener, BreadcrumbSource {

    private lateinit var homeFragment: HomeFragment;
    private lateinit var analyticsProxy: AnalyticsDeferredProxy;

    constructor(homeFragment: HomeFragment) : this() {
        this.homeFragment = homeFragment;
    }

    constructor(analyticsProxy: AnalyticsDeferredProxy) : this() {
        this.analyticsProxy = analyticsProxy;
    }

    override fun onRefresh() {
        val fragment = homeFragment;
        // Set before refresh() so that refresh treats this as a pull-to-refresh by the user.
        fragment.isHandRefresh = true;
        fragment.refresh();
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        val proxy = analyticsProxy;
        synchronized(proxy) {
            // While breadcrumbs are disabled the handler is kept so it can be registered later
            if (proxy.breadcrumbSource is DisabledBreadcrumbSource) {
                proxy.breadcrumbHandlerList.add(handler)
            }
            // The handler goes to the current source in both cases, still under the proxy lock.
            proxy.breadcrumbSource.registerBreadcrumbHandler(handler)
            return
        }
    }
}
