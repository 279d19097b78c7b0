/*
 * Handles a group switch on the profile page. Turning a switch on looks at how the group is
 * configurable. A directly configurable group is joined through the fragment's presenter. A
 * code-configurable group instead opens the activation screen, passing the group under
 * "arg_group". Turning a switch off always leaves the group through the presenter, whatever its
 * type.
 */
package com.app.carwashUS.profile

import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.circlek.R
import com.zalnetia.core.db.model.Group
import com.zalnetia.core.model.GroupConfigurable

class GroupSwitchListener(private val fragment: MyPageFragment, private val group: Group) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            when (GroupConfigurable.fromValue(group.configurable)) {
                GroupConfigurable.CONFIGURABLE -> fragment.presenter.updateGroupMembership(
                    group,
                    true
                )

                // Navigation runs only while the profile is the current destination, because
                // NavController throws if the action is not found from another destination. The
                // container stays disabled until the fragment's onResume enables it again.
                GroupConfigurable.CODE_CONFIGURABLE -> if (fragment.findNavController().currentDestination?.id == R.id.profile) {
                    fragment.setContainerEnabled(false)
                    fragment.findNavController().navigate(
                        R.id.action_profile_to_groupActivation,
                        bundleOf("arg_group" to group)
                    )
                }

                else -> {}
            }
        } else {
            // Unchecking never looks at the configurable value, so even code-activated groups are
            // left directly.
            fragment.presenter.updateGroupMembership(group, false)
        }
    }

}
