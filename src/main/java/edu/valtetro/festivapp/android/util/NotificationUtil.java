/*
 * Builds and posts the app's system notifications for two kinds of Notification: cloud messages
 * and event reminders. createNotification picks a builder by type; both builders start from a
 * shared base on the default channel, then switch between a single-item layout that opens a detail
 * screen and a stacked summary that opens MainActivity. Each post uses the type's ordinal as its
 * id, so a new notification of one type replaces the previous one of that type. The cloud-message
 * count lives in SharedPreferencesUtil and is raised on every cloud message, while the reminder
 * count is recomputed from the event repository each time.
 */
package edu.valtetro.festivapp.android.util;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.broadcast_receiver.NotificationDismissedReceiver;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.NotificationDetailsActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class NotificationUtil {

    /**
     * Extra key under which the Notification travels to the opened activity and to the dismiss
     * receiver.
     */
    public static final String NOTIFICATION_INTENT_KEY = "notification";
    public static final String NOTIFICATION_INTENT_KEY_FROM_LIST = "notification_from_list";
    /**
     * Caps how many unseen notifications the stacked cloud summary reads to name their programs.
     */
    private static final int MAX_DISPLAY_NOTIFICATIONS = 3;

    private NotificationUtil() {
        // hides public constructor
    }

    /**
     * Any type other than CLOUD_MESSAGE takes the reminder path, so a new type added to
     * Notification.Type would be built as a reminder.
     */
    public static void createNotification(Context context, Program program, Notification notification) {
        NotificationCompat.Builder notificationBuilder;
        if (Notification.Type.CLOUD_MESSAGE.equals(notification.getType())) {
            notificationBuilder = setupCloudMessageNotificationBuilder(context, notification, program);
        } else {
            notificationBuilder = setupReminderNotificationBuilder(context, notification, program);
        }
        // The dismissed receiver gets the notification object back through this intent, one per
        // type like the notification id.
        notificationBuilder.setDeleteIntent(getNotificationDeleteIntent(context, notification));
        // Without the POST_NOTIFICATIONS permission nothing is posted and the built notification
        // is dropped, but by this point the cloud-message counter has already been raised.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // One id per type means at most one cloud notification and one reminder show at once;
            // each new post replaces the older one of the same type.
            notificationManager.notify(notification.getType().ordinal(), notificationBuilder.build());
        }
    }

    /**
     * Below Android O channels don't exist and nothing is done; on O and later the builders post
     * to this channel id, and creating it again with the same id doesn't add a second channel.
     */
    public static void createDefaultNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(context.getString(R.string.default_channel_id),
                    "default", android.app.NotificationManager.IMPORTANCE_DEFAULT );
            android.app.NotificationManager notificationManager = context.getSystemService(android.app.NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * For topic "general" the title is the app name and program is never read, so program may be
     * null on that path; any other topic needs a program for its name. BigTextStyle shows the full
     * content when expanded, and auto-cancel removes the notification when tapped.
     */
    private static NotificationCompat.Builder createBaseNotificationBuilder(Context context, Program program, Notification notification) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getString(R.string.default_channel_id));
        notificationBuilder.setSmallIcon(R.drawable.logo_white)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getContent()))
                .setContentTitle("general".equals(notification.getTopic()) ? context.getString(R.string.app_name) : program.getName())
                .setContentText(notification.getContent())
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND);

        return notificationBuilder;
    }

    private static NotificationCompat.Builder setupCloudMessageNotificationBuilder(Context context, Notification notification,
                                                                                   Program program) {
        NotificationCompat.Builder builder = createBaseNotificationBuilder(context, program, notification);
        // The stored count is raised before it is checked, so it counts this message too: a stored
        // 2 becomes 3, which gives the stacked title "<new notifications>(3)".
        int currentNotifications = SharedPreferencesUtil.getNotificationNumber(context) + 1;
        SharedPreferencesUtil.setNotificationNumber(context, currentNotifications);

        if (currentNotifications > 1) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra(NOTIFICATION_INTENT_KEY, notification);
            builder.setContentIntent(getNotificatonPendingIntent(context, intent, MainActivity.class));
            // The unseen list comes from the repository and is read independently of the counter;
            // the content builder limits itself to the smaller of the two.
            List<Notification> unreadNotifications = new RepositoryModule(context).provideNotificationRepository()
                    .findAllUnseenNotifications();
            builder.setContentTitle(context.getString(R.string.new_notifications) + "(" + currentNotifications + ")");
            builder.setContentText(buildStackedCloudMessageNotificationContent(context,
                    unreadNotifications, currentNotifications));
        } else {
            Intent intent = new Intent(context, NotificationDetailsActivity.class);
            intent.putExtra(NOTIFICATION_INTENT_KEY, notification);
            builder.setContentIntent(getNotificatonPendingIntent(context, intent, NotificationDetailsActivity.class));
            // The large icon is read from "logo-<program id>.png" in the app's internal files
            // directory; decodeFile returns null if that file is missing, so the notification then
            // has no large icon.
            if (!"general".equals(notification.getTopic())) {
                builder.setLargeIcon(BitmapFactory.decodeFile(context.getFilesDir().getAbsolutePath() + "/logo-" +
                        program.getId() + ".png"));
            }
        }

        return builder;
    }

    private static NotificationCompat.Builder setupReminderNotificationBuilder(Context context, Notification notification,
                                                                               Program program) {
        NotificationCompat.Builder builder = createBaseNotificationBuilder(context, program,
                notification);

        // Reminders count the favourite events the repository finds from now to 30 minutes ahead,
        // not the number of pushes received.
        Date startDate = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.MINUTE, 30);
        Date endDate = calendar.getTime();
        EventRepository eventRepository = new RepositoryModule(context).provideEventRepository();
        List<Event> upComingEvents = eventRepository.findAllFavouritesBetween(startDate, endDate);

        int currentNotifications = upComingEvents.size();

        // Zero or one upcoming event both fall to the single-event layout, which needs a program
        // for its logo.
        if (currentNotifications > 1) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra(NOTIFICATION_INTENT_KEY, notification);
            builder.setContentIntent(getNotificatonPendingIntent(context, intent, MainActivity.class));
            builder.setContentTitle(context.getString(R.string.due_event_reminder) + "(" + currentNotifications + ")");
            builder.setContentText(buildStackedReminderNotificationContent(context,
                    upComingEvents));

        } else {
            Intent intent = new Intent(context, EventActivity.class);
            // On this path the notification's id is passed as the event id that EventActivity
            // opens.
            intent.putExtra(EventActivity.EVENT_ID_EXTRA_KEY, notification.getId());
            builder.setContentIntent(getNotificatonPendingIntent(context, intent, EventActivity.class));


            builder.setLargeIcon(BitmapFactory.decodeFile(context.getFilesDir().getAbsolutePath() + "/logo-" +
                    program.getId() + ".png"));
            Spannable spannablePart = new SpannableString(notification.getContent());
            // Bolds the first five characters, so the content must be at least five characters
            // long, or setSpan throws.
            spannablePart.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setContentText(spannablePart);
        }

        return builder;
    }


    private static PendingIntent getNotificationDeleteIntent(Context context, Notification notification) {
        Intent deleteIntent = new Intent(context, NotificationDismissedReceiver.class);
        deleteIntent.putExtra(NOTIFICATION_INTENT_KEY, notification);
        // The request code is the type ordinal and FLAG_UPDATE_CURRENT is set, so a later
        // notification of the same type overwrites the extras of the earlier delete intent.
        // FLAG_IMMUTABLE is set because Android 12 and later require every PendingIntent to
        // declare whether it is mutable.
        return PendingIntent.getBroadcast(context, notification.getType().ordinal(), deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * A random request code keeps each content intent distinct, so FLAG_UPDATE_CURRENT doesn't
     * rewrite the extras of a PendingIntent still held by another notification. The parent stack
     * declared for clazz is added first, so Back from the opened screen leads up through its
     * parents instead of leaving the app.
     */
    private static PendingIntent getNotificatonPendingIntent(Context context, Intent intent, Class<?> clazz) {
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(clazz);
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    //build a line listing the program of each notification (topic)
    //we make sure each topic only gets displayed once
    private static String buildStackedCloudMessageNotificationContent(Context context,
                                                                      List<Notification> notifications, int currentNotifications) {
        String content = "";
        List<String> topics = new ArrayList<>();
        // The first min(count, 3) unseen notifications are read, or fewer if fewer are unseen (the
        // count counts pushes, not unread rows). Example: count 5 with topics A, A, B gives "<name
        // of A>, <name of B>". A "general" message is named by the app's name; every other topic
        // must resolve to a program.
        int notificationLimit = Math.min(Math.min(currentNotifications, MAX_DISPLAY_NOTIFICATIONS), notifications.size());
        RepositoryModule repositoryModule = new RepositoryModule(context);
        ProgramRepository programRepository = repositoryModule.provideProgramRepository();

        for (int i = 0; i < notificationLimit; i++) {
            if (!topics.contains(notifications.get(i).getTopic())) {
                topics.add(notifications.get(i).getTopic());
                String name = "general".equals(notifications.get(i).getTopic()) ? context.getString(R.string.app_name)
                        : programRepository.findByTopic(notifications.get(i).getTopic()).getName();
                if (topics.size() == 1) {
                    content =  name;
                } else {
                    content = content + ", " + name;
                }
            }
        }
        return content;
    }

    //build a line listing the start time and title of each event
    private static String buildStackedReminderNotificationContent(Context context,
                                                                      List<Event> events) {
        // Joins "HH:mm title" lines with ", " in the preferred time zone, e.g. "18:00 Opening,
        // 18:15 Concert"; an empty list gives "".
        String content = "";
       DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
       timeFormat.setTimeZone(SharedPreferencesUtil.getPreferenceTimeZone(context));

        for (Event event: events) {
            String reminderLine = timeFormat.format(event.getStartDate()) + " " + event.getTitle();
            if ("".equals(content)) {
                content =  reminderLine;
            } else {
                content = content + ", " + reminderLine;
            }
        }
        return content;
    }
}
