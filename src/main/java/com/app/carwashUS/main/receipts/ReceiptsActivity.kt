/*
 * Hosts the receipt screens under a toolbar whose navigation button finishes the activity, and
 * shows one shared progress bar for several callers.
 */
package com.app.carwashUS.main.receipts

import android.os.Bundle

import com.app.base.BaseMvpActivity
import com.app.util.extensions.atLeastOneTrue
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.translation.AppStrings

import kotlinx.android.synthetic.main.activity_receipts.*

class ReceiptsActivity : BaseMvpActivity() {
    // Keeps the last show value per caller tag, null included; a repeated tag overwrites its
    // entry, and the bar's visibility is derived from the whole map rather than from the latest
    // call.
    private var progressMap: HashMap<String?, Boolean> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipts)

        toolbar.title = AppStrings.myPageReceipts
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun showProgress(show: Boolean, tag: String?) {
        progressMap[tag] = show
        progressBar.setVisible(progressMap.atLeastOneTrue())
        // Consume clicks so the content below the overlay can't be touched while loading
        progressBar.setOnClickListener {}
    }
}
