package com.app.main

import android.view.View
import com.app.AppDriver
import com.circlek.R
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class ContactUsFragmentTest {

    @Test
    fun theDrawersContactUsOpensTheSectionsLinkInTheBrowser() {
        DrawerApp.signIn("15550100016")
        val main = AppDriver.start(MainActivity::class.java)
        AppDriver.settle(2000)
        main.findViewById<NavigationView>(R.id.navView).menu.performIdentifierAction(R.id.contactUsFragment, 0)
        AppDriver.settle(2000)
        val contact = AppDriver.shownFragment(main) as ContactUsFragment
        contact.requireView().findViewById<View>(R.id.submit).performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, browser.component?.className)
        assertEquals("mailto:support@example.com", browser.getStringExtra("url"))
    }
}
