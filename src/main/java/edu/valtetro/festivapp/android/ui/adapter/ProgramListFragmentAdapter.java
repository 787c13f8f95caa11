package edu.valtetro.festivapp.android.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.ui.fragment.ProgramListFragment;

import java.util.List;

/**
 * Pager with two tabs for one tag: page 0 shows actual programs and page 1 shows passed ones.
 */
public class ProgramListFragmentAdapter extends FragmentPagerAdapter {
	private Context context;
	private Tag tag;
	/**
	 * Kept so that already created fragments can be reached in notifyDataSetChanged.
	 */
	private FragmentManager fragmentManager;

	public ProgramListFragmentAdapter(Context context, FragmentManager fragmentManager, Tag tag) {
		super(fragmentManager);
		this.context = context;
		this.tag = tag;
		this.fragmentManager = fragmentManager;
	}

	@Override
	public Fragment getItem(int position) {
		// getItem is called to instantiate the fragment for the given page.
		switch (position) {
			case 0:
				return ProgramListFragment.newInstance(tag, ProgramListFragment.Period.ACTUAL);
			case 1:
				return ProgramListFragment.newInstance(tag, ProgramListFragment.Period.PASSED);
			default:
				return new ProgramListFragment();
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		switch (position) {
			case 0:
				return context.getString(R.string.activity_program_tag_actual_tab);
			case 1:
				return context.getString(R.string.activity_program_tag_passed_tab);
			default:
				// Unreachable while getCount returns 2.
				return super.getPageTitle(position);
		}
	}

	/**
	 * Method for refreshing {@link ProgramListFragment} fragments.
	 * After refreshing programs adapter will be notified about changes.
	 *
	 * @param tag Tag to set on the fragments
	 */
	public void notifyDataSetChanged(Tag tag) {
		// FragmentPagerAdapter calls getItem only once per page, so existing fragments must be
		// updated directly. This does not change the tag field, which only getItem reads.
		if (fragmentManager != null) {
			List<Fragment> fragments = fragmentManager.getFragments();

			for (Fragment fragment : fragments) {
				// The manager may hold other fragments, so only ProgramListFragment instances are
				// updated.
				if (fragment instanceof ProgramListFragment) {
					ProgramListFragment programListFragment = (ProgramListFragment) fragment;
					programListFragment.setTag(tag);
					programListFragment.notifyDatasetChanged();
				}
			}
		}

		super.notifyDataSetChanged();
	}

	public void setTag(Tag tag) {
		this.tag = tag;
	}

	@Override
	public int getCount() {
		// Two tabs for actual and passed periods
		return 2;
	}
}
