/*
 * Drives FcmService.onMessageReceived with hand-built RemoteMessages and checks what follows. Each
 * message's sender is a topic and its data holds only a notification id. The tests check that the
 * message is stored in the notification repository and posted under the CLOUD_MESSAGE id. They
 * also cover the drawer badge, and a push counter in SharedPreferences that the notification's
 * delete intent sets back. A second push replaces the single posted notification with a summary
 * whose tap opens the notifications list. The helpers posted and opened read the shadow
 * NotificationManager and the tap intent's stack.
 */
package edu.valtetro.festivapp.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.NotificationDetailsActivity;
import edu.valtetro.festivapp.android.ui.fragment.NotificationsFragment;
import edu.valtetro.festivapp.android.util.NotificationUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Suffix of the per-programme topics; tests build the topic as "/topics/" plus a language
     * code, a hyphen and this value.
     */
    private static final String FESTIVAL_TOPIC = "a6d3f0b2-41c7-4e9a-8b15-0f2c7d9e3a11";

    @Before
    public void setUp() throws Exception {
        // Before each test the shared singletons are reset, programme 1 is opened and notification
        // posting is permitted.
        AppTestSupport.resetSingletons();
        AppTestSupport.openProgram(1L);
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** The general topic's notifications come only through a push (the sync skips topics without a programme). */
    @Test
    public void pushMessageFetchesStoresNotifiesAndBadges() throws Exception {
        Context app = AppTestSupport.app();
        // Robolectric builds and creates the service so it has a real application context before
        // any message is delivered.
        FcmService service = Robolectric.buildService(FcmService.class).create().get();

        // The payload holds only the id; the text asserted below is read back from the store, so
        // the service must fetch and save the message by id.
        service.onMessageReceived(new RemoteMessage("/topics/hu-general", Map.of("id", "14")));

        // No settle call precedes these checks, so storing and posting are complete by the time
        // onMessageReceived returns in this setup.
        Notification stored = new RepositoryModule(app).provideNotificationRepository().findById(14L);
        assertEquals("Programváltozás (FestivApp): az esti program 30 perccel később kezdődik.", stored.getContent());
        android.app.Notification posted = posted(app.getSystemService(NotificationManager.class));
        // A general-topic message has no programme, so the notification title is the app name
        // rather than a festival name.
        assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle().toString());
        assertEquals(stored.getContent(), shadowOf(posted).getContentText().toString());
        assertEquals(NotificationDetailsActivity.class.getName(), opened(posted).getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unread: the programme's two English messages from the sync and the two general ones.
        assertEquals("4", AppTestSupport.drawerBadge(main, R.id.action_notifications).getText().toString());

        // One push leaves the counter at 1. Sending the delete intent, as a swipe-away does, and
        // settling lets the app reset it to 0.
        assertEquals(1, (int) SharedPreferencesUtil.getNotificationNumber(app));
        posted.deleteIntent.send();
        AppTestSupport.settle();
        assertEquals(0, (int) SharedPreferencesUtil.getNotificationNumber(app));
    }

    /** Native graphics read the programme's logo file for the first message's large icon. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void secondPushShowsSummaryThatOpensTheAllTabOfTheNotificationsList() throws Exception {
        Context app = AppTestSupport.app();
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        // The first programme push is posted singly: the programme's name is the title and a large
        // icon is set.
        service.onMessageReceived(new RemoteMessage("/topics/en-" + FESTIVAL_TOPIC, Map.of("id", "2")));
        assertEquals("Danube Sounds Festival", shadowOf(posted(manager)).getContentTitle().toString());
        assertNotNull(posted(manager).getLargeIcon());
        service.onMessageReceived(new RemoteMessage("/topics/en-" + FESTIVAL_TOPIC, Map.of("id", "1")));

        // Both pushes use the CLOUD_MESSAGE id, so the manager still holds one notification, now
        // the summary. Its title is the new_notifications string followed by the push count in
        // parentheses, e.g. "(2)" after two pushes.
        assertEquals(1, shadowOf(manager).size());
        assertEquals(app.getString(R.string.new_notifications) + "(2)", shadowOf(posted(manager)).getContentTitle().toString());
        // The summary text names where the unread messages come from, here the one programme.
        assertEquals("Danube Sounds Festival", shadowOf(posted(manager)).getContentText().toString());
        Intent summary = opened(posted(manager));
        assertEquals(MainActivity.class.getName(), summary.getComponent().getClassName());

        // The activity is launched from the summary's own intent and the main looper is drained.
        // This lets it swap in the notifications fragment and select its all tab. Opening it also
        // resets the push counter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, summary).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container_frame_lyt);
        assertTrue(shown instanceof NotificationsFragment);
        assertEquals(NotificationsFragment.ALL_TAB_INDEX,
                ((ViewPager) shown.getView().findViewById(R.id.fragment_notifications_viewpager)).getCurrentItem());
        assertEquals(0, (int) SharedPreferencesUtil.getNotificationNumber(app));
    }

    /** The counter counts pushes, not unread rows; a "general" message has no programme. */
    @Test
    public void summaryNamesOnlyTheUnreadMessagesThereAreAndGeneralByTheAppName() throws Exception {
        Context app = AppTestSupport.app();
        FcmService service = Robolectric.buildService(FcmService.class).create().get();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        NotificationRepository notifications = new RepositoryModule(app).provideNotificationRepository();

        service.onMessageReceived(new RemoteMessage("/topics/hu-general", Map.of("id", "14")));
        // Every stored row except the general message 14 is marked read and saved, so only 14
        // stays unread. The Long id is unboxed for the comparison.
        for (Notification notification : notifications.findAll()) {
            if (notification.getId() != 14L) {
                notification.setUnread(false);
                notifications.update(notification);
            }
        }
        service.onMessageReceived(new RemoteMessage("/topics/en-" + FESTIVAL_TOPIC, Map.of("id", "2")));

        // The title still says "(2)" because the counter counts the two pushes, while the text
        // names only the app name for the unread general message.
        assertEquals(app.getString(R.string.new_notifications) + "(2)", shadowOf(posted(manager)).getContentTitle().toString());
        assertEquals(app.getString(R.string.app_name), shadowOf(posted(manager)).getContentText().toString());
    }

    /** A reminder's dismissal reports the reminder, not the push posted before it. */
    @Test
    public void dismissedReminderAfterAPushKeepsThePushCount() throws Exception {
        Context app = AppTestSupport.app();
        Robolectric.buildService(FcmService.class).create().get()
                .onMessageReceived(new RemoteMessage("/topics/hu-general", Map.of("id", "14")));
        // A reminder is built by hand and posted directly for programme 1. It is keyed by the
        // REMINDER ordinal, so it sits beside the earlier push instead of replacing it.
        Notification reminder = new Notification();
        reminder.setContent("10:00 Producers' Panel");
        reminder.setType(Notification.Type.REMINDER);
        NotificationUtil.createNotification(app, new RepositoryModule(app).provideProgramRepository().findOne(1L), reminder);

        // Dismissing the reminder sends its own delete intent, which carries the reminder; the
        // push counter must stay at 1.
        shadowOf(app.getSystemService(NotificationManager.class)).getNotification(Notification.Type.REMINDER.ordinal()).deleteIntent.send();
        AppTestSupport.settle();
        assertEquals(1, (int) SharedPreferencesUtil.getNotificationNumber(app));
    }

    private static android.app.Notification posted(NotificationManager manager) {
        // Single pushes and the summary are both posted under the CLOUD_MESSAGE ordinal; the
        // shadow returns null when nothing was posted under it.
        return shadowOf(manager).getNotification(Notification.Type.CLOUD_MESSAGE.ordinal());
    }

    /** The screen a tap on the notification opens (the last of its task stack). */
    private static Intent opened(android.app.Notification notification) {
        // Saved intents are in stack order, so the last element is the activity shown on top; an
        // empty stack would throw here.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }
}
