/*
 * Shows consents inside MyPageActivity. On view creation it registers the inherited back callback,
 * hides the keyboard, clears the toolbar title and turns the toolbar logo on.
 */
package com.app.carwashUS.profile

import android.os.Bundle
import android.view.View
import com.app.util.extensions.hideKeyboard
import com.app.profile.ConsentViewerFragment
import com.app.profile.MyPageActivity

/**
 * Screen to view Consents
 */
class OwnConsentViewerFragment : ConsentViewerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing this as owner removes the callback when the fragment's lifecycle is destroyed.
        activity!!.onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // hide keyboard
        hideKeyboard()

        (activity as MyPageActivity).supportActionBar?.setTitle("")
        (activity as MyPageActivity).setToolbarLogo(true)
    }
}
