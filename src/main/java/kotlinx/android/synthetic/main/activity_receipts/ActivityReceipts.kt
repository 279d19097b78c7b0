// View properties of layout activity_receipts, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_receipts

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

val android.app.Activity.toolbar get() = SyntheticViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.toolbar)
val android.app.Activity.progressBar get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.progressBar)
