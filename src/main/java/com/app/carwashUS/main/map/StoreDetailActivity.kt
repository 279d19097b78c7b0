package com.app.carwashUS.main.map

import androidx.lifecycle.LiveData
import com.app.main.invite.InviteFragmentLambda1
import com.zalnetia.core.db.model.Store

/**
 * The store details screen as the carwashUS screens open it (extras storeId, storeName,
 * storeMetadata): the store details screen of the map screens.
 */
class StoreDetailActivity : com.app.main.map.StoreDetailActivity() {

    override fun showStore(store: LiveData<Store>) {
        store.observe(this, InviteFragmentLambda1(this))
    }
}
