/*
 * Shows the developer options preference screen from XML, titles the support action bar when one
 * is present, and hides the search and timeline menu items while it is displayed.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import edu.valtetro.festivapp.android.R;

public class DeveloperOptionsFragment extends PreferenceFragment {

    public static DeveloperOptionsFragment newInstance() {
        return new DeveloperOptionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.developer_options);
        // Needed so the framework calls onPrepareOptionsMenu below.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getParentActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.action_developer_options));
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both items must exist in the inflated menu; findItem returns null otherwise and
        // setVisible would throw.
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_timeline).setVisible(false);
    }

}
