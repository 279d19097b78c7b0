/*
 * Robolectric tests call the messaging service's callbacks directly and check what it leaves
 * behind. Each test signs a user in, builds the service with Robolectric.setupService and passes
 * it either a RemoteMessage built from a data bundle or a new token. Notifications are read back
 * through the shadowed NotificationManager: the title and text from the notification's extras, and
 * the tap target from the intent saved in its content PendingIntent. Token registration is read
 * back from the signed-in user's device records.
 */
package com.app.carwashUS.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.app.carwashUS.main.CarwashMain
import com.app.carwashUS.main.MainActivity
import com.circlek.R
import com.google.firebase.messaging.RemoteMessage
import com.zalnetia.core.model.Sections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTestRunner

@RunWith(AppTestRunner::class)
class LiquidFirebaseMessagingServiceTest {

    /**
     * The getter looks the manager up again on every access; shadowOf on it lists every
     * notification posted so far.
     */
    private val notifications get() =
        CarwashMain.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Test
    fun aPushIsShownAndOpensTheSectionItNames() {
        CarwashMain.signIn()
        val service = Robolectric.setupService(LiquidFirebaseMessagingService::class.java)

        // All values are strings in the data bundle, including the section number and scheduleId
        // "51"; the deep-link extras are later read back as the Int 51.
        service.onMessageReceived(RemoteMessage(bundleOf(
            "title" to "New answers", "body" to "See what is new in the FAQ",
            "sectionId" to Sections.FAQ.number.toString(), "scheduleId" to "51")))

        // single() fails on zero or several notifications, so one message must post exactly one.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("New answers", shown.extras.getString(Notification.EXTRA_TITLE))
        // EXTRA_TEXT is read as a CharSequence and turned into a String before it is compared.
        assertEquals("See what is new in the FAQ", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // the tap opens the main screen's graph at the FAQ
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component?.className)
        // The last id in the navigation deep-link id array is the destination that opens, here the
        // FAQ screen.
        assertEquals(R.id.faqActivity, tap.getIntArrayExtra("android-support-nav:controller:deepLinkIds")!!.last())
        assertEquals(51, tap.getBundleExtra("android-support-nav:controller:deepLinkExtras")!!.getInt("scheduleId"))
    }

    @Test
    fun aPushWithALinkOpensItAndOneWithoutTextIsStillShown() {
        CarwashMain.signIn()
        val service = Robolectric.setupService(LiquidFirebaseMessagingService::class.java)

        service.onMessageReceived(RemoteMessage(bundleOf(
            "title" to "Spring sale", "body" to "Half price washes", "redirection-url" to "https://example.com/sale")))
        // With a redirection-url the content intent is an ACTION_VIEW of that address instead of
        // the main screen.
        val link = shadowOf(shadowOf(notifications).allNotifications.single().contentIntent).savedIntent
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://example.com/sale", link.dataString)

        // a data message with a title only, no text and no notification payload
        service.onMessageReceived(RemoteMessage(bundleOf("title" to "Your wash is ready")))
        // single() passes after two messages, so the second notification replaced the first rather
        // than being added beside it.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("Your wash is ready", shown.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun aNewTokenIsRegisteredForTheUser() {
        val user = CarwashMain.signIn()
        val service = Robolectric.setupService(LiquidFirebaseMessagingService::class.java)

        service.onNewToken("token-42")
        // settle runs the pending work so the registration reaches the user's devices before they
        // are read.
        CarwashMain.settle()

        // The user must hold exactly one device, and its DeviceToken is the token passed to
        // onNewToken.
        assertEquals("token-42", user.devices.values.single().get("DeviceToken").asString)
    }
}
