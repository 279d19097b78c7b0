// View properties of layout fragment_consents_settings, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_consents_settings

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

val androidx.fragment.app.Fragment.labelPermission get() = SyntheticViews.find<android.widget.TextView>(this, R.id.labelPermission)
val androidx.fragment.app.Fragment.consentsRecyclerView get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.consentsRecyclerView)
