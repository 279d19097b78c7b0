// View properties of layout activity_store_detail, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_store_detail

import com.circlek.R

/**
 * Unlike the SyntheticViews lookups, each getter declares a non-null type, so Kotlin checks the
 * findViewById result on every read and throws if the id is absent. The declared type also
 * supplies findViewById's type argument.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.progressBar: android.widget.FrameLayout get() = findViewById(R.id.progressBar)
val android.app.Activity.storeName: android.widget.TextView get() = findViewById(R.id.storeName)
/**
 * Nothing is cached, so each read of metadataLayout runs a new search of the view tree.
 */
val android.app.Activity.metadataLayout: android.widget.LinearLayout get() = findViewById(R.id.metadataLayout)
val android.app.Activity.workTitle: android.widget.TextView get() = findViewById(R.id.workTitle)
val android.app.Activity.directionTitle: android.widget.TextView get() = findViewById(R.id.directionTitle)
val android.app.Activity.callTitle: android.widget.TextView get() = findViewById(R.id.callTitle)
/**
 * The seven day names, Monday through Sunday, have separate ids, and each is read with its own
 * lookup.
 */
val android.app.Activity.mondayName: android.widget.TextView get() = findViewById(R.id.mondayName)
val android.app.Activity.tuesdayName: android.widget.TextView get() = findViewById(R.id.tuesdayName)
val android.app.Activity.wednesdayName: android.widget.TextView get() = findViewById(R.id.wednesdayName)
val android.app.Activity.thursdayName: android.widget.TextView get() = findViewById(R.id.thursdayName)
val android.app.Activity.fridayName: android.widget.TextView get() = findViewById(R.id.fridayName)
val android.app.Activity.saturdayName: android.widget.TextView get() = findViewById(R.id.saturdayName)
val android.app.Activity.sundayName: android.widget.TextView get() = findViewById(R.id.sundayName)
