// View properties of layout fragment_reviews, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_reviews

import com.circlek.R

val androidx.fragment.app.Fragment.storeRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.storeRecyclerView)
