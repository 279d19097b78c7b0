/*
 * Success callback for a subscription restart that ignores the response and shows a styled alert
 * with the translated success message. Its OK button navigates through ProfileSelfClickListener.
 */
package com.app.carwashUS.profile

import androidx.appcompat.app.AlertDialog
import com.circlek.R
import com.zalnetia.api.models.response.SubscriptionRestartResp
import com.zalnetia.translation.AppStrings

class RestartSuccessAlert(private val context: MyPageFragment) : (SubscriptionRestartResp) -> Unit {
    override fun invoke(p1: SubscriptionRestartResp) {
        // Nothing is shown if the fragment is no longer attached to a context.
        context.context?.let {
            AlertDialog.Builder(it, R.style.DefaultAlertDialogStyle)
                .setMessage(AppStrings.restartSubscriptionSuccessMessage)
                .setPositiveButton(
                    AppStrings.ok,
                    ProfileSelfClickListener(context)
                )
                .show()
        }
    }
}
