/*
 * Ties the toolbar, action bar and drawer to one navigation controller, registers the device's
 * messaging token with the presenter and lets the presenter retitle drawer items. onCreate must
 * set the layout and action bar before setUpNavigation runs. setUpNavigation must run before
 * showSectionName, because that method reads the lateinit navigationView. Back presses from
 * profile or coffee review return to home, and a destination's label decides whether the logo or a
 * title is shown.
 */
package com.app.main

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.LiveData
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.app.base.BaseMvpActivity
import com.app.util.extensions.setVisible
import com.circlek.R
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.zalnetia.core.db.model.Coupon
import com.zalnetia.core.db.model.Section
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.screens.main.MainView
import com.zalnetia.translation.AppStrings
import java.util.Objects
import kotlinx.android.synthetic.main.activity_main.*
import moxy.presenter.InjectPresenter

class MainActivity : BaseMvpActivity(), AppBarConfiguration.OnNavigateUpListener, MainView {

  /**
   * Created and attached by moxy through the annotation; the token callback and the section
   * display depend on it.
   */
  @InjectPresenter
  lateinit var presenter: MainPresenter

  /**
   * On these destinations appBarConfig shows the drawer toggle instead of an up arrow.
   */
  val topLevelDestinations = setOf(
    R.id.home,
    R.id.mapFragment,
    R.id.earnedFragment,
    R.id.profile,
    R.id.contactUsFragment,
    R.id.inviteFragment,
    R.id.coffeeReview
  )

  /**
   * Lazy because the synthetic drawerLayout exists only after setContentView in onCreate.
   */
  private val appBarConfig: AppBarConfiguration by lazy {
    AppBarConfiguration(topLevelDestinations, drawerLayout)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_main)
    setSupportActionBar(findViewById(R.id.toolbar))

    setUpNavigation()

    // The token arrives asynchronously; on failure nothing is registered and nothing here retries.
    FirebaseMessaging.getInstance().token.addOnCompleteListener(
      OnCompleteListener { task ->
        if (!task.isSuccessful) {
          return@OnCompleteListener
        }

        val token = task.result
        presenter.registerDevice(token, "2.1.4")

      })
  }

  /**
   * Navigates only when profile is not already current, so tapping the header twice adds no second
   * profile entry; the drawer closes either way.
   */
  fun onLeftMenuHeaderClocked(view: View) {
    val currentDestination = findNavController(R.id.nav_host_fragment).currentDestination
    if (currentDestination?.id != R.id.profile) {
      findNavController(R.id.nav_host_fragment).navigate(R.id.profile)
    }
    drawerLayout.closeDrawers()
  }

  override fun onBackPressed() {
    val currentDestination = findNavController(R.id.nav_host_fragment).currentDestination
    when (currentDestination?.id) {
      // Pops back to home and keeps it (inclusive false); if home is not on the back stack,
      // popBackStack returns false and the press does nothing.
      R.id.profile, R.id.coffeeReview -> findNavController(R.id.nav_host_fragment).popBackStack(R.id.home, false)
      else -> super.onBackPressed()
    }
  }

  override fun onSupportNavigateUp(): Boolean {
    val navController = findNavController(R.id.nav_host_fragment)
    // This local lookup shadows the synthetic property; on a top-level destination navigateUp
    // opens this drawer instead of going up.
    val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
    return navController.navigateUp(drawerLayout)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // A menu item whose id matches a destination navigates there; any other item falls back to the
    // default handling.
    return NavigationUI.onNavDestinationSelected(item, findNavController(R.id.nav_host_fragment)) || super.onOptionsItemSelected(item)
  }

  /**
   * The drawer, found while only home is shown: the coffee screen's bottom navigation has the same
   * id, so a later look-up by id may find that one instead.
   */
  private lateinit var navigationView: NavigationView

  fun setUpNavigation() {
    val navController = findNavController(R.id.nav_host_fragment)
    toolbar.setupWithNavController(navController, appBarConfig)
    setupActionBarWithNavController(navController, appBarConfig)

    navigationView = findViewById<NavigationView>(R.id.navView)

    navigationView.setupWithNavController(navController)

    navController.addOnDestinationChangedListener { _, destination, _ ->
      supportActionBar?.run {
        // A destination with a null or empty label shows the logo and hides the title; a labelled
        // one shows the title instead.
        setToolbarLogo(destination.label.isNullOrEmpty())
      }
    }

    drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
      override fun onDrawerStateChanged(newState: Int) {}
      override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
      override fun onDrawerOpened(drawerView: View) {}
      override fun onDrawerClosed(drawerView: View) {}
    })

  }

  override fun showProgress(show: Boolean, message: String?) {
    progressBar.setVisible(show)
    // Swallows clicks so the views underneath stay untouchable
    progressBar.setOnClickListener { }
  }

  /**
   * The drawer items of the content sections are titled with the sections' names; map and profile
   * have no section and take their translations.
   */
  override fun showSectionName(sectionName: LiveData<List<Section>>) {
    Objects.requireNonNull(navigationView)
    navigationView.menu.findItem(R.id.mapFragment)?.title = AppStrings.titleStoreSection
    navigationView.menu.findItem(R.id.profile)?.title = AppStrings.titleMyPage
    sectionName.observe(this, { sections ->
      for (section in sections) {
        // Maps a section number to its drawer item, so the Coupons section renames the home item;
        // unknown sections give null and are skipped.
        val itemId = when (section.sectionId) {
          Sections.Coupons.number -> R.id.home
          Sections.CoffeeReview.number -> R.id.coffeeReview
          Sections.ContactUs.number -> R.id.contactUsFragment
          Sections.ReferAFriend.number -> R.id.inviteFragment
          else -> null
        }
        itemId?.let { navigationView.menu.findItem(it)?.title = section.sectionName }
      }
    })
  }

  override fun showHowToNavigateBottomSheet(coupons: LiveData<List<Coupon>>) {
  }

  override fun showHowToNavigateBottomSheetIfNeeded() {
  }

  /**
   * Keeps the logo and the title mutually exclusive: true shows the logo and disables the title.
   */
  fun setToolbarLogo(visible: Boolean) {
    toolbarLogo.setVisible(visible)
    supportActionBar?.setDisplayShowTitleEnabled(!visible)
  }
}
