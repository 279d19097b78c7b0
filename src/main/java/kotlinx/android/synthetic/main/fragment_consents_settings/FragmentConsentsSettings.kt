// View properties of layout fragment_consents_settings, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.fragment_consents_settings

import com.circlek.R

val androidx.fragment.app.Fragment.labelPermission: android.widget.TextView get() = requireView().findViewById(R.id.labelPermission)
val androidx.fragment.app.Fragment.consentsRecyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.consentsRecyclerView)
