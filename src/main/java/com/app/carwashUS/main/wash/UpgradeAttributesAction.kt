/*
 * Defers selecting machine attributes on the fragment until invoked, passing an empty list when no
 * attributes were given.
 */
package com.app.carwashUS.main.wash

import com.zalnetia.api.models.response.StoreMachinesAttribute

class UpgradeAttributesAction(
        private val fragment: CouponsWashFragment,
        private val attributes: List<StoreMachinesAttribute>?
) : () -> Unit { override fun invoke() = fragment.selectMachineAttribute(attributes ?: emptyList()) }
