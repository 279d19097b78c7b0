/*
 * Sets up the FAQ screen: the toolbar becomes the action bar with no title, with back navigation,
 * the base class's logo listener and, for three flavors, a centered logo. After creation, it opens
 * the FAQ fragment when launched with a scheduleId. It also shows one shared progress overlay for
 * calls that are tagged by their source.
 */
package com.app.main.faq

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.base.BaseMvpActivity
import com.app.util.extensions.atLeastOneTrue
import com.app.util.extensions.setVisible
import com.circlek.BuildConfig
import com.circlek.R

class FaqActivity : BaseMvpActivity() {

    /**
     * Holds the latest show state for each tag, including a null tag. A later call from one caller
     * replaces only its own entry.
     */
    private var progressMap = hashMapOf<String?, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_faq)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        setListener(findViewById<ImageView>(R.id.toolbarLogo))
        if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg" || BuildConfig.FLAVOR == "sprinttank"){
            val layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER
            findViewById<ImageView>(R.id.toolbarLogo).layoutParams = layoutParams
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs only on a fresh start, so recreation does not push the FAQ fragment a second
        // time.
        if (savedInstanceState == null) intent.extras?.let{
            if(it.containsKey("scheduleId")){
                findNavController(R.id.fragment).navigate(R.id.faqFragment, bundleOf("scheduleId" to intent.getIntExtra("scheduleId",0)))
            }
        }
    }

    override fun showProgress(show : Boolean, tag : String?){
        progressMap[tag] = show

        // Visibility comes from all recorded tags, not just this call's show value. For example,
        // hiding tag A leaves tag B's stored true in the map for atLeastOneTrue to read.
        findViewById<FrameLayout>(R.id.progressBar2).setVisible(progressMap.atLeastOneTrue())
        // The clickable overlay consumes taps that would otherwise reach the views beneath.
        findViewById<FrameLayout>(R.id.progressBar2).setOnClickListener { }
    }
}
