// View properties of layout fragment_receipts_list, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_receipts_list

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * No type is declared, so the property's type is the type argument passed to SyntheticViews.find,
 * together with the fragment and the layout id. Changing that argument changes what every caller
 * sees.
 */
val androidx.fragment.app.Fragment.rvReceipts get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rvReceipts)
/**
 * The error view, its image, its message and its refresh button are four separate getters, each
 * calling find again on every read.
 */
val androidx.fragment.app.Fragment.errorView get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.errorView)
val androidx.fragment.app.Fragment.ivViewErrorImage get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.ivViewErrorImage)
val androidx.fragment.app.Fragment.tvViewErrorMessage get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tvViewErrorMessage)
val androidx.fragment.app.Fragment.btnViewErrorRefresh get() = SyntheticViews.find<android.widget.Button>(this, R.id.btnViewErrorRefresh)
