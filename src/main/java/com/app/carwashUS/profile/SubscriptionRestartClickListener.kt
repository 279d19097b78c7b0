/*
 * Confirm button listener: asks the presenter to restart the given subscription, with
 * RestartSuccessAlert as the success callback, then closes the dialog at once.
 */
package com.app.carwashUS.profile

import android.content.DialogInterface

class SubscriptionRestartClickListener(private val fragment: MyPageFragment, private val subscriptionId: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        fragment.presenter.subscriptionRestart(subscriptionId, RestartSuccessAlert(fragment))
        dialogInterface.dismiss()
    }
}
