/*
 * Supplies one DayFragment page per calendar day of the stored program to a ViewPager2, and passes
 * filter and refresh changes on to pages already added. The constructor injects the repository and
 * reads the program from shared preferences. It computes the program's actual start and end and
 * fixes the page count once; with no stored program there are zero pages. The selected location
 * and category are kept, so createFragment can give them to pages created later. The setters also
 * push them to existing pages and ask each page to refresh.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.ui.fragment.DayFragment;
import edu.valtetro.festivapp.android.util.CalendarUtil;
import edu.valtetro.festivapp.android.util.Constant;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.function.Consumer;

import javax.inject.Inject;

public class DayFragmentPagerAdapter extends FragmentStateAdapter {

    /**
     * Final, so the page count stays the number worked out from the program read in the
     * constructor.
     */
    private final int count;
    /**
     * FragmentStateAdapter built from a fragment adds its pages to that fragment's child manager,
     * so forEachDayFragment looks for them here.
     */
    private final FragmentManager fragmentManager;
    /**
     * Null until setLocation is called; passed to every page created afterwards.
     */
    private Location location;
    private Category category;
    /**
     * Actual start and end as returned by CalendarUtil; both stay null when no program is stored.
     */
    private Date programStart;
    private Date programEnd;
    @Inject
    EventRepository eventRepository;

    public DayFragmentPagerAdapter(@NonNull Context context, @NonNull Fragment fragment) {
        super(fragment);
        // Runs before anything else so eventRepository is set for the rest of the object's life.
        FestivApplication.getComponent(context).inject(this);

        this.fragmentManager = fragment.getChildFragmentManager();

        Program program = SharedPreferencesUtil.getPreferenceProgram(context);
        if (program != null) {
            programStart = CalendarUtil.getActualStart(context, program);
            programEnd = CalendarUtil.getActualEnd(context, program);
            // Example: an end at 03:00 on the fourth day becomes 23:59:59 on the third day, so the
            // early-morning tail adds no extra page. The hour check and the day count both use the
            // program's time zone.
            Date lastDayEnd = programEnd;
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(program.getTimeZone()));
            calendar.setTime(programEnd);
            // an end before 6 AM still belongs to the previous day's page
            if (calendar.get(Calendar.HOUR_OF_DAY) < Constant.LOGICAL_DAY_OFFSET) {
                calendar.add(Calendar.DATE, -1);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                lastDayEnd = calendar.getTime();
            }
            // The day count uses the adjusted lastDayEnd, while getEnd still returns the
            // unadjusted programEnd.
            count = CalendarUtil.getNumberOfDays(TimeZone.getTimeZone(program.getTimeZone()), programStart, lastDayEnd);
        } else {
            count = 0;
        }
    }

    /**
     * Only pages already added get the call; pages created later are built fresh by
     * createFragment.
     */
    public void notifyFragments() {
        forEachDayFragment(DayFragment::notifyFragment);
    }

    public void setRefreshing(Boolean refreshing) {
        forEachDayFragment(fragment -> fragment.setRefreshing(refreshing));
    }

    /**
     * Stored first so pages created later also get the category, then every added page gets it and
     * refreshes.
     */
    public void setCategory(Category category) {
        this.category = category;
        forEachDayFragment(fragment -> {
            fragment.setCategory(category);
            fragment.notifyFragment();
        });
    }

    public void setLocation(Location location) {
        this.location = location;
        forEachDayFragment(fragment -> {
            fragment.setLocation(location);
            fragment.notifyFragment();
        });
    }

    /**
     * Skips fragments in the child manager that are not DayFragments, and DayFragments not
     * currently added.
     */
    private void forEachDayFragment(Consumer<DayFragment> action) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DayFragment) {
                if (fragment.isAdded()) {
                    action.accept((DayFragment) fragment);
                }
            }
        }
    }

    public Date getStart() {
        return programStart;
    }

    public Date getEnd() {
        return programEnd;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position is the zero-based day index; the current location and category filters go
        // with it.
        return DayFragment.newInstance(position, location, category);
    }

    @Override
    public int getItemCount() {
        return count;
    }
}
