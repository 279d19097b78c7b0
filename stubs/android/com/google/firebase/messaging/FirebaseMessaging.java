// Stand-in for FirebaseMessaging of Firebase Cloud Messaging (com.google.firebase:firebase-messaging),
// whose tokens come from the Play services host app these machines lack. The token is made here:
// random, kept in the app's shared preferences, and on being made handed to the app's
// FirebaseMessagingService (ACTION_NEW_TOKEN), as a new token is. Tasks are those of the real
// play-services-tasks library.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final String PREFERENCES = "com.google.firebase.messaging.stand-in";
    private static final String TOKEN = "token";
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        Context context = ActivityThread.currentApplication();
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token;
        synchronized (this) {
            token = preferences.getString(TOKEN, null);
            if (token != null) {
                return Tasks.forResult(token);
            }
            token = UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(TOKEN, token).apply();
        }
        Intent filter = new Intent(FirebaseMessagingService.ACTION_MESSAGE).setPackage(context.getPackageName());
        for (ResolveInfo service : context.getPackageManager().queryIntentServices(filter, 0)) {
            Intent newToken = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                    .setClassName(service.serviceInfo.packageName, service.serviceInfo.name)
                    .putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
            try {
                context.startService(newToken);
            } catch (IllegalStateException | SecurityException e) {
                // the app may not start services from the background; the token stands all the same
            }
        }
        return Tasks.forResult(token);
    }
}
