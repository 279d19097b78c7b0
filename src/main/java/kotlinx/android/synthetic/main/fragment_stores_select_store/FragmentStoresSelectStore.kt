// View properties of layout fragment_stores_select_store, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_stores_select_store

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * The type comes from find's type argument. These registration-flow ids differ from the
 * select-stores layout's, so each screen imports its own getters.
 */
val androidx.fragment.app.Fragment.registrationStoreRecyclerView get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.registrationStoreRecyclerView)
val androidx.fragment.app.Fragment.registrationBtnLoadMore get() = SyntheticViews.find<android.widget.Button>(this, R.id.registrationBtnLoadMore)
/**
 * This empty view is a LinearLayout, while the select-stores screen's emptyView is a TextView.
 */
val androidx.fragment.app.Fragment.screenStoresEmptyLayout get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.screenStoresEmptyLayout)
