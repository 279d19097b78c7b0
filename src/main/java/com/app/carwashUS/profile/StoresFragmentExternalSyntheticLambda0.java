package com.app.carwashUS.profile;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The last-location answer of the store picker: the stores are loaded sorted by the distance to
 * it.
 */
public final class StoresFragmentExternalSyntheticLambda0 implements OnSuccessListener<Location> {
    public final StoresFragment target;

    public StoresFragmentExternalSyntheticLambda0(StoresFragment fragment) {
        this.target = fragment;
    }

    /**
     * A null location still loads stores, just without coordinates.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Location location) {
        StoresFragment fragment = this.target;
        if (location != null) {
            fragment.getPresenter().setLatitude(location.getLatitude());
            fragment.getPresenter().setLongitude(location.getLongitude());
        }
        fragment.getPresenter().getAllStores();
    }
}
