// View properties of layout activity_store_ratings, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_store_ratings

import com.circlek.R

/**
 * As in activity_store_detail, the non-null return types make a read throw if findViewById finds
 * nothing, instead of handing back null.
 */
val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.progressBar: android.widget.FrameLayout get() = findViewById(R.id.progressBar)
val android.app.Activity.mainContainer: android.widget.LinearLayout get() = findViewById(R.id.mainContainer)
val android.app.Activity.storeName: android.widget.TextView get() = findViewById(R.id.storeName)
val android.app.Activity.tot2Rating: android.widget.TextView get() = findViewById(R.id.tot2Rating)
val android.app.Activity.av2Rating: android.widget.TextView get() = findViewById(R.id.av2Rating)
/**
 * av2RatingBar is a RatingBar kept apart from the av2Rating TextView, and each is found by its own
 * lookup.
 */
val android.app.Activity.av2RatingBar: android.widget.RatingBar get() = findViewById(R.id.av2RatingBar)
val android.app.Activity.lastWeekTitle: android.widget.TextView get() = findViewById(R.id.lastWeekTitle)
/**
 * chart is the charting library's LineChart, so this file needs that library to compile.
 */
val android.app.Activity.chart: com.github.mikephil.charting.charts.LineChart get() = findViewById(R.id.chart)
