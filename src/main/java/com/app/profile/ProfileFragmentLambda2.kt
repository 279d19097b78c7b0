/*
 * Uses the same pattern as ProfileFragmentLambda1, with five cases: the constructor fixes classId,
 * receiver and argument, and onClick casts them back by id. Case 0 mirrors the privacy policy
 * listener in ProfileFragment.initConsents. Case 2 mirrors the receipt navigation in
 * ProfileFragmentLambda1 case 5.
 */
package com.app.profile

import android.view.View

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController

import com.app.carwashUS.main.map.MapStoresAdapter
import com.app.carwashUS.main.receipts.ReceiptsListFragment
import com.app.carwashUS.main.wash.BottomDialogSelectMachineAttribute
import com.app.carwashUS.profile.MyPageFragment
import com.circlek.R
import com.zalnetia.core.db.model.Consent
import com.zalnetia.core.db.model.Receipt
import com.zalnetia.core.db.model.Store
import com.zalnetia.core.db.model.User

class ProfileFragmentLambda2 : View.OnClickListener {
    private final val receiver: Any
    private final val classId: Int
    private final val argument: Any

    /**
     * Here the order is reversed: the consent list is the receiver and the fragment is the
     * argument.
     */
    constructor(consents: List<Consent>, profileFragment: ProfileFragment) {
        this.classId = 0
        this.receiver = consents
        this.argument = profileFragment
    }

    constructor(adapter: MapStoresAdapter, store: Store) {
        this.classId = 1
        this.receiver = adapter
        this.argument = store
    }

    constructor(adapter: ReceiptsListFragment.ReceiptsAdapter, receipt: Receipt) {
        this.classId = 2
        this.receiver = adapter
        this.argument = receipt
    }

    constructor(onDismiss: (Boolean) -> Unit, dialog: BottomDialogSelectMachineAttribute) {
        this.classId = 3
        this.receiver = onDismiss
        this.argument = dialog
    }

    constructor(fragment: MyPageFragment, user: User) {
        this.classId = 4
        this.receiver = fragment
        this.argument = user
    }

    /**
     * The casts to List<Consent> and to a function type cannot check their type arguments at
     * runtime, so only the raw types are verified.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                val consents = receiver as List<Consent>
                val fragment = argument as ProfileFragment
                // A missing "Master" consent yields null content and title, and the screen still
                // opens.
                val consent = consents.find { it.name == "Master" }
                val bundle = bundleOf("arg_content" to consent?.data?.description, "arg_title" to consent?.data?.title)
                if (fragment.findNavController().currentDestination?.id == R.id.profile) {
                    fragment.findNavController().navigate(R.id.action_profile_to_consent, bundle, null)
                }
            }
            1 -> {
                (receiver as MapStoresAdapter).presenter.onStoreClicked(argument as Store)
            }
            2 -> {
                val adapter = receiver as ReceiptsListFragment.ReceiptsAdapter
                val receipt = argument as Receipt
                adapter.fragment.findNavController()
                    .navigate(R.id.receiptFragment, bundleOf("receiptId" to receipt.id), null)
            }
            // The callback gets false before the dialog is dismissed.
            3 -> {
                (receiver as (Boolean) -> Unit).invoke(false)
                (argument as BottomDialogSelectMachineAttribute).dismiss()
            }
            else -> {
                // Both id 4 and any unmatched id land here. The container is disabled before the
                // browser opens.
                val fragment = receiver as MyPageFragment
                val user = argument as User
                fragment.setContainerEnabled(false)
                fragment.openBrowser(user.userMyPage)
            }
        }
    }
}
