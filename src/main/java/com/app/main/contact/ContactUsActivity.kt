/*
 * Sets up the contact screen's toolbar according to the build flavor. Three flavors make it the
 * action bar and center the logo, and three others only make it the action bar. Every flavor gets
 * back navigation on the toolbar and the base class's listener on the logo.
 */
package com.app.main.contact

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import com.app.base.BaseMvpActivity
import com.circlek.BuildConfig
import com.circlek.R

class ContactUsActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_contact_us)


        // For flavors that match neither branch, the toolbar never becomes the support action bar,
        // but the navigation listener below is still attached to it.
        if (BuildConfig.FLAVOR == "circlek" || BuildConfig.FLAVOR == "sunshineg" || BuildConfig.FLAVOR == "sprinttank"){
            setSupportActionBar(findViewById(R.id.toolbar))
            val layoutParams = Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER
            findViewById<ImageView>(R.id.toolbarLogo).layoutParams = layoutParams
        } else if(BuildConfig.FLAVOR == "applegreen" || BuildConfig.FLAVOR == "carwashUS" || BuildConfig.FLAVOR == "narvesen"){
            setSupportActionBar(findViewById(R.id.toolbar))
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        setListener(findViewById<ImageView>(R.id.toolbarLogo))
    }
}
