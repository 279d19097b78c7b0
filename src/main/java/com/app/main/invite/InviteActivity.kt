/*
 * Hosts the invite screen. On a fresh start it forwards a section name from the launching intent
 * to the invite fragment, then wires the toolbar listeners and, for three build flavors, centres
 * the toolbar logo. Progress display only toggles a progress bar.
 */
package com.app.main.invite

import android.os.Bundle
import android.view.Gravity
import android.widget.RelativeLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible
import com.circlek.BuildConfig
import com.circlek.R
import kotlinx.android.synthetic.main.activity_invite.*

class InviteActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)
        intent.extras?.let {
            // Only on a fresh start, since after recreation the navigation controller already
            // holds the restored destination.
            if (savedInstanceState == null && it.containsKey("sectionName"))
                Navigation.findNavController(this, R.id.fragment)
                    .navigate(
                        R.id.inviteFragment,
                        bundleOf("sectionName" to intent.getStringExtra("sectionName"))
                    )
        }
        setListeners(toolbar)
        setListener(toolbarLogo)

        // These flavors show the logo centered in the toolbar
        if (BuildConfig.FLAVOR == "circlek"
                || BuildConfig.FLAVOR == "sunshineg"
                || BuildConfig.FLAVOR == "sprinttank") {
            // Toolbar.LayoutParams carries a gravity the toolbar honours, so CENTER puts the logo
            // in the middle instead of at its default start position.
            val lp: ActionBar.LayoutParams =
                Toolbar.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            lp.gravity = Gravity.CENTER
            toolbarLogo.layoutParams = lp
        }    }

    // The message is ignored, and forceShow alone decides visibility.
    override fun showProgress(forceShow: Boolean, message: String?) {
        progressBar.setVisible(forceShow)
        // The empty listener makes the bar clickable, so taps landing on it are consumed instead
        // of reaching views underneath.
        progressBar.setOnClickListener { }
    }
}
