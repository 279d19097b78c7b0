// View properties of layout fragment_receipts_list, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_receipts_list

import com.circlek.R

val androidx.fragment.app.Fragment.rvReceipts: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rvReceipts)
val androidx.fragment.app.Fragment.errorView: android.widget.LinearLayout get() = requireView().findViewById(R.id.errorView)
val androidx.fragment.app.Fragment.ivViewErrorImage: android.widget.ImageView get() = requireView().findViewById(R.id.ivViewErrorImage)
val androidx.fragment.app.Fragment.tvViewErrorMessage: android.widget.TextView get() = requireView().findViewById(R.id.tvViewErrorMessage)
val androidx.fragment.app.Fragment.btnViewErrorRefresh: android.widget.Button get() = requireView().findViewById(R.id.btnViewErrorRefresh)
