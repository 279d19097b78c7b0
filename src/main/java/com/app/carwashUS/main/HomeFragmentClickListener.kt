/*
 * Click handler shared by two home-screen controls: classId 0 shows progress and refreshes the
 * fragment, while any other value navigates to the stores screen.
 */
package com.app.carwashUS.main

import android.view.View
import androidx.navigation.fragment.findNavController
import com.circlek.R

class HomeFragmentClickListener : View.OnClickListener {
    private val fragment: HomeFragment
    private val classId: Int

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                fragment.showProgress(true)
                fragment.refresh()
            }
            else -> {
                fragment.findNavController().navigate(R.id.action_home_to_stores, null, null)
            }
        }
    }

    constructor(fragment: HomeFragment, classId: Int) {
        this.classId = classId
        this.fragment = fragment
    }
}
