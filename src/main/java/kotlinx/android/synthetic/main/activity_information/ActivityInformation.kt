// View properties of layout activity_information, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_information

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

val android.app.Activity.toolbar get() = SyntheticViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.toolbar)
