// View properties of layout item_store_metadata on an inflated view, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.item_store_metadata.view

import com.circlek.R

val android.view.View.icon: android.widget.ImageView get() = findViewById(R.id.icon)
