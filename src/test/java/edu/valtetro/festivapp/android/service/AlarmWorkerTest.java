/*
 * Checks that the reminder work enqueued when event 107 becomes a favourite posts the right
 * notification once it runs. The test saves the favourite through the repository and finds the
 * enqueued request by its tag. It reads that request's WorkSpec from WorkManager's own database
 * and builds the worker from it with the default factory, as WorkManager would. It then runs
 * doWork directly on the test thread. Finally it inspects the shadow NotificationManager: channel,
 * title, text, the tap intent's target, and the app model carried by the delete intent.
 */
package edu.valtetro.festivapp.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.Executors;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;

/** Reminder: the worker scheduled for a favourite event posts its notification. */
@RunWith(RobolectricTestRunner.class)
public class AlarmWorkerTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test: shared singletons are reset so no state carries over from a
        // previous test, then programme 1 is opened as the current one.
        AppTestSupport.resetSingletons();
        AppTestSupport.openProgram(1L);
        // The permission is granted so the post checked below is not refused on API levels that
        // require runtime notification permission.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void scheduledReminderPostsTheEventOnTheAppChannel() throws Exception {
        Context context = AppTestSupport.app();
        // Saving 107 as a favourite is the step that enqueues the reminder request looked up below
        // under the tag "reminder-107".
        new RepositoryModule(context).provideEventRepository().saveFavourites(Collections.singletonList(107L));

        // The worker is built as WorkManager builds it, from the request the app enqueued.
        WorkInfo info = WorkManager.getInstance(context).getWorkInfosByTag("reminder-107").get().get(0);
        // The DAO query runs on a separate single-thread executor and is awaited with get(), which
        // keeps the database access off the test's main thread.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(context)
                .getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
        // The worker class comes from the stored spec and its input data from spec.input, with run
        // attempt 0. Runnable::run as the task executor makes anything the worker hands to it run
        // inline.
        ListenableWorker worker = WorkerFactory.getDefaultWorkerFactory().createWorkerWithDefaultFallback(
                context, spec.workerClassName, new WorkerParameters(info.getId(), spec.input, info.getTags(),
                        new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null,
                        WorkerFactory.getDefaultWorkerFactory(), null, null));
        // doWork is called synchronously, so everything it posts is already visible to the
        // assertions that follow; a failure or retry result fails the test here.
        assertEquals(ListenableWorker.Result.success(), ((Worker) worker).doWork());

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The notification is looked up under the REMINDER type's ordinal, which is the id the app
        // posts reminders with. The fully qualified name is the app's model class, not
        // android.app.Notification.
        Notification posted = shadowOf(manager).getNotification(
                edu.valtetro.festivapp.android.model.Notification.Type.REMINDER.ordinal());
        assertNotNull(posted);
        // The channel must actually exist in the manager, not just be named on the notification;
        // from API 26 a post to an unknown channel is not shown.
        assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
        assertEquals("festivapp_default", posted.getChannelId());
        assertEquals("Danube Sounds Festival", String.valueOf(posted.extras.getCharSequence(NotificationCompat.EXTRA_TITLE)));
        assertEquals("10:00 Producers' Panel", posted.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString());

        // A content PendingIntent may hold a task stack; the last saved intent is the screen a tap
        // ends on.
        Intent[] opens = shadowOf(posted.contentIntent).getSavedIntents();
        Intent open = opens[opens.length - 1];
        assertEquals(EventActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(107L, open.getLongExtra("event_id", -1));
        // The delete intent carries the app's own Notification model as a Serializable extra, so a
        // dismissal can report which reminder (type and event id) was dismissed.
        edu.valtetro.festivapp.android.model.Notification reminder = (edu.valtetro.festivapp.android.model.Notification)
                shadowOf(posted.deleteIntent).getSavedIntent().getSerializableExtra("notification");
        assertEquals(edu.valtetro.festivapp.android.model.Notification.Type.REMINDER, reminder.getType());
        assertEquals(Long.valueOf(107L), reminder.getId());
    }
}
