/*
 * Turns each incoming push message into a system notification, and hands the new push token to
 * MainPresenter.registerDevice when the token changes. onMessageReceived reads the title, text,
 * image URL, redirection URL, section id and schedule id from the message's data map. It downloads
 * the image if one is given, then picks a tap action: either an ACTION_VIEW of the redirection
 * URL, or a navigation deep link into MainActivity whose destination depends on the section id. On
 * the deep-link path it also writes a session flag to the Koin-provided PreferencesManager. On
 * Android O and later the channel is created before the notification is posted under a fixed id.
 */
package com.app.carwashUS.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.navigation.NavDeepLinkBuilder

import com.app.carwashUS.main.MainActivity
import com.circlek.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalnetia.core.model.Sections
import com.zalnetia.core.screens.main.MainPresenter
import com.zalnetia.core.utils.Utils
import com.zalnetia.core.utils.prefmanager.PreferencesManager

import java.net.HttpURLConnection
import java.net.URL

import org.koin.android.ext.android.getKoin

class LiquidFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Resolved from Koin only on first use, so the lookup happens only when a message takes the
     * deep-link branch.
     */
    private val preferencesManager: PreferencesManager by lazy { getKoin().get() }

    override fun onMessageReceived(message: RemoteMessage) {
        val title: String = message.data["title"] ?: ""
        // The text falls back in order: data "body", then data "text", then the notification
        // payload body, then an empty string.
        val text: String = message.data["body"] ?: message.data["text"] ?: message.notification?.body ?: ""
        val url: String = message.data["media-url"] ?: ""
        val redirectionUrl: String = message.data["redirection-url"] ?: ""
        // An absent or empty sectionId gives 0, which reaches the final else branch below unless
        // some section's number is 0.
        var sectionId: Long = message.data["sectionId"].let {
            if (it.isNullOrEmpty()) 0 else it.toLong()
        }
        // An absent or empty scheduleId gives -1; the value is put into the deep-link arguments
        // only when there is no redirection URL.
        var scheduleId: Int = message.data["scheduleId"].let {
            if (it.isNullOrEmpty()) -1 else it.toInt()
        }
        // The same id is used for the builder and for the channel created near the end, so the
        // notification is posted into that channel.
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(R.drawable.ic_stat_notification)
        notificationBuilder.setContentText(text)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.color = ContextCompat.getColor(this, R.color.colorAccentDark)
        if (title.isNotEmpty()) {
            notificationBuilder.setContentTitle(title)
        }
        if (url.isNotEmpty()) {
            var bitmap: Bitmap? = null
            // The download blocks this call until it finishes; any exception leaves bitmap null,
            // and the notification is then posted without a picture.
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                bitmap = BitmapFactory.decodeStream(input)
            } catch (e: Exception) {
            }

            if (bitmap != null) {
                val style = NotificationCompat.BigPictureStyle()
                style.bigPicture(bitmap)
                // Passing null hides the large icon while the picture is expanded, so the image is
                // not shown twice; collapsed, setLargeIcon shows it as a thumbnail.
                style.bigLargeIcon(null)
                notificationBuilder.setStyle(style)
                notificationBuilder.setLargeIcon(bitmap)
            }
        }

        if(redirectionUrl.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(redirectionUrl)
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there. FLAG_ONE_SHOT lets the intent fire only once.
            val flag =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            val pendingIntent = PendingIntent.getActivity(
                this, 0, intent, PendingIntent.FLAG_ONE_SHOT or flag
            )
            notificationBuilder.setContentIntent(pendingIntent)
        } else {
            // With no redirection URL, a tap opens MainActivity on the main navigation graph at
            // the destination chosen below, with scheduleId as an argument.
            val bundle = Bundle()
            bundle.putInt("scheduleId", scheduleId)
            val pendingIntent = NavDeepLinkBuilder(this)
                .setComponentName(MainActivity::class.java)
                .setGraph(R.navigation.main)
                .setArguments(bundle)
            // The session flag is set to true for every section, then switched back to false only
            // for Wash.
            preferencesManager.setCurrentSession(true)
            if(sectionId == Sections.Wash.number.toLong()) {
                pendingIntent.setDestination(R.id.wash)
                preferencesManager.setCurrentSession(false)
            } else if (sectionId == Sections.Activities.number.toLong()) {
                pendingIntent.setDestination(R.id.activitiesActivity)
            } else if (sectionId == Sections.FAQ.number.toLong()) {
                pendingIntent.setDestination(R.id.faqActivity)
            } else if (sectionId == Sections.Information.number.toLong()) {
                pendingIntent.setDestination(R.id.informationActivity)
            } else if (sectionId == Sections.ReferAFriend.number.toLong()) {
                pendingIntent.setDestination(R.id.inviteActivity)
            } else {
                // Any section id not matched above opens the home destination.
                pendingIntent.setDestination(com.hbb20.R.id.home)
            }
            notificationBuilder.setContentIntent(pendingIntent.createPendingIntent())
        }
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O on; creating a channel with an id that
        // already exists does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        // Because the id is always 0, each new notification replaces the one posted before it.
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * Runs when the push token changes; it builds a MainPresenter from two Koin-resolved
     * dependencies and passes it the token and the app's language.
     */
    override fun onNewToken(token: String) {
        MainPresenter(getKoin().get(), getKoin().get())
            .registerDevice(token, "2.1.4", Utils.getLanguage(this))
    }
}
