/*
 * Dialog button listener that navigates along the profile's self action and then dismisses the
 * dialog; RestartSuccessAlert uses it for OK.
 */
package com.app.carwashUS.profile

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.circlek.R

class ProfileSelfClickListener(private val fragment: MyPageFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        fragment.findNavController().navigate(R.id.action_profile_self)
        dialogInterface.dismiss()
    }

}
