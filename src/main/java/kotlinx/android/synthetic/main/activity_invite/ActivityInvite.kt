// View properties of layout activity_invite, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_invite

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

val android.app.Activity.toolbar get() = SyntheticViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.toolbar)
val android.app.Activity.toolbarLogo get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.toolbarLogo)
val android.app.Activity.progressBar get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.progressBar)
