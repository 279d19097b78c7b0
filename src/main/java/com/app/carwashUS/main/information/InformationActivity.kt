/*
 * Hosts the information screen. It sets up the toolbar, routes to the info destination with a
 * coupon or schedule id taken from the launching intent, and shows one progress overlay shared by
 * its fragments. Each progress request is recorded under its key in progressMap, and every call
 * recomputes the overlay's visibility from the whole map.
 */
package com.app.carwashUS.main.information

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.app.base.BaseMvpActivity
import com.app.util.extensions.atLeastOneTrue
import com.app.util.extensions.setVisible
import com.circlek.R

class InformationActivity : BaseMvpActivity() {
    /**
     * Holds the latest show flag for each caller key; a null key is a valid entry of its own.
     */
    var progressMap: HashMap<String?, Boolean> = hashMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_info)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate has set the layout that holds the fragmentInfo host. When both
        // extras exist, couponId wins. The coupon id is read as a Long and the schedule id as an
        // Int, which matches how InformationFragment reads them.
        intent.extras?.let {
            if (it.containsKey("couponId")) {
                findNavController(R.id.fragmentInfo).navigate(
                    R.id.infoFragment,
                    bundleOf(
                        "couponId" to intent.getLongExtra(
                            "couponId",
                            0
                        )
                    )
                )
            } else if(it.containsKey("scheduleId")) {
                findNavController(R.id.fragmentInfo).navigate(
                    R.id.infoFragment,
                    bundleOf(
                        "scheduleId" to intent.getIntExtra(
                            "scheduleId",
                            0
                        )
                    )
                )
            }
        }
    }

    override fun showProgress(show: Boolean, key: String?) {
        progressMap[key] = show

        findViewById<FrameLayout>(R.id.progressBar2).setVisible(progressMap.atLeastOneTrue())
        // Swallows clicks so the content below the progress overlay can't be touched
        findViewById<FrameLayout>(R.id.progressBar2).setOnClickListener {

        }
    }
}
