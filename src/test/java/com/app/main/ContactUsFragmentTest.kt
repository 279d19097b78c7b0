/*
 * One drawer test: a signed-in user opens Contact us from the drawer, waits for the section's
 * image to load, taps submit and checks the address the in-app browser's WebView loaded.
 */
package com.app.main

import android.webkit.WebView
import android.widget.ImageView
import com.app.AppDriver
import com.circlek.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner
import testing.DrawerLauncher
import testing.Backend
import testing.Finger
import testing.waitFor

@RunWith(AppTestRunner::class)
class ContactUsFragmentTest {

    @Test
    @Category(DrawerLauncher::class)
    fun theDrawersContactUsOpensTheSectionsPageInTheBrowser() {
        DrawerApp.signIn("15550100016")
        val main = DrawerApp.launch()
        DrawerApp.openFromDrawer(main, "Contact us")
        val contact = AppDriver.shownFragment(main) as ContactUsFragment
        // the section's content shown (its image), the button opens its page
        waitFor { contact.requireView().findViewById<ImageView>(R.id.image).drawable } ?: throw AssertionError("no contact content")
        // The submit button starts the browser activity that follow then returns.
        Finger.tap(contact.requireView().findViewById(R.id.submit))
        val browser = AppDriver.follow(main) as BrowserActivity
        // The expected address is the backend's url with the page path appended, compared with the
        // WebView shadow's last loaded URL.
        assertEquals(Backend.start().url + "pages/contact-us", shadowOf(browser.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
