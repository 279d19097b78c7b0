// Stand-in for RemoteMessage of Firebase Cloud Messaging (com.google.firebase:firebase-messaging),
// whose delivery needs the Play services host app these machines lack. A message is made from
// the extras of the intent that starts a FirebaseMessagingService: each String extra is a data
// entry, and an optional Bundle extra "notification" with "title" and "body" is the notification.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle extras) {
        Map<String, String> entries = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                entries.put(key, (String) value);
            }
        }
        data = Collections.unmodifiableMap(entries);
        Bundle shown = extras.getBundle("notification");
        notification = shown == null ? null : new Notification(shown.getString("title"), shown.getString("body"));
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Null when the message has no notification part. */
    public Notification getNotification() {
        return notification;
    }
}
