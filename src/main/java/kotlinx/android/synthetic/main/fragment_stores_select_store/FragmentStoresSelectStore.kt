// View properties of layout fragment_stores_select_store, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_stores_select_store

import com.circlek.R

val androidx.fragment.app.Fragment.registrationStoreRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.registrationStoreRecyclerView)
val androidx.fragment.app.Fragment.registrationBtnLoadMore: android.widget.Button get() = requireView().findViewById(R.id.registrationBtnLoadMore)
val androidx.fragment.app.Fragment.screenStoresEmptyLayout: android.widget.LinearLayout get() = requireView().findViewById(R.id.screenStoresEmptyLayout)
