/*
 * Shows and updates download notifications keyed by a caller-chosen tag string. show turns the tag
 * into a numeric id, records it in tagToId and posts a notification built with either a custom
 * RemoteViews layout or the standard template. updateProgress and finishProgress then change the
 * single shared builder and repost it under the tag's id. finishProgress also stores the
 * downloaded File for the tag, which getFile reads back. cancelNotification removes the
 * notification and both mappings. show must run before the progress methods, since they return
 * early while builder is null.
 */
package app.dialog.common.notification.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.receiver.NotificationReceiver;
import com.yh.xqdbz.mi.R;

import java.io.File;
import java.util.HashMap;

/**
 * A lazily created shared instance that holds per-tag state in two maps plus the builder and
 * layout of the most recent show call.
 */
public class EmptyMarker {
    public static EmptyMarker instance;
    /**
     * Maps a tag to its notification id as a decimal string; the string is turned back into an int
     * with Integer.parseInt when posting or cancelling.
     */
    public HashMap<String, String> tagToId;
    /**
     * Filled only by finishProgress, so a tag has a file here only once its download has been
     * marked finished.
     */
    public HashMap<String, File> tagToFile;
    public Context context;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    /**
     * Set by buildRemoteBuilder and never cleared, so once any style 2 notification has been
     * built, later progress calls take the RemoteViews branch.
     */
    public RemoteViews remoteViews;
    public Notification notification;
    public int defaultIcon = R.drawable.ic_notification;

