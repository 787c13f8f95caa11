/*
 * Background WorkManager job that turns a stored event into a reminder notification. It reads the
 * event id from its input data, then loads the event and its program through a new
 * RepositoryModule. It formats the event's start time in the user's preferred time zone and hands
 * a REMINDER notification to NotificationUtil. The job reports success whether or not an id was
 * supplied.
 */
package edu.valtetro.festivapp.android.service;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.util.NotificationUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AlarmWorker extends Worker {
    public static final String EVENT_ID_KEY = "eventId";
    private static final String REMINDER_PREFIX = "reminder-";

    public AlarmWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * The same event id always yields the same tag, e.g. event 42 gives "reminder-42", so a
     * reminder can be found again by its event.
     */
    public static String getReminderTagBasedOnEventId(long eventId) {
        return REMINDER_PREFIX + eventId;
    }


    @Override
    public Result doWork() {
        Data data = getInputData();
        // -1 marks a missing key; without an id the work does nothing but still returns success,
        // so WorkManager does not retry it.
        long eventId = data.getLong(EVENT_ID_KEY, -1);
        if (eventId != -1L) {
            RepositoryModule repositoryModule = new RepositoryModule(getApplicationContext());
            Event event = repositoryModule.provideEventRepository().findById(eventId);
            // The event's program reference is used only for its id; the full program is then
            // fetched to supply the topic and to be passed to NotificationUtil.
            Program program = repositoryModule.provideProgramRepository().findOne(event.getProgram().getId());
            // Only hours and minutes are shown, in the preferred time zone, so an event starting
            // at 18:30 UTC reads "20:30 Title" under a UTC+2 preference.
            DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            sdf.setTimeZone(SharedPreferencesUtil.getPreferenceTimeZone(getApplicationContext()));
            Notification notification = new Notification();
            notification.setContent(sdf.format(event.getStartDate()) + " " + event.getTitle());
            notification.setType(Notification.Type.REMINDER);
            notification.setTopic(program.getTopic());
            // Reusing the event id as the notification id gives each event a single reminder
            // identity; another run for the same event produces the same id.
            notification.setId(eventId);

            NotificationUtil.createNotification(getApplicationContext(), program, notification);
        }

        return Result.success();
    }
}
