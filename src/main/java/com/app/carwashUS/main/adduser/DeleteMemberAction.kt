package com.app.carwashUS.main.adduser

import android.widget.TextView

import androidx.core.view.isVisible

import com.circlek.R
import com.zalnetia.api.models.response.SubscriptionUser

/**
 * Runs once the server has deleted a member: it removes the member from the adapter list, updates
 * the header and hides progress.
 */
internal class DeleteMemberAction(
    private val owner: AddMembersFragment,
    private val member: SubscriptionUser
) : () -> Unit {
    override fun invoke() {
        with(owner.membersAdapter) {
            // The member is located by SubscriptionUser equality, not by adapter position.
            val indexOf = items.indexOf(member)
            items.removeAt(indexOf)
            notifyItemRemoved(indexOf)
            // The rows after it move up; their dividers depend on the position.
            notifyItemRangeChanged(indexOf, itemCount - indexOf)
            (fragment as? AddMembersFragment)?.view?.findViewById<TextView>(R.id.tvMembers)
                ?.isVisible = items.isNotEmpty()
        }
        // Ends the progress that the delete click started.
        owner.showProgress(false)
    }
}
