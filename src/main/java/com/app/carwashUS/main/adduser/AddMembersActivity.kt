/*
 * Hosts the add-members navigation graph and hands its start screen the subscription id from the
 * launching intent. The progress bar's visibility is worked out from busy flags kept per modifier
 * key, so overlapping requests are tracked separately.
 */
package com.app.carwashUS.main.adduser

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.navigation.findNavController

import com.app.base.BaseMvpActivity
import com.app.util.extensions.atLeastOneTrue
import com.app.util.extensions.setVisible
import com.circlek.R

import kotlinx.android.synthetic.main.activity_add_members.*

import java.util.HashMap

class AddMembersActivity : BaseMvpActivity(){
    /**
     * Keyed by the modifier passed to showProgress; a null key is allowed, so callers without a
     * modifier share one slot.
     */
    private var progressMap = HashMap<String?, Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_members)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        toolbar.setOnClickListener { }
        setListener(toolbarLogo)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val navController = findNavController(R.id.fragmentAddMembers)
        val subscriptionId = intent.getIntExtra("subscriptionId", -1)
        // Navigating only on first creation avoids pushing the start destination a second time
        // after a configuration change, when the navigation state comes back from the saved state.
        if (savedInstanceState == null) navController.navigate(R.id.addMembersFragment, bundleOf("subscriptionId" to subscriptionId))
    }

    override fun showProgress(isBusy: Boolean, modifier: String?) {
        progressMap[modifier] = isBusy
        progressBar.setVisible(progressMap.atLeastOneTrue())
        // Swallows clicks so the content below the progress overlay stays untouchable
        progressBar.setOnClickListener { }
    }
}