    public EmptyMarker(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 119));
        this.context = context;
        this.tagToId = new HashMap<>();
        this.tagToFile = new HashMap<>();
    }

    /**
     * The first caller's context is kept for all later calls; any context passed afterwards is
     * ignored.
     */
    public static EmptyMarker getInstance(Context context) {
        if (instance == null) {
            instance = new EmptyMarker(context);
        }
        return instance;
    }

    public void cancelNotification(String tag) {
        if (this.notificationManager == null) {
            return;
        }
        String id = this.tagToId.get(tag);
        // A tag with no recorded id skips the cancel, but its file entry below is still dropped.
        if (!TextUtils.isEmpty(id)) {
            this.notificationManager.cancel(Integer.parseInt(id));
            this.tagToId.remove(tag);
        }
        this.tagToFile.remove(tag);
    }

    public void finishProgress(File file, String tag) {
        if (this.notificationManager == null) {
            return;
        }
        // The builder belongs to the last show call, not to this tag; the tag only chooses which
        // notification id the update is posted under.
        NotificationCompat.Builder builder = this.builder;
        if (builder == null) {
            return;
        }
        if (this.remoteViews != null) {
            this.remoteViews.setViewVisibility(R.id.notification_progress, View.GONE);
            this.remoteViews.setTextViewText(R.id.notification_title, HexDecryptUtils.decrypt(new byte[]{}, 201));
            this.remoteViews.setViewVisibility(R.id.notification_content, View.VISIBLE);
            // Sets the bar to 100 of 100 even though it was just hidden, so the layout reads as
            // complete if the bar is shown again.
            this.remoteViews.setProgressBar(R.id.notification_progress, 100, 100, false);
        } else {
            builder.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 234));
            this.builder.setProgress(100, 100, false);
        }
        String id = Base64DecryptUtils.decrypt(new byte[]{}, 183);
        HashMap<String, String> hashMap = this.tagToId;
        // A recorded id for the tag replaces the default id from Base64DecryptUtils; an
        // unparseable id string makes parseInt throw NumberFormatException.
        if (hashMap != null && !TextUtils.isEmpty(tag) && this.tagToId.containsKey(tag)) {
            id = this.tagToId.get(tag);
        }
        if (!TextUtils.isEmpty(id)) {
            this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
        }
        // The file is stored even when no notification was posted, as long as the manager and
        // builder exist.
        this.tagToFile.put(tag, file);
    }

    // ELF-style hash over the bytes
    public long hash(byte[] bytes) {
        long h = 0;
        for (byte b : bytes) {
            // Shifts in four bits per byte and adds the byte as unsigned 0 to 255. For "ab":
            // 0*16+97 = 97, then 97*16+98 = 1650.
            h = (h << 4) + (b & 255);
            long high = h & ~0xfffffffL;
            // Bits from 28 upward are folded back into bits 4 and up, and XOR with high clears
            // them, so the result stays below 2^28 and is never negative.
            if (high != 0) {
                h = h ^ (high >> 24) ^ high;
            }
        }
        return h;
    }

    public void updateProgress(int progress, String tag) {
        if (this.notificationManager == null) {
            return;
        }
        NotificationCompat.Builder builder = this.builder;
        if (builder == null) {
            return;
        }
        if (this.remoteViews != null) {
            this.remoteViews.setViewVisibility(R.id.notification_progress, View.VISIBLE);
            this.remoteViews.setViewVisibility(R.id.notification_content, View.GONE);
            // The progress value is used as a share of 100; values over 100 are passed through
            // unchanged.
            this.remoteViews.setProgressBar(R.id.notification_progress, 100, progress, false);
        } else {
            builder.setContentText(progress + HexDecryptUtils.decrypt(new byte[]{}, 54));
            this.builder.setProgress(100, progress, false);
            // In the standard template, reaching 100 replaces the percentage text with a separate
            // completion text.
            if (progress >= 100) {
                this.builder.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 116));
            }
        }
        String id = this.tagToId.get(tag);
        if (!TextUtils.isEmpty(id)) {
            this.notificationManager.notify(Integer.parseInt(id), this.builder.build());
        }
    }

    public final NotificationCompat.Builder buildRemoteBuilder(Context context, int id, String title, String content, String tag, int icon, int extraCode) {
        // Also replaces the shared remoteViews field, which updateProgress and finishProgress
        // later change.
        this.remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_progress);
        this.remoteViews.setImageViewResource(R.id.notification_icon, icon);
        this.remoteViews.setTextViewText(R.id.notification_title, title);
        this.remoteViews.setTextViewText(R.id.notification_content, content);
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 252));
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 8), extraCode);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 94), id);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 231), tag);
        // Using the notification id as request code gives each tag its own PendingIntent;
        // FLAG_UPDATE_CURRENT makes a repeat show for the same tag replace the extras.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= 26) {
            // One channel per notification id, at importance 1 (IMPORTANCE_MIN), with sound and
            // vibration turned off. Creating a channel whose id already exists does not add a
            // second one.
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, 1);
            notificationChannel.setDescription(content);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        // Priority -1 is PRIORITY_LOW and visibility 1 is VISIBILITY_PUBLIC; the channel id is set
        // again to match the id passed to the constructor.
        return new NotificationCompat.Builder(context, String.valueOf(id)).setContentTitle(title).setContentText(content).setSmallIcon(icon).setWhen(System.currentTimeMillis()).setChannelId(String.valueOf(id)).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon)).setContentIntent(broadcast).setPriority(-1).setCustomContentView(this.remoteViews).setContent(this.remoteViews).setVisibility(1).setOngoing(true).setAutoCancel(true);
    }

    public final int toNotificationId(String tag) {
        byte[] bytes = tag.getBytes();
        // Masking with ~0L keeps every bit, and since hash stays below 2^28 the int cast keeps the
        // value unchanged, so "ab" gives id 1650. Equal tags always get equal ids, but different
        // tags can collide.
        return (int) (hash(bytes) & ~0L);
    }

    public void cancelById(int id) {
        NotificationManager notificationManager = this.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancel(id);
            // Removes the entry keyed by the id's decimal string, not by a tag, so a tag-keyed
            // entry is left in place.
            this.tagToId.remove(String.valueOf(id));
        }
    }

    public File getFile(String tag) {
        // Returns null for a tag that has not finished or has been cancelled.
        return this.tagToFile.get(tag);
    }

    public void show(String title, String content, String tag, int extraCode, int style) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        int notificationId = toNotificationId(tag);
        this.tagToId.put(tag, String.valueOf(notificationId));
        NotificationCompat.Builder builder;
        // Style 2 uses the custom layout and style 3 builds nothing, so it reposts the previous
        // show call's builder. Any other value uses the standard template.
        if (style == 2) {
            builder = buildRemoteBuilder(this.context, notificationId, title, content, tag, this.defaultIcon, extraCode);
            this.builder = builder;
        } else if (style != 3) {
            builder = buildNormalBuilder(this.context, notificationId, title, content, tag, this.defaultIcon, extraCode);
            this.builder = builder;
        }
        this.notification = this.builder.build();
        // Cancels any notification already posted under this id before posting, so repeating show
        // with the same tag gives a fresh notification instead of an update.
        cancelById(notificationId);
        this.notificationManager.notify(notificationId, this.notification);
    }

    public final NotificationCompat.Builder buildNormalBuilder(Context context, int id, String title, String content, String tag, int icon, int extraCode) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(Base64DecryptUtils.decrypt(new byte[]{}, 144));
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 215), extraCode);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 251), id);
        intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 19), tag);
        PendingIntent broadcast = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel(String.valueOf(id), title, 1);
            notificationChannel.setDescription(content);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(null, null);
            notificationChannel.setVibrationPattern(null);
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        // Unlike the remote variant, this one alerts only once across reposts, which suits the
        // frequent updates from updateProgress.
        return new NotificationCompat.Builder(context, String.valueOf(id)).setContentTitle(title).setContentText(content).setSmallIcon(icon).setWhen(System.currentTimeMillis()).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon)).setContentIntent(broadcast).setPriority(-1).setDefaults(8).setVisibility(1).setOngoing(true).setOnlyAlertOnce(true).setAutoCancel(true);
    }
}
