// View properties of layout activity_main, as the kotlin-android-extensions plugin generated them.
package kotlinx.android.synthetic.main.activity_main

import com.circlek.R

val android.app.Activity.toolbar: androidx.appcompat.widget.Toolbar get() = findViewById(R.id.toolbar)
val android.app.Activity.toolbarLogo: android.widget.ImageView get() = findViewById(R.id.toolbarLogo)
val android.app.Activity.bnv_nav_view: com.google.android.material.bottomnavigation.BottomNavigationView get() = findViewById(R.id.bnv_nav_view)
val android.app.Activity.progressBar: android.widget.FrameLayout get() = findViewById(R.id.progressBar)
val android.app.Activity.drawerLayout: androidx.drawerlayout.widget.DrawerLayout get() = findViewById(R.id.drawerLayout)
val android.app.Activity.navView: com.google.android.material.navigation.NavigationView get() = findViewById(R.id.navView)
