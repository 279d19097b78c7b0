// View properties of layout activity_information, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_information

import com.circlek.R

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
