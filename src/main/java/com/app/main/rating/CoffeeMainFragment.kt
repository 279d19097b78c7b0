/*
 * Hosts a nested navigation graph behind a bottom navigation bar with rate, all-reviews and
 * coffee-review items. The bar is hidden while the soft keyboard is open. A KeyboardWatcher is
 * created on the first resume and subscribed on every resume. On every pause its layout listener
 * is removed, so it only reacts while the fragment is resumed. A rateCoffee argument makes the
 * first view open on the rate tab.
 */
package com.app.main.rating

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.app.base.BaseMvpFragment
import com.app.util.keyboard.KeyboardWatcher
import com.app.util.keyboard.OnKeyboardListener
import com.circlek.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalnetia.translation.AppStrings

/**
 * Containing rate and reviews tabs
 */

class CoffeeMainFragment : BaseMvpFragment(), OnKeyboardListener {

    override val layoutId: Int = R.layout.fragment_coffee_main
    /**
     * Set in onCreate, which runs before onViewCreated, so the value is ready when the tab is
     * selected there.
     */
    var openRate = false
    private var keyboardWatcher: KeyboardWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Becomes false when there are no arguments or the key is missing.
        openRate = arguments?.getBoolean("rateCoffee")?: false
    }

    override fun onKeyboardShow() {
        requireView().findViewById<BottomNavigationView>(R.id.navView).visibility = View.GONE
    }

    override fun onKeyboardHide() {
        val navView = requireView().findViewById<BottomNavigationView>(R.id.navView)
        // Showing the bar is queued on the view's message queue instead of being applied inside
        // the callback.
        navView.post {
            navView.visibility = View.VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes subscribe by removing the global layout listener from the container, if the weak
        // reference still holds it, and clearing the attached flag. lastHeight is reset to 0 even
        // when the container has been collected.
        keyboardWatcher?.run {
            containerWeak.get()?.let{
                val viewTreeObserver = it.viewTreeObserver
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
                    keyboardListenersAttached = false
                }
            }
            lastHeight = 0
        }
    }

    override fun onResume() {
        super.onResume()
        // On the first resume keyboardWatcher is null, so the safe call yields null. The elvis
        // branch then builds a watcher with this fragment as its listener, stores it and
        // subscribes it.
        keyboardWatcher?.subscribe()?: KeyboardWatcher(activity!!, this).also {
            keyboardWatcher = it
            it.subscribe()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the nav host is not found in the child fragment manager, the bar is not linked to
        // navigation.
        val nestedNavController =
            (childFragmentManager.findFragmentById(R.id.main_fragment_nav_host_fragment) as
                    NavHostFragment?)?.navController
        val navigationMenu = requireView().findViewById<BottomNavigationView>(R.id.navView)
        nestedNavController?.let {
            navigationMenu.setupWithNavController(it)
        }
        // The menu titles are replaced with translated strings every time a view is created.
        navigationMenu.menu.findItem(R.id.rateCoffee).title = AppStrings.rateCoffeeTitle
        navigationMenu.menu.findItem(R.id.allReviews).title = AppStrings.allReviewsTitle
        navigationMenu.menu.findItem(R.id.coffeeReview).title = AppStrings.coffeeReviewsTitle
        // Because the bar is set up with the nav controller, selecting this id also navigates to
        // the rate destination.
        if (openRate)
            requireView().findViewById<BottomNavigationView>(R.id.navView).selectedItemId = R.id.rateCoffee
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
