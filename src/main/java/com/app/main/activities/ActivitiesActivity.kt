/*
 * Hosts the activities navigation graph behind a toolbar, and centres the toolbar logo for three
 * flavors. On first creation, a schedule id extra starts navigation to activitiesFragment with
 * that id. Fragments report progress under their own key, and the overlay's visibility is worked
 * out from all keys together.
 */
package com.app.main.activities

import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.base.BaseMvpActivity
import com.app.util.extensions.atLeastOneTrue
import com.app.util.extensions.setVisible
import com.circlek.BuildConfig
import com.circlek.R

class ActivitiesActivity : BaseMvpActivity() {

    companion object {
        /**
         * These extra and argument keys are shared with ActivitiesFragment, which reads both from
         * its arguments.
         */
        const val KEY_SCHEDULE_ID = "scheduleId"
        const val KEY_COUPON_ID = "couponId"
    }

    /**
     * Holds the latest flag for each key, and the null key is allowed. A call only overwrites its
     * own key, so progress from one caller does not erase another caller's entry.
     */
    private var progressMap = HashMap<String?, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activities)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarLogo = findViewById<ImageView>(R.id.toolbarLogo)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.run {
            setListeners(this)
        }
        toolbarLogo.run {
            setListener(this)
        }

        when (BuildConfig.FLAVOR) {
            "circlek",
            "sunshineg",
            "sprinttank" -> {
                // Toolbar.LayoutParams is needed because the logo is a direct child of the
                // Toolbar. Gravity.CENTER centres it inside the toolbar.
                val lp = Toolbar.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                lp.apply {
                    gravity = Gravity.CENTER
                }
                toolbarLogo.layoutParams = lp
            }
            else -> {}
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Navigation runs in onPostCreate, after the content view holding the nav host is set. It
        // only runs on first creation when a schedule id extra is present.
        intent.extras?.let { extras ->
            if (savedInstanceState == null && extras.containsKey(KEY_SCHEDULE_ID)) {
                val navHostFragment = findNavController(R.id.fragment)
                // containsKey has already been checked, so the 0 default is used only if the
                // stored value is not an int.
                val scheduleId = intent.getIntExtra(KEY_SCHEDULE_ID, 0)
                navHostFragment.navigate(
                    R.id.activitiesFragment,
                    bundleOf(KEY_SCHEDULE_ID to scheduleId)
                )
            }
        }
    }

    override fun showProgress(show: Boolean, key: String?) {
        progressMap[key] = show

        findViewById<FrameLayout>(R.id.progressBar2).run {
            // The map is updated before visibility is computed. For example, if key A shows and
            // then key B hides, visibility still comes from A's true entry together with B's false
            // one.
            setVisible(progressMap.atLeastOneTrue())
            setOnClickListener { } // so it avoids clicks on parent
        }
    }
}
