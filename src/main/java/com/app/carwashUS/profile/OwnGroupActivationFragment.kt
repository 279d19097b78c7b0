/*
 * Adapts the inherited group activation screen for MyPageActivity. Attaching turns the toolbar
 * logo on and blanks the title. Once the view exists, it enables back-up navigation, shows the
 * group's description in the label and labels the activate button with the translated text or the
 * bundled fallback.
 */
package com.app.carwashUS.profile

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.app.profile.GroupActivationFragment
import com.app.profile.MyPageActivity
import com.circlek.R
import com.zalnetia.core.db.model.Group
import com.zalnetia.translation.AppStrings

open class OwnGroupActivationFragment : GroupActivationFragment() {

    // The group argument is GroupActivationFragment's argGroup ("arg_group").

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as MyPageActivity).setToolbarLogo(true)
        (activity as? MyPageActivity)?.supportActionBar?.title = ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Ignores extras and has the host activity show progress keyed by this class's simple name.
     */
    override fun showProgress(show: Boolean, extras: String?) {
        (activity as MyPageActivity).showProgress(show, this::class.simpleName)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigateUpOnBack()

        requireView().findViewById<TextView>(R.id.groupActivationLabel).apply {
            // A null group or description sets null text, which the TextView shows as empty.
            text = argGroup?.description
        }

        // Falls back to the bundled label when no translated text is available
        requireView().findViewById<CircularProgressButton>(R.id.activateButton).text =
            AppStrings.buttonActivation.ifEmpty {
                getString(R.string.activationButton)
            }
    }
}
