/*
 * Stand-in for the JPush Android SDK's cn.jpush.android.api.JPushInterface (the SDK is not served by any registry).
 * Only the members the app calls, working on the device alone: a registration id made once per installation and
 * kept in SharedPreferences, the alias kept there too and answered through the callback on the main thread, and
 * local notifications posted through NotificationManager with the broadcasts the SDK sends for them.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.data.JPushLocalNotification;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";

    private static final String TAG = "JPush";
    private static final String PREFS = "cn.jpush.android.prefs";
    private static final String CHANNEL = "JPush";
    private static boolean debug;

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /**
     * This only reads or makes the local id. Unlike the SDK's init, nothing starts a push service
     * or contacts JPush's servers.
     */
    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debug) Log.d(TAG, "init, registration id " + id);
    }

    /** A 19-character lower-case hex id made once per installation and kept in SharedPreferences. */
    public static synchronized String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("registration_id", null);
        // The SDK returns an empty string until registration with its server succeeds; here an id
        // exists from the first call.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).commit();
        }
        return id;
    }

    /**
     * Keeps the alias (an empty one clears it) and answers code 0 on the main thread, after this call returns; without
     * a connected network it keeps nothing and answers 6002 (timeout), as the SDK does.
     */
    public static void setAlias(final Context context, final String alias, final TagAliasCallback callback) {
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    if (callback != null) callback.gotResult(6002, alias, null);
                    return;
                }
                prefs(context).edit().putString("alias", alias).commit();
                if (debug) Log.d(TAG, "alias set: " + alias);
                if (callback != null) callback.gotResult(0, alias, null);
            }
        });
    }

    /** Shows the notification at its broadcast time and sends ACTION_NOTIFICATION_RECEIVED for it. */
    public static void addLocalNotification(Context context, final JPushLocalNotification notification) {
        final Context app = context.getApplicationContext();
        if (notification.getContent() == null || notification.getContent().isEmpty()) {
            Log.w(TAG, "local notification without content is ignored");
            return;
        }
        long delay = Math.max(0, notification.getBroadcastTime() - System.currentTimeMillis());
        new Handler(app.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showNotification(app, notification);
            }
        }, delay);
    }

    private static void showNotification(Context context, JPushLocalNotification n) {
        String title = n.getTitle();
        if (title == null || title.isEmpty()) {
            title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        int id = (int) n.getNotificationId();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The builder id is ignored here. The SDK picks a notification's look by it, but here
        // every notification looks the same.
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent open = PendingIntent.getBroadcast(context, id, broadcast(context, ACTION_NOTIFICATION_OPENED, n, title),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(n.getContent())
                .setWhen(n.getBroadcastTime())
                .setAutoCancel(true)
                .setContentIntent(open);
        manager.notify(id, builder.build());
        context.sendBroadcast(broadcast(context, ACTION_NOTIFICATION_RECEIVED, n, title));
    }

    private static Intent broadcast(Context context, String action, JPushLocalNotification n, String title) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(EXTRA_NOTIFICATION_ID, (int) n.getNotificationId());
        intent.putExtra(EXTRA_NOTIFICATION_TITLE, title);
        intent.putExtra(EXTRA_ALERT, n.getContent());
        intent.putExtra(EXTRA_EXTRA, n.getExtras());
        return intent;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
