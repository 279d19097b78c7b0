/*
 * Hosts the deals navigation graph and makes the toolbar the action bar. On a fresh start, it
 * routes a launch intent that carries couponId or scheduleId to the deal fragment with matching
 * arguments.
 */
package com.app.main.deals

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.core.model.Sections

class DealsActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_deals)

        setSupportActionBar(findViewById(R.id.toolbar))

        findViewById<Toolbar>(R.id.toolbar).also {
            setListeners(it)
        }

        // Navigation runs only on first creation. On recreation, the navigation controller's
        // restored state is kept instead of pushing the destination again.
        if (savedInstanceState == null) intent.extras?.let{
            if(it.containsKey("couponId")){
                // couponId wins when both keys are present. A missing sectionId defaults to the
                // Coupons section.
                findNavController(R.id.fragment).navigate(R.id.dealFragment, bundleOf("couponId" to intent.getLongExtra("couponId",0), "sectionId" to intent.getLongExtra("sectionId", Sections.Coupons.number)))
            }
            else if(it.containsKey("scheduleId")){
                findNavController(R.id.fragment).navigate(R.id.dealFragment, bundleOf("scheduleId" to intent.getIntExtra("scheduleId",0)))
            }
        }
    }

    override fun showProgress(show: Boolean, tag: String?) {
        findViewById<FrameLayout>(R.id.progressBar).setVisible(show)
        // The empty click listener makes the overlay clickable, so taps on it are consumed instead
        // of reaching the views beneath.
        findViewById<FrameLayout>(R.id.progressBar).setOnClickListener { }
    }
}
