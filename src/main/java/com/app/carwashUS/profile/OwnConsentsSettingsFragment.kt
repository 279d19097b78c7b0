/*
 * Adapts the inherited consent settings screen for MyPageActivity: after the base view is built it
 * enables back-up navigation, hides the keyboard, puts in the translated permission prompt and
 * shows the preferences title without the toolbar logo.
 */
package com.app.carwashUS.profile

import android.os.Bundle
import android.view.View
import com.app.util.extensions.hideKeyboard
import android.widget.TextView
import com.app.profile.MyPageActivity
import com.circlek.R
import com.zalnetia.translation.AppStrings

open class OwnConsentsSettingsFragment : ConsentsSettingsFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Ignores extras and has the host activity show progress keyed by this class's simple name.
     */
    override fun showProgress(show: Boolean, extras: String?) {
        (activity as MyPageActivity).showProgress(show, this::class.simpleName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigateUpOnBack()
        hideKeyboard()
        requireView().findViewById<TextView>(R.id.labelPermission).text =
            AppStrings.labelConsentsPrompt

        (activity as MyPageActivity).supportActionBar?.let {
            it.title = AppStrings.myPagePreferences
        }
        (activity as MyPageActivity).setToolbarLogo(false)
    }
}
