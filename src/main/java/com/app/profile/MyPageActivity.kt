/*
 * Hosts the profile screens below a toolbar and a shared progress overlay. Child screens call
 * setToolbarLogo to swap the title for a logo and showProgress with a tag to report loading. The
 * overlay stays visible while the stored progress map, checked with atLeastOneTrue, reports any
 * entry as true.
 */
package com.app.profile

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar

import com.app.base.BaseMvpActivity
import com.app.util.extensions.atLeastOneTrue
import com.app.util.extensions.setVisible
import com.circlek.BuildConfig
import com.circlek.R

class MyPageActivity: BaseMvpActivity() {

    /**
     * Keyed by tag, with null allowed as a key. Entries are set to false but never removed.
     */
    val progressMap = HashMap<String?, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_page)
        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        findViewById<Toolbar>(R.id.toolbar).setOnClickListener {
            // A toolbar tap closes the screen only while the logo is showing.
            if(findViewById<ImageView>(R.id.toolbarLogo).visibility == View.VISIBLE) {
                finish()
            }
        }

        setListener(findViewById<ImageView>(R.id.toolbarLogo))
        // For the listed flavors, the logo is centred in the toolbar instead of using its default
        // placement.
        if(BuildConfig.FLAVOR in listOf("circlek", "sunshineg", "sprinttank", "narvesen")) {

            val params = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            findViewById<ImageView>(R.id.toolbarLogo).layoutParams = params
        }
    }

    fun setToolbarLogo(visible: Boolean)  {
        findViewById<ImageView>(R.id.toolbarLogo).setVisible(visible)
        // Logo and title are shown in turn: a visible logo hides the title.
        supportActionBar?.setDisplayShowTitleEnabled(!visible)
    }

    override fun showProgress(visible: Boolean, tag: String?) {
        progressMap[tag] = visible
        // Each tag's latest state is stored before visibility is recomputed from the whole map, so
        // one caller's false does not by itself clear another tag's true entry.
        findViewById<FrameLayout>(R.id.progressBar).setVisible(progressMap.atLeastOneTrue())
        // Swallow clicks while the progress overlay is shown
        findViewById<FrameLayout>(R.id.progressBar).setOnClickListener {}
    }
}
