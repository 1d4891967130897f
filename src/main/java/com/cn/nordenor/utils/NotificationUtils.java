/*
 * Builds ongoing notifications from a NotificationConfig that holds the channel id, name,
 * importance, vibration pattern and sound. On Android 8.0 (API 26) and later, buildNotification
 * first registers the channel. It then fills a NotificationCompat.Builder with a priority derived
 * from importance, private visibility, the sound, the title and text when they are non-empty, the
 * vibration and an optional tap intent. The channel and the builder use the same sound: the
 * config's sound, or the system default notification sound when none is set. The caller gets the
 * builder back and must build and post it.
 */
package com.cn.nordenor.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.nordenor.chashangcheng.R;
import com.cn.nordenor.application.MyApplication;

public class NotificationUtils {
    /**
     * Holds the settings read by createNotificationChannel2 and buildNotification; the builder's
     * priority comes from importance through getNotificationPriority, not from the priority field.
     */
    public static class NotificationConfig {
        // 通道id
        private String channelId;
        // 通知优先级
        private int priority = -1;
        private CharSequence channelName;
        private String description;
        private long[] vibrationPattern = null;// 震动频率
        private Uri sound = null;// 自定义通知声音

        /**
         * Compared with NotificationManager IMPORTANCE_ constants; four of them map to a priority,
         * and any other value gives 0.
         */
        private int importance;

        public long[] getVibrationPattern() {
            return vibrationPattern;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getDescription() {
            return description;
        }

        public int getPriority() {
            return priority;
        }

        public int getImportance() {
            return importance;
        }

        public CharSequence getChannelName() {
            return channelName;
        }

        public Uri getSound() {
            return sound;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setImportance(int importance) {
            this.importance = importance;
        }

        public void setPriority(int importance) {
            this.priority = importance;
        }

        public void setSound(Uri sound) {
            this.sound = sound;
        }

        public void setChannelName(CharSequence name) {
            channelName = name;
        }
    }

    /**
     * Must run only on API 26 or later, where NotificationChannel exists; buildNotification checks
     * the version before calling it.
     */
    @TargetApi(26)
    public static void createNotificationChannel2(Context context, NotificationConfig config) {
        NotificationChannel notificationChannel = new NotificationChannel(config.getChannelId(), config.getChannelName(), config.getImportance());
        notificationChannel.setDescription(config.getDescription());
        notificationChannel.setVibrationPattern(config.getVibrationPattern());
        // Uses the system default notification sound when the config has none, and keeps the
        // channel's own audio attributes.
        Uri sound = config.getSound() == null ? Settings.System.DEFAULT_NOTIFICATION_URI : config.getSound();
        notificationChannel.setSound(sound, notificationChannel.getAudioAttributes());
        NotificationManager notificationManager = (NotificationManager) MyApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public static NotificationCompat.Builder buildNotification(Context context, NotificationConfig config, CharSequence title, CharSequence content, Intent futureIntent) {
        // On API 26 and later the channel must exist before a notification that names its id is
        // posted, so it is created first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2(context, config);
        }
        // Ongoing means the user cannot swipe it away. setDefaults(0) adds no default sound,
        // vibration or lights, so only the sound and pattern set here apply.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, config.getChannelId())
                .setPriority(getNotificationPriority(config))
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setSound(config.getSound() == null ? Settings.System.DEFAULT_NOTIFICATION_URI : config.getSound())
                .setOngoing(true)
                .setNumber(1)
                .setDefaults(0)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher_nordenor);
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title);
        }

        if (!TextUtils.isEmpty(content)) {
            builder.setContentText(content);
        }

        if (config.vibrationPattern != null) {
            builder.setVibrate(config.vibrationPattern);
        }
        if (futureIntent != null) {
            // With request code 0 and FLAG_UPDATE_CURRENT, a matching intent reuses the same
            // PendingIntent and has its extras replaced, so the latest futureIntent wins.
            // Auto-cancel is set only on this path; without an intent the ongoing notification
            // stays until it is cancelled in code.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, futureIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent).setAutoCancel(true);

            // 高重要性时设置全屏意图
            if (NotificationManager.IMPORTANCE_HIGH == config.importance) {
                builder.setFullScreenIntent(pendingIntent, false);
            }
        }

        return builder;
    }

    /**
     * 将通道重要性转换为通知优先级
     */
    private static int getNotificationPriority(NotificationConfig config) {
        // Starts at 0, which equals Notification.PRIORITY_DEFAULT. For example, IMPORTANCE_LOW
        // becomes PRIORITY_LOW, while an unmapped value such as IMPORTANCE_NONE stays 0.
        int priority = 0;
        switch (config.getImportance()) {
            case NotificationManager.IMPORTANCE_HIGH:
                priority = Notification.PRIORITY_HIGH;
                break;
            case NotificationManager.IMPORTANCE_DEFAULT:
                priority = Notification.PRIORITY_DEFAULT;
                break;
            case NotificationManager.IMPORTANCE_LOW:
                priority = Notification.PRIORITY_LOW;
                break;
            case NotificationManager.IMPORTANCE_MIN:
                priority = Notification.PRIORITY_MIN;
                break;
        }
        return priority;
    }
}
