/*
 * Supplies the two tabs of the notification screen: all messages at position 0 and program
 * messages at position 1. Each tab is a NotificationListFragment created with the matching mode
 * constant, and the titles come from string resources through the stored context.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.ui.fragment.NotificationListFragment;

/**
 * Adapter of pages (pager) on the Notification list.
 */
public class NotificationsListAdapter extends FragmentPagerAdapter {

	private Context context;
	private final static int NUMBER_OF_PAGES = 2;
	private final static int INDEX_OF_ALL_NOTIFICATIONS = 0;
	private final static int INDEX_OF_PROGRAM_NOTIFICATIONS = 1;

	public NotificationsListAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		// getItem is called to instantiate the fragment for the given page.
		switch (position) {
			case INDEX_OF_ALL_NOTIFICATIONS:
				return NotificationListFragment.newInstance(NotificationListFragment.ALL_MESSAGES);

			case INDEX_OF_PROGRAM_NOTIFICATIONS:
				return NotificationListFragment.newInstance(NotificationListFragment.PROGRAM_MESSAGES);

			// Any position beyond the two pages gets a fragment without a mode argument and an
			// empty title; getCount keeps the pager at two pages.
			default:
				return new NotificationListFragment();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
			case INDEX_OF_ALL_NOTIFICATIONS:
				return context.getString(R.string.fragment_notification_tab_all);

			case INDEX_OF_PROGRAM_NOTIFICATIONS:
				return context.getString(R.string.fragment_notification_tab_program);

			default:
				return "";
		}
	}

	@Override
	public int getCount() {
		// Must match the number of cases handled in getItem and getPageTitle.
		return NUMBER_OF_PAGES;
	}
}
