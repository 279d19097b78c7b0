// View properties of layout fragment_select_stores, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_select_stores

import com.circlek.R

val androidx.fragment.app.Fragment.storesRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.storesRecyclerView)
val androidx.fragment.app.Fragment.loadMoreButton: android.widget.Button get() = requireView().findViewById(R.id.loadMoreButton)
val androidx.fragment.app.Fragment.emptyView: android.widget.TextView get() = requireView().findViewById(R.id.emptyView)
