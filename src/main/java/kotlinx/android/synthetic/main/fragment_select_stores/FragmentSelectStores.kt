// View properties of layout fragment_select_stores, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_select_stores

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * As with the other two getters here, the type comes from the type argument given to
 * SyntheticViews.find, and each read repeats the call.
 */
val androidx.fragment.app.Fragment.storesRecyclerView get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.storesRecyclerView)
val androidx.fragment.app.Fragment.loadMoreButton get() = SyntheticViews.find<android.widget.Button>(this, R.id.loadMoreButton)
val androidx.fragment.app.Fragment.emptyView get() = SyntheticViews.find<android.widget.TextView>(this, R.id.emptyView)
