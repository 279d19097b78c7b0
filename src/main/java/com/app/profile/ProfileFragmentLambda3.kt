/*
 * A checked-change listener with two cases, chosen by constructor. Case 0 repeats the group switch
 * handling from ProfileFragment.showGroups. Case 1 keeps a receipt list's selected ids in step
 * with its row checkboxes.
 */
package com.app.profile

import android.widget.CompoundButton

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.app.carwashUS.main.receipts.ReceiptsListFragment
import com.circlek.R
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.model.GroupConfigurable

class ProfileFragmentLambda3 : CompoundButton.OnCheckedChangeListener {
    private final val receiver: Any
    private final val argument: Any
    private final val classId: Int

    constructor(profileFragment: ProfileFragment, group: Group) {
        this.classId = 0
        this.receiver = profileFragment
        this.argument = group
    }

    constructor(adapter: ReceiptsListFragment.ReceiptsAdapter, receipt: Receipt) {
        this.classId = 1
        this.receiver = adapter
        this.argument = receipt
    }

    /**
     * z is the new checked state.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, z: Boolean) {
        when (classId) {
            0 -> {
                val fragment = receiver as ProfileFragment
                val group = argument as Group
                if (z) {
                    // Unlike showGroups, the configurable type is read again on every change
                    // rather than once when the row is built.
                    when (GroupConfigurable.fromValue(group.configurable)) {
                        GroupConfigurable.CONFIGURABLE -> fragment.presenter.updateGroupMembership(group, true)
                        GroupConfigurable.CODE_CONFIGURABLE -> {
                            if (fragment.findNavController().currentDestination?.id == R.id.profile) {
                                fragment.findNavController().navigate(
                                    R.id.action_profile_to_groupActivation,
                                    bundleOf("arg_group" to group),
                                    null
                                )
                            }
                        }
                        else -> {
                        }
                    }
                } else {
                    fragment.presenter.updateGroupMembership(group, false)
                }
            }
            else -> {
                val adapter = receiver as ReceiptsListFragment.ReceiptsAdapter
                val receipt = argument as Receipt
                // Only react to changes made by the user
                if (compoundButton.isPressed) {
                    // A setChecked call made from code is not pressed, so it leaves the selection
                    // untouched.
                    if (z) {
                        adapter.fragment.selectedItemsIds.add(receipt.id)
                    } else {
                        adapter.fragment.selectedItemsIds.remove(receipt.id)
                    }
                    val fragment = adapter.fragment
                    // The menu shows while at least one id is selected; removing the last selected
                    // id hides it.
                    fragment.showMenu(fragment.selectedItemsIds.size > 0)
                }
            }
        }
    }
}
