// View properties of layout activity_main, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_main

import com.circlek.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each getter looks the view up again on every read and caches nothing. A missing id yields null
 * through the platform type rather than an exception.
 */
val android.app.Activity.toolbar get() = SyntheticViews.find<androidx.appcompat.widget.Toolbar>(this, R.id.toolbar)
val android.app.Activity.toolbarLogo get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.toolbarLogo)
val android.app.Activity.bnv_nav_view get() = SyntheticViews.find<com.google.android.material.bottomnavigation.BottomNavigationView>(this, R.id.bnv_nav_view)
val android.app.Activity.progressBar get() = SyntheticViews.find<android.widget.FrameLayout>(this, R.id.progressBar)
val android.app.Activity.drawerLayout get() = SyntheticViews.find<androidx.drawerlayout.widget.DrawerLayout>(this, R.id.drawerLayout)
/**
 * As with the other getters here, a read before the activity's content view holds this id gives
 * null.
 */
val android.app.Activity.navView get() = SyntheticViews.find<com.google.android.material.navigation.NavigationView>(this, R.id.navView)
