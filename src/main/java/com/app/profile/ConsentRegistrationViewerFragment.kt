/*
 * Shows consent text during registration with its own layout and reuses the parent's HTML
 * rendering. It adds a toolbar whose back arrow goes through the activity's back handling.
 */
package com.app.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.circlek.R

class ConsentRegistrationViewerFragment : ConsentViewerFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_consent_registration_viewer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        // Using this fragment as the lifecycle owner limits the callback to the fragment's
        // lifetime.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
