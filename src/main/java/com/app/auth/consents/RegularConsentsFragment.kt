package com.app.auth.consents

import android.view.MenuItem
import com.app.profile.ConsentsRegistrationFragment
import com.circlek.R

class RegularConsentsFragment: ConsentsRegistrationFragment() {
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The done action commits the toggles; onConsentsUpdated then finishes the whole activity.
        // Every other item is passed to the parent fragment.
        return if(item.itemId == R.id.done) {
            presenter.commitConsentsUpdate()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onConsentsUpdated() {
        activity?.finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
