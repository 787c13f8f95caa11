/*
 * Date arithmetic for festival programs, done with java.util.Calendar in the program's time zone,
 * plus reminder scheduling. Day positions come from DAY_OF_YEAR values and from dates cut back to
 * midnight. getActualStart counts an event that starts before LOGICAL_DAY_OFFSET o'clock as part
 * of the previous day, and getDayDifference measures how far that shifted start lies from the
 * program's nominal start. setAlarm and cancelAlarm share one WorkManager tag per event, so a
 * reminder queued by one can be cancelled by the other. Event lookups go through a new
 * RepositoryModule built from the given Context on each call.
 */
package edu.valtetro.festivapp.android.util;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.module.RepositoryModule;
import edu.valtetro.festivapp.android.service.AlarmWorker;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Utility class for calendar operations.
 */
public class CalendarUtil {

    /**
     * Has no instances; every member is static.
     */
    private CalendarUtil() {
    }

    /**
     * Returns the start of the day that lies dayNumber days after startDate's day, with the day
     * boundary taken in timeZoneOfEvent. Hour, minute, second and millisecond are cleared.
     */
    public static Date getDayByNumber(final TimeZone timeZoneOfEvent, final Date startDate, final int dayNumber) {
        Calendar currentDayStart = Calendar.getInstance();
        currentDayStart.setTimeZone(timeZoneOfEvent);
        currentDayStart.setTime(startDate);
        currentDayStart.set(Calendar.HOUR_OF_DAY, 0);
        currentDayStart.set(Calendar.MINUTE, 0);
        currentDayStart.set(Calendar.SECOND, 0);
        currentDayStart.set(Calendar.MILLISECOND, 0);
        // The add comes after the time is cut back, so the result stays at local midnight and
        // crosses year ends. For example, startDate 31 December 14:00 with dayNumber 2 gives 2
        // January 00:00.
        currentDayStart.add(Calendar.DAY_OF_YEAR, dayNumber);
        return currentDayStart.getTime();
    }

    /**
     * Gets the number of day between two dates.
     *
     * @param day1 The first day.
     * @param day2 The second day.
     * @return The number of days.
     */
    public static int daysBetween(final Calendar day1, final Calendar day2) {
        // Works on copies because the loop below moves dayOne back year by year, and the callers'
        // calendars must keep their values.
        Calendar dayOne = (Calendar) day1.clone();
        Calendar dayTwo = (Calendar) day2.clone();

        if (dayOne.get(Calendar.YEAR) == dayTwo.get(Calendar.YEAR)) {
            return Math.abs(dayOne.get(Calendar.DAY_OF_YEAR) - dayTwo.get(Calendar.DAY_OF_YEAR));
        } else {
            // After the swap dayOne is always in the later year, so the order of the arguments
            // does not change the result and the result is never negative.
            if (dayTwo.get(Calendar.YEAR) > dayOne.get(Calendar.YEAR)) {
                //swap them
                Calendar temp = dayOne;
                dayOne = dayTwo;
                dayTwo = temp;
            }
            int extraDays = 0;

            int dayOneOriginalYearDays = dayOne.get(Calendar.DAY_OF_YEAR);

            // Each step back adds the length of the year just entered; getActualMaximum gives 366
            // for leap years.
            while (dayOne.get(Calendar.YEAR) > dayTwo.get(Calendar.YEAR)) {
                dayOne.add(Calendar.YEAR, -1);
                // getActualMaximum() important for leap years
                extraDays += dayOne.getActualMaximum(Calendar.DAY_OF_YEAR);
            }

            // Example: dayTwo is 30 December of a 365-day year (day 364) and dayOne is 5 January
            // of the next year (day 5). One loop step adds 365, so the result is 365 - 364 + 5 =
            // 6.
            return extraDays - dayTwo.get(Calendar.DAY_OF_YEAR) + dayOneOriginalYearDays;
        }
    }

    /**
     * Calculates the number of days between the program`s scheduled start date and current date.
     *
     * @param timeZoneOfEvent The time zone of the program.
     * @param start           The date of the start of the program.
     * @param currentDate     The current date.
     * @return The number of days between the two dates.
     */
    public static int getNumberOfDays(final TimeZone timeZoneOfEvent, final Date start, final Date currentDate) {

        Calendar programStart = Calendar.getInstance();
        Calendar currentDay = Calendar.getInstance();

        programStart.setTimeZone(timeZoneOfEvent);
        currentDay.setTimeZone(timeZoneOfEvent);

        programStart.setTime(start);
        currentDay.setTime(currentDate); //set current date

        // 00:00
        programStart.set(Calendar.HOUR_OF_DAY, 0);
        currentDay.set(Calendar.HOUR_OF_DAY, 0);

        programStart.set(Calendar.MINUTE, 0);
        currentDay.set(Calendar.MINUTE, 0);

        programStart.set(Calendar.MILLISECOND, 0);
        currentDay.set(Calendar.MILLISECOND, 0);

        // One-based index of the current day within the program: on the start day it gives 1, and
        // start day 100 with current day 102 gives 3.
        return currentDay.get(Calendar.DAY_OF_YEAR) - programStart.get(Calendar.DAY_OF_YEAR) + 1;
    }

