/*
 * IntentService that synchronises the selected program with the server. For the program stored in
 * preferences, it subscribes to the program's push topic and re-fetches the program. It then
 * downloads programs, categories, locations, events and notifications changed since the last
 * check, stores them, downloads images and records new check timestamps. Finally it broadcasts a
 * local "SYNC" intent with status "successful" or "unsuccessful". If a sync fails right after a
 * program switch and no events of the new program are stored, the previous program is put back
 * into preferences. When no program is selected, nothing happens and nothing is broadcast.
 */
package edu.valtetro.festivapp.android.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.CategoryApi;
import edu.valtetro.festivapp.android.api.DeviceApi;
import edu.valtetro.festivapp.android.api.EventApi;
import edu.valtetro.festivapp.android.api.FavouriteApi;
import edu.valtetro.festivapp.android.api.LocationApi;
import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.controller.FcmManager;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Topic;
import edu.valtetro.festivapp.android.repository.CategoryRepository;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.repository.LocationRepository;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.PresenterRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;
import edu.valtetro.festivapp.android.util.CalendarUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.util.List;

import javax.inject.Inject;

public class SyncService extends IntentService {
    public static final String TAG = "SyncService";

    /**
     * Margin of 60*60 = 3600, in the timestamps' units, subtracted from both last-checked values.
     * Each query then overlaps the previous window, so changes stamped near the last check are
     * fetched again rather than missed.
     */
    public static final int DESYNCHRONISATION_INSURANCE = 60 * 60;

    @Inject
    EventRepository eventRepository;

    @Inject
    LocationRepository locationRepository;

    @Inject
    CategoryRepository categoryRepository;

    @Inject
    ProgramRepository programRepository;

    @Inject
    PresenterRepository presenterRepository;

    @Inject
    NotificationRepository notificationRepository;

    @Inject
    TopicRepository topicRepository;

    @Inject
    EventApi eventApi;

    @Inject
    LocationApi locationApi;

    @Inject
    NotificationApi notificationApi;

    @Inject
    CategoryApi categoryApi;

    @Inject
    ProgramApi programApi;

    @Inject
    DeviceApi deviceApi;

    @Inject
    FavouriteApi favouriteApi;

    public SyncService() {
        super("SyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Injected per intent, before any repository or API field is read below.
        FestivApplication.getComponent(this).inject(this);

        Program program = SharedPreferencesUtil.getPreferenceProgram(this);
        Program prevProgram = SharedPreferencesUtil.getPreviousProgram(this);
        FcmManager fcmManager = FcmManager.getInstance(this);

        if (program != null) {
            // True on the first sync of a newly chosen program, including when no previous program
            // is stored, since equals against null is false.
            boolean programChanged = !program.equals(prevProgram);
            try {
                fcmManager.subscribeToTopic(program.getTopic(), program.getDefaultLanguage());
                long lastUpdated = SharedPreferencesUtil.getLastCheckedTimestampByProgram(program.getId(), this)
                        - DESYNCHRONISATION_INSURANCE;

                long globalLastChecked = SharedPreferencesUtil.getGlobalLastCheckedTimestamp(this)
                        - DESYNCHRONISATION_INSURANCE;

                // Captured before the server copy replaces program, so the old and new time zones
                // can be compared below.
                String currentTimeZone = program.getTimeZone();

                program = programApi.getProgramById(program.getId());
                long eventsLastUpdated = lastUpdated;
                if (!programChanged && !currentTimeZone.equals(program.getTimeZone())) {
                    /*
                     * The timezone of the same program has changed, so the startDates and endDates of all events
                     * change. All events are downloaded instead of only the changed ones.
                     */
                    eventsLastUpdated = 0L;
                }

                // All downloads happen before any save, so an exception while fetching leaves the
                // local repositories unchanged.
                List<Program> programList = programApi.getPrograms(globalLastChecked);
                List<Category> categories = categoryApi.getCategories(program, lastUpdated);
                List<Location> locations = locationApi.getLocations(program, lastUpdated);
                List<Event> events = eventApi.getEvents(program, null, null, eventsLastUpdated);
                List<Topic> topicList = topicRepository.findActives();
                // Only topics with a locally stored program are refreshed, and only notifications
                // dated strictly after the topic's last check are saved. For example, with
                // lastChecked at 10:00, a notification at 10:00 is skipped and one at 10:01 is
                // kept.
                for (Topic topic : topicList) {
                    Program p = programRepository.findByTopic(topic.getTopic());
                    List<Notification> notificationList;
                    if (p != null) {
                        notificationList = notificationApi.getNotificationForTopic(topic, p.getSelectedLanguage());
                        for (Notification n : notificationList) {
                            if (topic.getLastChecked().getTime() < n.getDate().getTime()) {
                                notificationRepository.save(n);
                            }
                        }
                    }
                }

                // In preview mode the selected program is removed from the list, using
                // Program.equals, so it is stored only through the single save below.
                if (SharedPreferencesUtil.isPreview(this)) {
                    programList.remove(program);
                }

                programRepository.save(program);
                programRepository.save(programList);
                categoryRepository.save(categories);
                locationRepository.save(locations);
                eventRepository.save(events);
                // Image downloads follow the saves; a failure here is still caught and reported as
                // unsuccessful, although the data is already stored.
                programApi.downloadLogo(program.getId());
                programApi.downloadMap(program.getId());
                programApi.downloadProgramImage(program.getId());

                SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
                // Timestamps and prev_program are written only after every step succeeded;
                // recording prev_program makes the next run see programChanged as false.
                p.edit().putLong("last_checked-global", CalendarUtil.getCurrentTimestamp())
                        .apply();
                p.edit().putLong("last_checked-" + program.getId(), CalendarUtil.getCurrentTimestamp())
                        .apply();
                p.edit().putLong("prev_program", program.getId()).apply();

                Intent syncIntent = new Intent("SYNC");
                syncIntent.putExtra("status", "successful");
                LocalBroadcastManager.getInstance(this).sendBroadcast(syncIntent);
            } catch (Exception e) {
                Log.e(TAG, "Failed to synchronize", e);

                Intent syncIntent = new Intent("SYNC");
                syncIntent.putExtra("status", "unsuccessful");

                // If an exception was thrown and the program changed, check whether any events from the new program
                // are stored. If no events are stored from the new program, revert to the old one
                if (programChanged) {
                    // The selection is reverted only when no events of the new program are stored,
                    // so a switch whose events were already saved is kept.
                    if (!eventRepository.storesEventFromProgram(program.getId())) {
                        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);

                        if (prevProgram != null) {
                            p.edit().putLong("program", prevProgram.getId()).apply();
                        } else {
                            // With no earlier program, the "program" key is removed entirely.
                            p.edit().remove("program").apply();
                        }

                        // Tells receivers that the selection was rolled back.
                        syncIntent.putExtra("no_change", true);
                    }
                }

                LocalBroadcastManager.getInstance(this).sendBroadcast(syncIntent);
            }
        }
    }
}
