/*
 * Hosts notification lists in a ViewPager with tabs, opening on the tab given to newInstance. When
 * a page is selected, the list on that page reloads and the list on the other page leaves
 * selection mode. The tabs take the current program's colours, and topic subscriptions through
 * FcmManager are refreshed only when a program exists. The fragment also sets the action bar title
 * and hides the search and timeline menu items.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.api.NotificationApi;
import edu.valtetro.festivapp.android.controller.FcmManager;
import edu.valtetro.festivapp.android.databinding.FragmentNotificationsBinding;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.TopicRepository;
import edu.valtetro.festivapp.android.ui.adapter.NotificationsListAdapter;

import javax.inject.Inject;

public class NotificationsFragment extends FestivAppFragment {
    /**
     * Tab positions. Their values match NotificationListFragment's list-type constants: 0 for all
     * messages and 1 for program messages.
     */
    public static final int PROGRAM_TAB_INDEX = 1;
    public static final int ALL_TAB_INDEX = 0;

    @Inject
    NotificationRepository notificationRepository;
    @Inject
    NotificationApi notificationApi;
    @Inject
    TopicRepository topicRepository;

    private int startTabIndex;

    private FragmentNotificationsBinding binding;

    public static NotificationsFragment newInstance(int startTabIndex) {
        NotificationsFragment fragment = new NotificationsFragment();
        fragment.setStartTabIndex(startTabIndex);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FestivApplication.getComponent(getParentActivity()).inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();

        ViewPager viewPager = binding.fragmentNotificationsViewpager;
        TabLayout tabLayout = binding.fragmentNotificationsTabs;
        viewPager.setAdapter(new NotificationsListAdapter(getChildFragmentManager(), getParentActivity()));
        // The start page is set before the change listener is added, so this first selection does
        // not trigger a reload.
        viewPager.setCurrentItem(startTabIndex);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Finds a page fragment by the tag FragmentPagerAdapter gives its pages,
                // "android:switcher:" plus the pager's view id and the position. Passing null
                // means no callback when the reload ends.
                Fragment activeFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_notifications_viewpager + ":" + viewPager.getCurrentItem());
                if (activeFragment instanceof NotificationListFragment) {
                    ((NotificationListFragment) activeFragment).refreshFragment(null);
                }
                // (position + 1) % 2 is the other page of two: position 0 gives 1 and position 1
                // gives 0.
                activeFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.fragment_notifications_viewpager + ":" + (position + 1) % 2);
                if (activeFragment instanceof NotificationListFragment) {
                    ((NotificationListFragment) activeFragment).unfocusedFragment();

                }
            }
        });

        tabLayout.setupWithViewPager(viewPager);

        Program currentProgram = ((FestivApplication) getParentActivity().getApplication()).getCurrentProgram();
        if (currentProgram != null) {
            tabLayout.setSelectedTabIndicatorColor(currentProgram.getStyle().getColorAccent());
            tabLayout.setBackgroundColor(currentProgram.getStyle().getColorPrimary());
            // Topic subscriptions are refreshed only when a current program exists.
            FcmManager.getInstance(getParentActivity()).subscribeToExistingTopics();
        }

        return view;
    }

    public void setStartTabIndex(int startTabIndex) {
        this.startTabIndex = startTabIndex;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getParentActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
            if (actionBar != null) {
                // The title is set again on every start, because the action bar belongs to the
                // host activity.
                actionBar.setTitle(getString(R.string.action_notifications));
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both items must exist in the menu the host has built. These two are hidden on every
        // prepare while this fragment takes part in the options menu.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_timeline).setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
