/*
 * Shows the receipts screen by inflating its layout, installing the toolbar as the action bar and
 * linking toolbar taps to the fragment tagged "receipts". The loading overlay is driven through
 * showProgress, which the MVP base activity calls.
 */
package com.app.main.receipts

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible
import com.circlek.R
import com.zalnetia.translation.AppStrings

class ReceiptsActivity : BaseMvpActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipts)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.title = AppStrings.myPageReceipts
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setOnClickListener {
            // A toolbar tap scrolls the receipts list back to its first item only when the
            // fragment reports it can still scroll up (direction -1).
            if ((getFragmentsManager().findFragmentByTag("receipts") as ReceiptsFragment).canScrollVertically(-1))
                (getFragmentsManager().findFragmentByTag("receipts") as ReceiptsFragment).viewBinding.recyclerView.smoothScrollToPosition(0)
        }
        toolbar.title = AppStrings.myPageReceipts
    }


    fun getFragmentsManager() = supportFragmentManager

    override fun showProgress(visible: Boolean, message: String?) {
        val progressBar = findViewById<FrameLayout>(R.id.progressBar)
        progressBar.setVisible(visible)
        // The empty listener consumes taps on the overlay, so the controls beneath it stay
        // unreachable while it shows.
        progressBar.setOnClickListener {
            // do nothing
        }
    }
}
