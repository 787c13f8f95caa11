/*
 * Robolectric tests of the notifications screen: a pager of two tabs, tab 0 holding messages of
 * every followed programme and tab 1 those of programme 1, a multiple-selection delete, long-click
 * selection, and the details screen that marks a message read and can delete it. setUp switches
 * the JVM default zone to UTC and keeps the previous zone, which tearDown restores, so the shown
 * times in the assertions are fixed. Stored messages are checked through the
 * NotificationRepository that setUp opens. The helpers find the screen by its class-name tag and
 * each tab by the tag FragmentPagerAdapter gives its pages, then read the texts of the rows
 * currently laid out.
 */
package edu.valtetro.festivapp.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import edu.valtetro.festivapp.android.AppTestSupport;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.controller.FcmManager;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.NotificationDetailsActivity;
import edu.valtetro.festivapp.android.ui.adapter.NotificationAdapter;
import edu.valtetro.festivapp.android.ui.fragment.NotificationsFragment;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private static final String WELCOME = "Welcome to Danube Sounds Festival!";
    private static final String CHANGE = "Schedule change at Danube Sounds Festival: the evening programme starts 30 minutes later.";

    /**
     * Restored by tearDown so later tests in the same JVM do not run in UTC.
     */
    private TimeZone deviceZone;
    private NotificationRepository notifications;

    @Before
    public void setUp() throws Exception {
        // The stand-in serves notification times in its (the JVM's) zone; UTC makes the shown time fixed.
        deviceZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        AppTestSupport.resetSingletons();
        AppTestSupport.openProgram(1L);
        notifications = new RepositoryModule(AppTestSupport.app()).provideNotificationRepository();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(deviceZone);
    }

    @Test
    public void tabsShowRefreshedNotificationsAndSelectionDeleteEmptiesProgrammeTab() throws Exception {
        // A followed programme's topic: its messages come only from the list's refresh.
        Program science = new RepositoryModule(AppTestSupport.app()).provideProgramRepository().findOne(2L);
        FcmManager.getInstance(AppTestSupport.app()).subscribeToTopic(science.getTopic(), science.getSelectedLanguage());
        MainActivity main = openNotifications();

        // Tab 0 is sorted first so its order across programmes does not matter; tab 1 is compared
        // in list order.
        assertEquals(List.of(CHANGE, WELCOME, "Welcome to Science Days!"), sorted(messages(tab(main, 0))));
        assertEquals(List.of(CHANGE, WELCOME), messages(tab(main, 1)));

        // In selection mode a tap selects a row instead of opening it.
        shadowOf(main).clickMenuItem(R.id.action_multiple_selection);
        RecyclerView programmeList = list(tab(main, 1));
        programmeList.getChildAt(0).performClick();
        programmeList.getChildAt(1).performClick();
        main.getWindow().getDecorView().findViewById(R.id.action_delete_notifications).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.settle();

        // The two selected rows are gone from storage while message 5 is kept.
        assertNull(notifications.findById(1L));
        assertNull(notifications.findById(2L));
        assertNotNull(notifications.findById(5L));
        assertEquals("1", AppTestSupport.drawerBadge(main, R.id.action_notifications).getText().toString());
        View empty = tab(main, 1).getView().findViewById(R.id.fragment_notification_list_swipe_refresh_lyt_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // texts collects every TextView under the empty view, so the view must show only the
        // no-messages string.
        assertEquals(List.of(main.getString(R.string.no_messages)), texts(empty));
    }

    @Test
    public void openedNotificationIsMarkedReadShownAndDeletedFromItsMenu() throws Exception {
        MainActivity main = openNotifications();
        list(tab(main, 1)).getChildAt(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Other activities may be recorded first, so intents are skipped until the details one; if
        // none comes, getNextStartedActivity returns null and the loop throws.
        while (!opened.getComponent().getClassName().equals(NotificationDetailsActivity.class.getName())) {
            opened = shadowOf(main).getNextStartedActivity();
        }

        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, opened).setup().get();
        AppTestSupport.settle();

        // Opening the details screen marks message 2 read.
        assertFalse(notifications.findById(2L).isUnread());
        assertEquals("Danube Sounds Festival", ((TextView) details.findViewById(R.id.program_name_text)).getText().toString());
        // LocalDate.now uses the UTC zone set in setUp, so the expected text is yesterday's date
        // and 18:40 in UTC.
        assertEquals(LocalDate.now().minusDays(1) + " 18:40", ((TextView) details.findViewById(R.id.time_text)).getText().toString());
        assertEquals(CHANGE, ((TextView) details.findViewById(R.id.message)).getText().toString());
        assertNotNull(((ImageView) details.findViewById(R.id.logo)).getDrawable());

        shadowOf(details).clickMenuItem(R.id.action_delete_notification);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the dialog click queued before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.findById(2L));
        assertTrue(details.isFinishing());
    }

    @Test
    public void longClickOnAnotherRowAddsItToTheSelection() throws Exception {
        RecyclerView programmeList = list(tab(openNotifications(), 1));
        // The first long click starts selection; the second, on another row, must add to it, so
        // both check marks are visible.
        programmeList.getChildAt(0).performLongClick();
        programmeList.getChildAt(1).performLongClick();
        AppTestSupport.settle();

        for (int i = 0; i < 2; i++) {
            assertEquals(View.VISIBLE, programmeList.getChildAt(i).findViewById(R.id.lv_item_notification_logo_check).getVisibility());
        }
    }

    /** In a zone 5:30 off UTC the list and the details show a notification's time unshifted. */
    @Test
    public void timeIsShownInTheDeviceZone() throws Exception {
        MainActivity main = openNotifications();
        Notification change = notifications.findById(2L);
        // The zone changes after the screen is open and before formatting, so the expected text is
        // in UTC+5:30: 18:40 UTC yesterday shows as 00:10 today.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        String shown = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(change.getDate());

        // A new adapter over this one message is bound by hand, so the row is formatted in the new
        // zone.
        NotificationAdapter adapter = new NotificationAdapter(main, List.of(change));
        NotificationAdapter.NotificationViewHolder row = adapter.createViewHolder(list(tab(main, 1)), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals(shown, texts(row.itemView.findViewById(R.id.lv_item_notification_time_text)).get(0));

        // The details screen receives the message in the notification_from_list extra.
        Intent intent = new Intent(main, NotificationDetailsActivity.class).putExtra("notification_from_list", change);
        NotificationDetailsActivity details = Robolectric.buildActivity(NotificationDetailsActivity.class, intent).setup().get();
        assertEquals(shown, texts(details.findViewById(R.id.time_text)).get(0));
    }

    /** MainActivity with the notifications item chosen in its drawer, the lists loaded. */
    private static MainActivity openNotifications() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.tapDrawerItem(main, R.id.action_notifications);
        return main;
    }

    private static Fragment tab(MainActivity main, int index) {
        Fragment screen = main.getSupportFragmentManager().findFragmentByTag(NotificationsFragment.class.getName());
        // FragmentPagerAdapter tags a page android:switcher:, the pager's view id, a colon and the
        // position.
        return screen.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_notifications_viewpager + ":" + index);
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.fragment_notifications_list_recycler_view);
    }

    private static List<String> messages(Fragment tab) {
        List<String> messages = new ArrayList<>();
        RecyclerView list = list(tab);
        // Reads only the rows currently laid out as children of the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            messages.add(((TextView) list.getChildAt(i).findViewById(R.id.lv_item_notification_message_first_line))
                    .getText().toString());
        }
        return messages;
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        // sort(null) uses natural String order; sorting a copy leaves the caller's list as it was.
        copy.sort(null);
        return copy;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Walks the tree depth-first, adding TextViews in child order; other views add nothing.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
