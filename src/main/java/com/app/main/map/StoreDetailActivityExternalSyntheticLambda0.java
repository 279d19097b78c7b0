/*
 * Routes a click to one of seven kinds of action chosen at construction: each constructor overload
 * stores a kind code together with a target object and an argument, and onClick casts them back
 * according to that code. Kinds 0 and 2 dial a store's phone from two store detail activities.
 * Kind 1 deletes a subscription member, 3 forwards the click to a selection dialog, 4 ends a wash
 * process and dismisses a dialog, 5 opens a consent, and 6 opens a URL in a browser.
 */
package com.app.main.map;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.app.carwashUS.main.adduser.AddMembersFragment;
import com.app.carwashUS.main.adduser.DeleteMemberAction;
import com.app.carwashUS.main.wash.BottomDialogSelectTouch;
import com.app.carwashUS.main.wash.CouponsWashFragment;
import com.app.carwashUS.profile.ConsentsSettingsFragment;
import com.app.carwashUS.profile.MyPageFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalnetia.api.models.response.SubscriptionUser;
import com.zalnetia.core.db.model.Consent;
import com.zalnetia.core.db.model.Store;

/* Click listener shared by several screens; the kind selects which action runs. */
public final class StoreDetailActivityExternalSyntheticLambda0 implements View.OnClickListener {
    /**
     * Set only by the constructors, so it always matches the real types held in target and
     * argument.
     */
    public final int kind;
    /**
     * Held as Object and cast back in onClick according to kind.
     */
    public final Object target;
    public final Object argument;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Fallback for a null phone, which gives a tel URI with an empty number.
        String str = "";
        switch (this.kind) {
            case 0: {
                StoreDetailActivity activity = (StoreDetailActivity) this.target;
                Store store = (Store) this.argument;
                String phone = store.getPhone();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", phone != null ? phone : str, null)));
                return;
            }
            case 1: {
                AddMembersFragment.MembersAdapter adapter = (AddMembersFragment.MembersAdapter) this.target;
                SubscriptionUser user = (SubscriptionUser) this.argument;
                AddMembersFragment fragment = null;
                Fragment owner = adapter.getFragment();
                // If the adapter has no fragment, or one of another type, the click does nothing.
                if (owner instanceof AddMembersFragment) {
                    fragment = (AddMembersFragment) owner;
                }
                if (fragment != null) {
                    // The user's id and the fragment's subscription id identify the member to
                    // delete.
                    fragment.getPresenter().deleteSubscriptionUser(user.getId(), fragment.getSubscriptionId(),
                            new DeleteMemberAction(fragment, user));
                }
                return;
            }
            case 2: {
                com.app.carwashUS.main.map.StoreDetailActivity activity =
                        (com.app.carwashUS.main.map.StoreDetailActivity) this.target;
                Store store = (Store) this.argument;
                String phone = store.getPhone();
                activity.startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.fromParts("tel", phone != null ? phone : str, null)));
                return;
            }
            case 3: {
                BottomDialogSelectTouch touch = (BottomDialogSelectTouch) this.target;
                Context context = (Context) this.argument;
                // The view is cast to Button, so this kind only works when attached to a button.
                touch.buttonClick(context, (Button) view);
                return;
            }
            case 4: {
                CouponsWashFragment fragment = (CouponsWashFragment) this.target;
                BottomSheetDialog dialog = (BottomSheetDialog) this.argument;
                // The washing flag is cleared before the dialog closes.
                fragment.setWashingProcess(false);
                dialog.dismiss();
                return;
            }
            case 5: {
                ConsentsSettingsFragment.ConsentsAdapter adapter = (ConsentsSettingsFragment.ConsentsAdapter) this.target;
                Consent consent = (Consent) this.argument;
                adapter.getPresenter$app().openConsent(consent);
                return;
            }
            // Handles kind 6; any value outside 0 to 5 would also land here and cast target to
            // MyPageFragment.
            default: {
                MyPageFragment fragment = (MyPageFragment) this.target;
                String url = (String) this.argument;
                fragment.openBrowser(url);
                return;
            }
        }
    }

    /**
     * The overloads differ only in their parameter types, so the static types at the call site
     * decide which kind is stored.
     */
    public StoreDetailActivityExternalSyntheticLambda0(AddMembersFragment.MembersAdapter adapter,
            SubscriptionUser user) {
        this.kind = 1;
        this.target = adapter;
        this.argument = user;
    }

    /**
     * This has the same shape as the last constructor, but it takes the activity from the
     * carwashUS package, so it selects kind 2 instead of 0.
     */
    public StoreDetailActivityExternalSyntheticLambda0(com.app.carwashUS.main.map.StoreDetailActivity activity,
            Store store) {
        this.kind = 2;
        this.target = activity;
        this.argument = store;
    }

    public StoreDetailActivityExternalSyntheticLambda0(BottomDialogSelectTouch touch, Context context) {
        this.kind = 3;
        this.target = touch;
        this.argument = context;
    }

    public StoreDetailActivityExternalSyntheticLambda0(CouponsWashFragment fragment, BottomSheetDialog dialog) {
        this.kind = 4;
        this.target = fragment;
        this.argument = dialog;
    }

    public StoreDetailActivityExternalSyntheticLambda0(ConsentsSettingsFragment.ConsentsAdapter adapter,
            Consent consent) {
        this.kind = 5;
        this.target = adapter;
        this.argument = consent;
    }

    public StoreDetailActivityExternalSyntheticLambda0(MyPageFragment fragment, String url) {
        this.kind = 6;
        this.target = fragment;
        this.argument = url;
    }

    /**
     * StoreDetailActivity.bindStore uses this overload to create its call listener.
     */
    public StoreDetailActivityExternalSyntheticLambda0(StoreDetailActivity activity, Store store) {
        this.kind = 0;
        this.target = activity;
        this.argument = store;
    }
}
