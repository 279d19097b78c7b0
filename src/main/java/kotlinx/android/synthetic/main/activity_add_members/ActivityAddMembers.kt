// View properties of layout activity_add_members, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_add_members

import com.circlek.R

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.toolbarLogo: android.widget.ImageView get() = findViewById(R.id.toolbarLogo)
val android.app.Activity.progressBar: android.widget.FrameLayout get() = findViewById(R.id.progressBar)
