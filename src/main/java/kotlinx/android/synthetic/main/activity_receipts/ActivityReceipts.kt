// View properties of layout activity_receipts, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_receipts

import com.circlek.R

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.progressBar: android.widget.FrameLayout get() = findViewById(R.id.progressBar)