    public static Date switchToTimeZone(final Date localTime, final TimeZone timeZone) {
        // Moves the instant forward by the zone's offset at that instant, so an offset of +2 hours
        // adds 7,200,000 ms.
        return new Date(localTime.getTime() + timeZone.getOffset(localTime.getTime()));
    }

    public static Long getCurrentTimestamp() {
        final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        final Date currentUtcTimestamp = calendar.getTime();
        // Integer division drops the milliseconds, so 1,500 ms gives 1 second. The epoch value
        // does not depend on the calendar's zone.
        return currentUtcTimestamp.getTime() / 1000L;
    }

    public static void setAlarm(final Context context, final Long eventId) {
        Calendar calendar = Calendar.getInstance();
        // The Calendar uses the device zone, but the instant it holds is still the event start, so
        // the delay below is correct.
        calendar.setTime(new RepositoryModule(context).provideEventRepository().findById(eventId).getStartDate());
        calendar.add(Calendar.MINUTE, -30); // 30 perccel korábban

        Date currentTime = Calendar.getInstance().getTime();
        // Only a reminder time still in the future is queued; otherwise nothing is scheduled.
        // Example: event at 20:00 and now 19:00 gives a reminder at 19:30 and a delay of 1,800,000
        // ms.
        if (calendar.getTime().compareTo(currentTime) > 0) {
            long delay = calendar.getTime().getTime() - currentTime.getTime();

            // The event id goes in as input data for the worker, and the per-event tag lets
            // cancelAlarm find this request.
            final WorkRequest reminderWorkRequest =
                    new OneTimeWorkRequest.Builder(AlarmWorker.class)
                            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                            .setInputData(new Data.Builder().putLong(AlarmWorker.EVENT_ID_KEY, eventId).build())
                            .addTag(AlarmWorker.getReminderTagBasedOnEventId(eventId))
                            .build();

            WorkManager
                    .getInstance(context)
                    .enqueue(reminderWorkRequest);
        }
    }

    public static void cancelAlarm(final Context context, final Long eventId) {
        // Cancels all work carrying this event's tag, so repeated setAlarm calls for one event are
        // all removed.
        WorkManager
                .getInstance(context)
                .cancelAllWorkByTag(AlarmWorker.getReminderTagBasedOnEventId(eventId));
    }

    public static int getDayDifference(final Context context, final Program program) {
        Calendar actualStartingDay = Calendar.getInstance();
        actualStartingDay.setTimeZone(TimeZone.getTimeZone(program.getTimeZone()));
        actualStartingDay.setTime(program.getStartDate());
        int originalStartingDateInDays = actualStartingDay.get(Calendar.DAY_OF_YEAR);

        Date actualStart = getActualStart(context, program);
        actualStartingDay.setTime(actualStart);
        int actualStartingDateInDays = actualStartingDay.get(Calendar.DAY_OF_YEAR);

        // Example: program start on day 150 and first event at 03:00 on day 151; getActualStart
        // moves that back to day 150, so the result is 0.
        return actualStartingDateInDays - originalStartingDateInDays;
    }

    public static Date getActualStart(final Context context, final Program program) {
        Event firstEventOfProgram = new RepositoryModule(context).provideEventRepository().findFirstEventOfProgram(program.getId());
        if (firstEventOfProgram != null) {
            Calendar startDayOfFirstEvent = Calendar.getInstance();
            startDayOfFirstEvent.setTimeZone(TimeZone.getTimeZone(program.getTimeZone()));
            startDayOfFirstEvent.setTime(firstEventOfProgram.getStartDate());

            // Hours from midnight up to, but not including, LOGICAL_DAY_OFFSET belong to the
            // previous logical day. The returned date keeps its clock time and moves back one
            // calendar day.
            if (startDayOfFirstEvent.get(Calendar.HOUR_OF_DAY) >= 0 && startDayOfFirstEvent.get(Calendar.HOUR_OF_DAY) < Constant.LOGICAL_DAY_OFFSET) {
                startDayOfFirstEvent.add(Calendar.DAY_OF_YEAR, -1);
                return startDayOfFirstEvent.getTime();
            } else {
                return firstEventOfProgram.getStartDate();
            }
        }
        // With no events, the program's own start date is used.
        return program.getStartDate();
    }

    public static Date getActualEnd(final Context context, final Program program) {
        Event lastEventOfProgram = new RepositoryModule(context).provideEventRepository().findLastEventOfProgram(program.getId());
        if (lastEventOfProgram != null) {
            // Uses the last event's start, not an end time, as the program's actual end.
            return lastEventOfProgram.getStartDate();
        } else {
            return program.getEndDate();
        }
    }
}
